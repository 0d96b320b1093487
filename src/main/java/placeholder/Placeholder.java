/*
 * Base class whose two constructors do nothing; the int argument is ignored.
 */
package placeholder;

public class Placeholder {
    public Placeholder() {}

    public Placeholder(int value) {}
}
