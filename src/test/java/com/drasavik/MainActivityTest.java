/*
 * Robolectric tests of the main screen the app reaches after start-up. Each test opens it with
 * app.startApp(), after the AppRun rule has reset the app's statics and started the local
 * BackendServer with the default config. A test then taps views and reads the intent each tap
 * starts. A pasted link reaches HomeActivity unchanged, free text becomes a Google search, and the
 * tiles open Vimeo and the WhatsApp screen. An empty search only sets an error, rate-us opens a
 * market URI, and back must be pressed twice to finish.
 */
package com.drasavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.drasavik.Activity.HomeActivity;
import com.drasavik.Activity.WhatsappStatus.WAMainActivity;
import com.drasavik.Utils.Tab;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRun app = new AppRun();

    /** The device has granted storage, as a user would on the first start. */
    @Before
    public void grantStorage() {
        // JUnit runs a rule's before() ahead of @Before methods, so this grant lands after AppRun
        // has reset the app's state but before startApp builds any activity in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void searchAndTilesOpenTheBrowserAndScreens() throws Exception {
        MainActivity main = app.startApp();

        // The text is already a URL, so the test expects it in the "url" extra exactly as typed.
        main.edt_pasteLink.setText("https://videos.example/watch?v=1");
        AppRun.tap(main.findViewById(R.id.iv_search));
        Intent browser = AppRun.nextStarted(main);
        assertEquals(HomeActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://videos.example/watch?v=1", browser.getStringExtra("url"));
        // AppRun clears Tab.tabs before each test, so index 0 is the tab that this launch created.
        AppRun.launch(browser);
        assertEquals("https://videos.example/watch?v=1", shadowOf(Tab.tabs.get(0).webview).getLastLoadedUrl());

        // Free text is turned into a search URL with the space encoded, so "funny cats" becomes
        // "q=funny%20cats".
        main.edt_pasteLink.setText("funny cats");
        // nextStarted takes intents off the activity's queue, so this check sees only the intent
        // from this tap and not the earlier one.
        AppRun.tap(main.findViewById(R.id.iv_search));
        assertEquals("https://www.google.com/search?q=funny%20cats", AppRun.nextStarted(main).getStringExtra("url"));

        AppRun.tap(main.findViewById(R.id.iv_vimeo));
        Intent vimeo = AppRun.nextStarted(main);
        assertEquals(HomeActivity.class.getName(), vimeo.getComponent().getClassName());
        assertEquals("https://vimeo.com/", vimeo.getStringExtra("url"));

        AppRun.tap(main.findViewById(R.id.iv_whatsapp));
        assertEquals(WAMainActivity.class.getName(), AppRun.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void emptySearchShowsTheFieldError() throws Exception {
        MainActivity main = app.startApp();

        AppRun.tap(main.findViewById(R.id.iv_search));
        // Idling runs any work the tap posted, so the null check below cannot pass just because a
        // start was still pending.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Paste Link hear...", main.edt_pasteLink.getError().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateUsOpensTheStorePageAndBackTwiceExits() throws Exception {
        MainActivity main = app.startApp();

        AppRun.tap(main.findViewById(R.id.cv_rate_us));
        assertEquals("market://details?id=com.video.downloader.status.saver.app",
                AppRun.nextStarted(main).getDataString());

        // The first back press only shows the toast and the activity keeps running; only the
        // second press finishes it.
        main.onBackPressed();
        assertEquals("Please click again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
