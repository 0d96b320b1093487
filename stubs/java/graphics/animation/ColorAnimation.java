// Stand-in for the animation library's colour animation: a solid colour, or the value callback's
// colour once one is set.
package graphics.animation;

public class ColorAnimation extends BaseAnimation<Integer> {
    private final Integer startValue;
    private final Integer endValue;

    public ColorAnimation(Integer startValue, Integer endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public Integer getStartValue() {
        return startValue;
    }

    public Integer getEndValue() {
        return endValue;
    }

    public int evaluate(Integer start, Integer end) {
        return valueCallback != null ? valueCallback.getValue() : start;
    }
}
