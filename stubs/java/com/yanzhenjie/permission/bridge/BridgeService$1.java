// Stand-in for AndPermission's bridge service binder: the stub bound to the service's context.
package com.yanzhenjie.permission.bridge;

import com.yanzhenjie.permission.source.ContextSource;

import permission.bridge.PermissionBridgeStub;

public class BridgeService$1 extends PermissionBridgeStub {
    public final ContextSource source;

    public BridgeService$1(ContextSource source) {
        this.source = source;
    }
}
