// Stand-in for the animation library's scale value, used only as a property key.
package app.value;

public class PropertyValue {
}
