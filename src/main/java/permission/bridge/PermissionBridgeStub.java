/*
 * Serves incoming binder calls for a bridge interface and turns each known request code into a
 * BridgeActivity launch. onTransact checks the interface token, reads the caller's parcel
 * arguments in a fixed order and passes the code through as the request type. startBridge builds
 * the intent and starts it through the ContextSource held by the BridgeService$1 subclass. Codes 1
 * to 8 all carry an action suffix, and code 2 also carries a permission array.
 */
package permission.bridge;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService$1;
import com.yanzhenjie.permission.source.ContextSource;

/**
 * <p>
 *     Binder stub that starts {@link BridgeActivity} for each incoming bridge request.
 * </p>
 */
public abstract class PermissionBridgeStub extends Binder implements IInterface {

    /**
     * Interface token: enforceInterface rejects a parcel not headed by this same string, and
     * INTERFACE_TRANSACTION replies with it.
     */
    private static final String DESCRIPTOR = "com.yanzhenjie.permission.bridge.IBridge";

    public PermissionBridgeStub() {
        // Registers this object as the local implementation for the token, so a caller in the same
        // process that queries the descriptor gets this object instead of a proxy.
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override public final IBinder asBinder() { return this; }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION: {
                // Answers the standard descriptor query with no other work.
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case 1: {
                // Each case reads arguments in the exact order the caller wrote them; the reply
                // carries only the no-exception header.
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(1, suffix);
                reply.writeNoException();
                return true;
            }
            case 2: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                // Code 2 is the only request with a second argument, the permission array, read
                // after the suffix; either value can come back null.
                final String[] permissions = data.createStringArray();
                this.startBridge(2, suffix, permissions);
                reply.writeNoException();
                return true;
            }
            case 3: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(3, suffix);
                reply.writeNoException();
                return true;
            }
            case 4: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(4, suffix);
                reply.writeNoException();
                return true;
            }
            case 5: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(5, suffix);
                reply.writeNoException();
                return true;
            }
            case 6: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(6, suffix);
                reply.writeNoException();
                return true;
            }
            case 7: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(7, suffix);
                reply.writeNoException();
                return true;
            }
            case 8: {
                data.enforceInterface(DESCRIPTOR);
                final String suffix = data.readString();
                this.startBridge(8, suffix);
                reply.writeNoException();
                return true;
            }
        }
        // Codes not listed fall through to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
    }

    // Starts BridgeActivity through the service's context source with the request type and action suffix.
    private void startBridge(final int type, final String suffix) {
        // The cast means only a BridgeService$1 instance can serve requests; any other subclass
        // throws ClassCastException on its first launch.
        final ContextSource source = ((BridgeService$1) this).source;
        final Intent intent = new Intent(source.context, BridgeActivity.class);
        // The type extra is the raw transaction code, 1 to 8, passed through unchanged.
        intent.putExtra("KEY_TYPE", type);
        intent.putExtra("KEY_ACTION_SUFFIX", suffix);
        source.startActivity(intent);
    }

    // Same as above, also passing the requested permissions.
    private void startBridge(final int type, final String suffix, final String[] permissions) {
        final ContextSource source = ((BridgeService$1) this).source;
        final Intent intent = new Intent(source.context, BridgeActivity.class);
        intent.putExtra("KEY_TYPE", type);
        // Same extras as the two-argument form, plus KEY_PERMISSIONS.
        intent.putExtra("KEY_PERMISSIONS", permissions);
        intent.putExtra("KEY_ACTION_SUFFIX", suffix);
        source.startActivity(intent);
    }
}
