// Stand-in for AndPermission's BridgeActivity, the screen a bridge request opens; the system
// permission dialogs it would show are not rebuilt.
package com.yanzhenjie.permission.bridge;

import android.app.Activity;

public class BridgeActivity extends Activity {
}
