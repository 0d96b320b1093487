// Stand-in for AndPermission's ContextSource: the context a request starts its activities from.
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ContextSource {
    public final Context 㱛;

    public ContextSource(Context context) {
        㱛 = context;
    }

    public void 㱛(Intent intent) {
        if (!(㱛 instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        㱛.startActivity(intent);
    }
}
