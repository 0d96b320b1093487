// Stand-in for the animation library's value callback: hands out the value its caller gives it.
package graphics.value;

public class ValueCallback<T> {
    private final T value;

    public ValueCallback(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
