/*
 * Checks, through Robolectric's ShadowLog, which records android.util.Log calls per tag, that
 * ErrorLogListener.logError writes its message unchanged as the first entry under LogUtils.tag.
 */
package util.log;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import util.LogUtils;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogListenerTest {
    @Test
    public void errorsGoToLogUtilsTag() {
        new ErrorLogListener().logError("failed");
        assertEquals("failed", ShadowLog.getLogsForTag(LogUtils.tag).get(0).msg);
    }
}
