/*
 * Subclass with two type parameters. Both constructors call the parent's int constructor with
 * zero, ignoring any given value.
 */
package placeholder;

public final class GenericPlaceholder<T, K> extends Placeholder {
    public GenericPlaceholder() {
        super(0);
    }

    public GenericPlaceholder(int value) {
        super(0);
    }
}
