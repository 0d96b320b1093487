// Stand-in for AndPermission's ContextSource: the context a request starts its activities from.
package com.yanzhenjie.permission.source;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ContextSource {
    public final Context context;

    public ContextSource(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
