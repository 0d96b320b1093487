/*
 * The no-argument constructor uses the parent's empty one; the int constructor passes zero upward
 * instead.
 */
package placeholder;

public final class SimplePlaceholder extends Placeholder {
    public SimplePlaceholder() {}

    public SimplePlaceholder(int value) {
        super(0);
    }
}
