/*
 * Robolectric tests of start-up. SplashActivity loads its config from the BackendServer that the
 * AppRun rule runs, stores the values in Constants, and then starts the next screen. Each test
 * changes the default config text with String.replace and hands it to app.setConfig before
 * building the splash; the server reads the file again on every request, so the change takes
 * effect on that start. A "PlayStore Ver" above the default leads to an update dialog, whose
 * "Button" value decides whether a cancel button is shown. A broken config gives a toast and
 * start-up goes on, and a stored pass-code flag sends start-up to the lock screen.
 */
package com.drasavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.drasavik.Activity.LockScreenActivity;
import com.drasavik.Utils.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public AppRun app = new AppRun();

    @Test
    public void startupReadsConfigAndOpensMainActivity() throws Exception {
        // The splash is built directly rather than through startApp, so the test can check the
        // intent it starts before that screen is launched.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppRun.nextStarted(splash);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // These three values come from the default config that AppRun serves, which shows the
        // config has been read into Constants.
        assertEquals("2", Constants.dataDisplay);
        assertEquals(3, Constants.MainAdCounter);
        assertEquals("inter0", Constants.googleInter1);
        // With the default config no dialog appears, so start-up goes straight on to the next
        // screen.
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity main = AppRun.launch(next);
        assertEquals("Video Downloader", main.tv_appTitle.getText().toString());
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() throws Exception {
        // replace must match the config text exactly, spaces included; if it does not, the string
        // comes back unchanged and the test runs on the default config.
        String config = AppRun.defaultConfig().replace("\"PlayStore Ver\": \"1\"", "\"PlayStore Ver\": \"2\"");
        // With "Button" set to 2 the dialog also shows a negative button, which is checked on the
        // next lines.
        app.setConfig(config.replace("\"Button\": 1", "\"Button\": 2"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        // Idling after the click lets its handler run: it starts a Play Store ACTION_VIEW and
        // finishes the splash.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("play.google.com"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateButtonOneHasNoCancel() throws Exception {
        // Only the version is raised and "Button" keeps its default 1, so the dialog shows the
        // positive button alone.
        app.setConfig(AppRun.defaultConfig().replace("\"PlayStore Ver\": \"1\"", "\"PlayStore Ver\": \"5\""));
        Robolectric.buildActivity(SplashActivity.class).setup();

        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void cancelOnOptionalUpdateGoesOnOnlyThen() throws Exception {
        String config = AppRun.defaultConfig().replace("\"PlayStore Ver\": \"1\"", "\"PlayStore Ver\": \"2\"");
        app.setConfig(config.replace("\"Button\": 1", "\"Button\": 2"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // An extra idle after the dialog appears lets any start that would follow run, so the null
        // below means start-up waits on the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void configMissingAKeySaysSomethingWentWrongAndGoesOn() throws Exception {
        // Renaming the "inter2" key takes it out of the config, and that is enough for the toast
        // to appear.
        app.setConfig(AppRun.defaultConfig().replace("\"inter2\"", "\"other\""));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void passcodeFlagSendsStartToLockScreen() throws Exception {
        // commit() writes at once, so the flag is stored before the splash reads it. Mode 0 is
        // Context.MODE_PRIVATE.
        app.context().getSharedPreferences("PASS_CODE", 0).edit().putBoolean("is_pass", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = AppRun.nextStarted(splash);

        assertEquals(LockScreenActivity.class.getName(), next.getComponent().getClassName());
        // AppRun sets Constants.isLock to false before each test, so true here was set by this
        // start-up.
        assertTrue(Constants.isLock);
    }
}
