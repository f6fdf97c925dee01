package com.drasavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.drasavik.Utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public AppRun app = new AppRun();

    @Test
    public void startupReadsConfigAndOpensMainActivity() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppRun.nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", Constants.dataDisplay);
        assertEquals(3, Constants.MainAdCounter);
        assertEquals("inter0", Constants.googleInter1);
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = AppRun.launch(next);
        assertEquals("Video Downloader", main.tv_appTitle.getText().toString());
    }
}
