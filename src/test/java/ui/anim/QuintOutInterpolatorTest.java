package ui.anim;

import static org.junit.Assert.*;

import com.luck.picture.lib.widget.MScroller;

import org.junit.Test;

public class QuintOutInterpolatorTest {
    @Test
    public void easesOutQuintically() {
        assertEquals(0f, MScroller.䂕.getInterpolation(0f), 0f);
        assertEquals(0.96875f, MScroller.䂕.getInterpolation(0.5f), 0f);
        assertEquals(1f, MScroller.䂕.getInterpolation(1f), 0f);
    }
}
