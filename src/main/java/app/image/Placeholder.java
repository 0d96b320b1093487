/*
 * Empty final class with only a public no-argument constructor and no state.
 */
package app.image;

public final class Placeholder {
	
	public Placeholder() {}

}
