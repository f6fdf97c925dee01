package com.drasavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.Activity.LockScreenActivity;
import com.drasavik.Utils.Constants;
import com.drasavik.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer backend;

    @After
    public void stopBackend() {
        if (backend != null) backend.stop();
    }

    @Test
    public void startupReadsConfigAndOpensMainActivity() throws Exception {
        backend = AppRun.startBackend(AppRun.defaultConfig());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppRun.nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", Constants.dataDisplay);
        assertEquals(3, Constants.MainAdCounter);
        assertEquals("inter0", Constants.googleInter1);
        assertNull(ShadowDialog.getLatestDialog());
        AppRun.launch(next);
    }
}
