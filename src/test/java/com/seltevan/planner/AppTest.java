package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.app.internal.AppAuth;
import com.seltevan.planner.greendao.GreenDaoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.auth.AuthManager;
import app.auth3.HttpClient;
import app.splash.AppInfoProvider;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startSetsUpTheAuthHolderAndWithoutAUrlBuildsNoClient() {
        App app = (App) RuntimeEnvironment.getApplication();

        assertSame(app, App.instance);
        assertSame(app, GreenDaoManager.getInstance().getContext());
        AppInfoProvider provider = AppInfoProvider.Holder.INSTANCE;
        assertSame(app, provider.context);
        assertNotNull(provider.remote);
        AppAuth auth = AuthManager.SingletonHolder.INSTANCE.appAuth;
        assertEquals("Planner", auth.appName);
        assertTrue(auth.deviceIds.isEmpty());
        assertFalse(AppAuth.CONSOLE);
        assertNull(auth.apiUrl);
        assertTrue(ShadowLog.getLogsForTag("AndroidUserAuthLog").stream().anyMatch(l -> l.msg.equals("url is empty")));
        assertNull(HttpClient.SingletonHolder.INSTANCE.client);
        assertNull(HttpClient.SingletonHolder.INSTANCE.authListener);
    }
}
