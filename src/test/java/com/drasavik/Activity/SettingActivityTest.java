/*
 * Robolectric tests of the settings screen reached from the Google tile's browser. Each row must
 * start its target, the how-to pager and the feedback form must follow their rules, and a passcode
 * set through LockSetActivity must be asked for at the next start until the switch turns it off.
 * The tap helper idles the main looper after every click and returns the next started Intent, so a
 * null result means the taps started nothing. The lock tests rely on app.startApp() opening
 * LockScreenActivity once a passcode has been stored.
 */
package com.drasavik.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.AppRun;
import com.drasavik.MainActivity;
import com.drasavik.PrivacyPolicyActivity;
import com.drasavik.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public AppRun app = new AppRun();

    /** From the app's start (storage granted): the Google tile's browser, then its settings button. */
    private SettingActivity openSettings() throws Exception {
        // Storage is granted before the app starts so the main screen does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = app.startApp();
        HomeActivity browser = AppRun.launch(tap(main, R.id.iv_google));
        return AppRun.launch(tap(browser, R.id.ll_setting));
    }

    /** Taps each view in turn, idling between taps (ButterKnife's debounce), and returns what started. */
    private static Intent tap(Activity activity, int... ids) {
        // Idling after each click lets work posted by one click run before the next;
        // getNextStartedActivity then returns the oldest Intent not yet read, or null.
        for (int id : ids) {
            activity.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirTargets() throws Exception {
        SettingActivity settings = openSettings();

        // Share is wrapped in a chooser whose inner Intent is ACTION_SEND.
        Intent share = tap(settings, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals("market://details?id=com.video.downloader.status.saver.app",
                tap(settings, R.id.ll_rateUs).getDataString());
        // Clear cache starts no activity and only shows a toast.
        assertNull(tap(settings, R.id.ll_clearCatch));
        assertEquals("Catch is Clear Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(HowToDownloadActivity.class.getName(), target(tap(settings, R.id.ll_how_to_download)));
        assertEquals(AppFeedbackActivity.class.getName(), target(tap(settings, R.id.ll_appfeedback)));
        assertEquals(LockSetActivity.class.getName(), target(tap(settings, R.id.switch_lock)));

        // The three policy rows load the same page address; only the action bar title differs,
        // matched here by index.
        int[] rows = {R.id.ll_privacy, R.id.ll_app_licence, R.id.ll_terms_condition};
        String[] titles = {"Privacy Policy", "App Licence", "Terms and Condition"};
        for (int i = 0; i < rows.length; i++) {
            PrivacyPolicyActivity policy = AppRun.launch(tap(settings, rows[i]));
            WebView page = policy.findViewById(R.id.webview_privacy_policy);
            assertEquals(titles[i], policy.getSupportActionBar().getTitle());
            assertEquals("https://app-policy.example/2022/02/all-video-downloader.html?m=1",
                    shadowOf(page).getLastLoadedUrl());
            // The page's host does not resolve on a device; the error it reports is shown.
            shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "");
            // The WebViewClient passes the error's description straight to a toast.
            assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void howToPagesThenGotItCloses() throws Exception {
        Intent open = tap(openSettings(), R.id.ll_how_to_download);
        HowToDownloadActivity howTo = AppRun.launch(open);
        ViewPager pager = howTo.findViewById(R.id.vp_howtodownload);
        TextView label = howTo.findViewById(R.id.tv_text);

        // The pager has 4 pages; the label reads NEXT until page index 3, then GOT IT !, and one
        // more tap on cv_next finishes the activity.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("NEXT", label.getText().toString());
        for (int page = 1; page < 4; page++) {
            tap(howTo, R.id.cv_next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("GOT IT !", label.getText().toString());
        tap(howTo, R.id.cv_next);
        assertTrue(howTo.isFinishing());

        // Launching the same Intent again checks the close icon on a fresh instance.
        HowToDownloadActivity again = AppRun.launch(open);
        tap(again, R.id.iv_close);
        assertTrue(again.isFinishing());
    }

    @Test
    public void feedbackNeedsReasonAndDescription() throws Exception {
        AppFeedbackActivity feedback = AppRun.launch(tap(openSettings(), R.id.ll_appfeedback));

        // Send is refused in order, first for no reason chosen, then for an empty description, and
        // neither refusal starts anything.
        assertNull(tap(feedback, R.id.cv_send_feedback));
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) feedback.findViewById(R.id.radio_group)).getChildAt(5).performClick();
        assertNull(tap(feedback, R.id.cv_send_feedback));
        assertEquals("Please describe the problem", ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.edt_describe_problem)).setText("Ads cover the video");
        Intent chooser = tap(feedback, R.id.cv_send_feedback);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail uses ACTION_SENDTO with a bare mailto: address; the subject is the fixed prefix
        // plus the chosen reason and the body is the description.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Video Downloader feedback: Too many ads", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ads cover the video", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void passcodeSetIsAskedAtNextStart() throws Exception {
        LockSetActivity set = AppRun.launch(tap(openSettings(), R.id.switch_lock));
        // Delete removes the last digit: 1, 2, 9, delete, 3, 4 enters 1234, and the fourth digit
        // finishes LockSetActivity.
        tap(set, R.id.btn1, R.id.btn2, R.id.btn9, R.id.btn_delete, R.id.btn3, R.id.btn4);
        assertTrue(set.isFinishing());

        // With a passcode stored, startApp must land on LockScreenActivity instead of the main
        // screen.
        LockScreenActivity lock = app.startApp();
        // A wrong code starts nothing, toasts, runs one animation on dot_layout and returns the
        // first dot to dot_disable.
        assertNull(tap(lock, R.id.btn4, R.id.btn3, R.id.btn2, R.id.btn1));
        assertEquals("Wrong passcode", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf((View) lock.findViewById(R.id.dot_layout)).getAnimations().size());
        ImageView dot = lock.findViewById(R.id.dot_1);
        assertEquals(R.drawable.dot_disable, shadowOf(dot.getDrawable()).getCreatedFromResId());

        // 1, 2, delete, 2, 3, 4 enters 1234, which starts MainActivity and finishes the lock
        // screen.
        Intent main = tap(lock, R.id.btn1, R.id.btn2, R.id.btn_delete, R.id.btn2, R.id.btn3, R.id.btn4);
        assertEquals(MainActivity.class.getName(), target(main));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void lockSwitchOffDropsThePasscode() throws Exception {
        SettingActivity settings = openSettings();
        LockSetActivity set = AppRun.launch(tap(settings, R.id.switch_lock));
        tap(set, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4);

        // Tapping the switch again on the still open settings screen turns the lock off, so the
        // next start goes straight to MainActivity.
        tap(settings, R.id.switch_lock);
        Activity next = app.startApp();
        assertEquals(MainActivity.class, next.getClass());
    }
}
