/*
 * Tests the permission bridge's binder stub and its broadcast sender under Robolectric. transact
 * builds a Parcel the way a client proxy would: interface token, action suffix, then an optional
 * permission array. It runs the Parcel on the stub directly, rethrows any exception the stub wrote
 * to the reply, and returns the activity the stub started. The stub starts BridgeActivity with the
 * transaction code as its type.
 */
package permission.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService$1;
import com.yanzhenjie.permission.source.ContextSource;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stub wraps a ContextSource over the application, so the activity it starts is recorded
     * on the application's shadow.
     */
    private final BridgeService$1 stub = new BridgeService$1(new ContextSource(app));

    private Intent transact(int code, String token, String[] permissions) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        data.writeString("sfx");
        if (permissions != null) data.writeStringArray(permissions);
        Parcel reply = Parcel.obtain();
        stub.transact(code, data, reply, 0);
        // readException rethrows an exception the stub wrote into the reply, so failures surface
        // in the test.
        reply.readException();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void transactionsStartBridgeActivityWithTheirType() throws RemoteException {
        String token = "com.yanzhenjie.permission.bridge.IBridge";
        String[] permissions = {"android.permission.CAMERA"};
        Intent intent = transact(2, token, permissions);
        assertEquals(BridgeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("KEY_TYPE", 0));
        assertEquals("sfx", intent.getStringExtra("KEY_ACTION_SUFFIX"));
        assertArrayEquals(permissions, intent.getStringArrayExtra("KEY_PERMISSIONS"));

        intent = transact(7, token, null);
        assertEquals(7, intent.getIntExtra("KEY_TYPE", 0));
        // With no array written, the stub adds no permissions extra.
        assertFalse(intent.hasExtra("KEY_PERMISSIONS"));
    }

    @Test(expected = SecurityException.class)
    public void foreignInterfaceTokenIsRefused() throws RemoteException {
        // A token other than the bridge interface name is refused with SecurityException.
        transact(1, "other.IBridge", null);
    }

    @Test
    public void senderBroadcastsPackageBridgeAction() {
        BridgeSender.send(app, "ab");
        // An empty suffix yields the bare action with no trailing dot, while a non-empty one is
        // appended after a dot.
        BridgeSender.send(app, "");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        String action = app.getPackageName() + ".andpermission.bridge";
        assertEquals(action + ".ab", sent.get(0).getAction());
        assertEquals(action, sent.get(1).getAction());
    }
}
