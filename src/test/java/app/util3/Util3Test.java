/*
 * Covers two Kotlin object utilities reached through INSTANCE. AsyncViewUtils unwraps coroutine
 * failure results, rethrows them and starts a rotation on a view. MiscUtils XORs bytes with a
 * repeating key and adds suppressed exceptions.
 */
package app.util3;

import static org.junit.Assert.*;

import android.widget.ImageView;

import kotlinx.coroutines.CompletedExceptionally;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Util3Test {

    @Test
    public void completedExceptionallyIsRethrownOthersPassThrough() {
        IllegalStateException cause = new IllegalStateException();
        // unwrapFailure turns a CompletedExceptionally into a failure value and returns other
        // values as they are; throwOnFailure throws the original cause and lets plain values pass.
        Object failure = AsyncViewUtils.INSTANCE.unwrapFailure(new CompletedExceptionally(cause, false));
        assertSame(cause, assertThrows(IllegalStateException.class, () -> AsyncViewUtils.INSTANCE.throwOnFailure(failure)));
        assertSame("ok", AsyncViewUtils.INSTANCE.unwrapFailure("ok"));
        AsyncViewUtils.INSTANCE.throwOnFailure("ok");

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        AsyncViewUtils.INSTANCE.rotateView(view);
        // rotateView leaves an animation on the view that lasts 350 ms.
        assertEquals(350, view.getAnimation().getDuration());
    }

    @Test
    public void xorWithKeyRepeatsKeyAndUndoesItself() {
        byte[] bytes = new byte[9];
        // XORing zeros leaves the key bytes in the array, and applying the same key again restores
        // the zeros because XOR undoes itself.
        MiscUtils.INSTANCE.xorWithKey(bytes);
        assertEquals('b', bytes[0]);
        assertEquals('b', bytes[7]);
        assertEquals('i', bytes[8]);
        MiscUtils.INSTANCE.xorWithKey(bytes);
        assertArrayEquals(new byte[9], bytes);
    }

    @Test
    public void suppressedOnlyWhenDifferent() {
        Exception e = new Exception();
        Exception other = new Exception();
        // Adding an exception to itself is skipped, so only the other exception ends up
        // suppressed.
        MiscUtils.INSTANCE.addSuppressedIfDifferent(e, e);
        MiscUtils.INSTANCE.addSuppressedIfDifferent(e, other);
        assertArrayEquals(new Throwable[]{other}, e.getSuppressed());
    }
}
