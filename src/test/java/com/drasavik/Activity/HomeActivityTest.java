/*
 * Robolectric tests of the in-app browser HomeActivity. They drive each tab's WebView by calling
 * its WebViewClient callbacks directly, as the page engine would, then check the floating action
 * button's tint, the dialog it opens and the Intent it sends to DownloadingProgressActivity. The
 * tab's WebView is read through the static Tab.tabs list, and Constants.webView is checked to be
 * the first tab's WebView. The tab tests check that closing the last tab brings back a start page,
 * and that the address bar and Settings' clear-cache act on the tab on screen rather than on the
 * newest tab.
 */
package com.drasavik.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.AppRun;
import com.drasavik.MainActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.Tab;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public AppRun app = new AppRun();

    /** The device has granted storage, as a user would on the first start. */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** From the app's start, searches the main screen's field for the text and opens the browser. */
    private HomeActivity openBrowser(String text) throws Exception {
        // The browser is reached as a user would: text typed into the main screen's field, then
        // the search icon, which starts HomeActivity.
        MainActivity main = app.startApp();
        ((TextView) main.findViewById(R.id.edt_pasteLink)).setText(text);
        main.findViewById(R.id.iv_search).performClick();
        return AppRun.launch(AppRun.nextStarted(main));
    }

    /** Waits for a shown dialog holding the view. */
    private static Dialog shownDialog(int viewId) throws InterruptedException {
        // The latest dialog may be one already dismissed or one without the wanted view, so all
        // three checks must hold before it is returned.
        AppRun.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        // innerText gathers the text of every view in the dialog, so a message can be found
        // without knowing the id of the view that shows it.
        return shadowOf(dialog.getWindow().getDecorView()).innerText();
    }

    @Test
    public void foundVideoOpensTheDownloadDialogAndDownloads() throws Exception {
        HomeActivity home = openBrowser("https://videos.example/holiday");
        WebView web = Tab.tabs.get(0).webview;
        // The first tab's WebView is the one Constants.webView holds, which Settings' clear-cache
        // later acts on.
        assertEquals(web, Constants.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The stylesheet must be ignored and the .mp4 with a query kept as the video; once the
        // page finishes, the button takes the selected color to show a video was found.
        client.onPageStarted(web, "https://videos.example/holiday", null);
        client.onLoadResource(web, "https://videos.example/style.css");
        client.onLoadResource(web, "https://cdn.videos.example/clip.mp4?q=720");
        client.onPageFinished(web, "https://videos.example/holiday");
        assertEquals(home.getResources().getColor(R.color.selected),
                home.actionButton.getBackgroundTintList().getDefaultColor());

        home.actionButton.performClick();
        Dialog dialog = shownDialog(R.id.cv_download);
        // The dialog names the video by the page title, which here is the page's address as
        // Robolectric reports it.
        assertEquals("https://videos.example/holiday",
                ((TextView) dialog.findViewById(R.id.tv_videoName)).getText().toString());
        dialog.findViewById(R.id.cv_download).performClick();

        Intent download = AppRun.nextStarted(home);
        assertEquals(DownloadingProgressActivity.class.getName(), download.getComponent().getClassName());
        // link carries the resource address unchanged, query included.
        assertEquals("https://cdn.videos.example/clip.mp4?q=720", download.getStringExtra("link"));
        // The title is cut to its first 15 characters.
        assertEquals("VID7_https://videos..mp4", download.getStringExtra("filename"));
        // Tapping download also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadButtonWithoutVideoYoutubeOrShortTitle() throws Exception {
        HomeActivity home = openBrowser("https://videos.example/");
        WebView web = Tab.tabs.get(0).webview;
        WebViewClient client = shadowOf(web).getWebViewClient();

        // With nothing found yet, the button opens a dialog with the no_video_msg text, closed by
        // btn_ok.
        home.actionButton.performClick();
        Dialog noVideo = shownDialog(R.id.btn_ok);
        assertTrue(text(noVideo).contains(home.getString(R.string.no_video_msg)));
        noVideo.findViewById(R.id.btn_ok).performClick();

        // A videoplayback resource from this host is recorded, but the button then shows the
        // youtube_not_support message instead of offering a download.
        client.onLoadResource(web, "https://rr3.googlevideo.com/videoplayback?mime=video%2Fwebm");
        home.actionButton.performClick();
        Dialog youtube = shownDialog(R.id.btn_ok);
        assertTrue(text(youtube).contains(home.getString(R.string.youtube_not_support)));
        youtube.findViewById(R.id.btn_ok).performClick();
        assertFalse(youtube.isShowing());

        // The page follows a link to a page whose title is at most 15 characters: kept whole.
        client.shouldOverrideUrlLoading(web, "http://v.ex/a");
        // Starting a new page turns the button back to gray, dropping the video found on the
        // previous page.
        client.onPageStarted(web, "http://v.ex/a", null);
        assertEquals(home.getResources().getColor(R.color.gray),
                home.actionButton.getBackgroundTintList().getDefaultColor());
        client.onLoadResource(web, "http://v.ex/a.3gp");
        home.actionButton.performClick();
        shownDialog(R.id.cv_download).findViewById(R.id.cv_download).performClick();
        assertEquals("VID7_http://v.ex/a.mp4", AppRun.nextStarted(home).getStringExtra("filename"));

        // A video found while the page has no title yet gets an empty name.
        client.onLoadResource(new WebView(home), "http://v.ex/b.mp4");
        home.actionButton.performClick();
        shownDialog(R.id.cv_download).findViewById(R.id.cv_download).performClick();
        assertEquals("VID7_.mp4", AppRun.nextStarted(home).getStringExtra("filename"));
    }

    @Test
    public void withoutAUrlTheStartPageOpensAndBackLeaves() throws Exception {
        // Built with no Intent extras, the browser loads its start page in the first tab, and back
        // then finishes the activity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("https://www.google.com/", shadowOf(Tab.tabs.get(0).webview).getLastLoadedUrl());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void closingTheLastTabOpensTheStartPage() throws Exception {
        MainActivity main = app.startApp();
        // The Facebook tile opens the browser with a single tab, which is the one deleted below.
        main.findViewById(R.id.iv_facebook).performClick();
        HomeActivity home = AppRun.launch(AppRun.nextStarted(main));
        WebView facebook = Tab.tabs.get(0).webview;

        home.findViewById(R.id.ll_tab).performClick();
        Dialog sheet = shownDialog(R.id.rv_tabList);
        RecyclerView list = sheet.findViewById(R.id.rv_tabList);
        AppRun.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.deleteAction).performClick();
        // Idling the main looper runs the tasks the delete posted before the checks read Tab.tabs.
        shadowOf(Looper.getMainLooper()).idle();

        // The deleted tab is replaced by one new tab at the start page, attached to
        // webview_holder, while the old WebView is detached and the sheet is closed.
        assertEquals(1, Tab.tabs.size());
        WebView start = Tab.tabs.get(0).webview;
        assertEquals("https://www.google.com/", shadowOf(start).getLastLoadedUrl());
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(start, ((ViewGroup) home.findViewById(R.id.webview_holder)).getChildAt(0));
        assertNull(facebook.getParent());
        assertFalse(sheet.isShowing());
    }

    /** Opens the tabs sheet and waits until it lists every tab. */
    private static RecyclerView tabList(HomeActivity home) throws InterruptedException {
        AppRun.tap(home.findViewById(R.id.ll_tab));
        RecyclerView list = shownDialog(R.id.rv_tabList).findViewById(R.id.rv_tabList);
        // Waiting for as many rows as Tab.tabs holds keeps a later getChildAt from reading a row
        // not yet laid out.
        AppRun.waitFor(() -> list.getChildCount() == Tab.tabs.size());
        return list;
    }

    @Test
    public void addressBarAndClearCacheActOnTheTabOnScreen() throws Exception {
        HomeActivity home = openBrowser("https://pages.example/first");
        WebView first = Tab.tabs.get(0).webview;
        shadowOf(first).getWebViewClient().onPageFinished(first, "https://pages.example/first");
        tabList(home);
        // iv_add appends a second tab to Tab.tabs, which reports the start page as finished.
        shownDialog(R.id.iv_add).findViewById(R.id.iv_add).performClick();
        WebView second = Tab.tabs.get(1).webview;
        shadowOf(second).getWebViewClient().onPageFinished(second, "https://www.google.com/");

        // Tapping the first row's favicon switches the screen back to the first tab.
        tabList(home).getChildAt(0).findViewById(R.id.faviconTab).performClick();
        EditText field = home.findViewById(R.id.edt_pasteLink);
        field.setText("https://pages.example/typed");
        // The search action loads the typed address only in the tab on screen; the second tab
        // keeps its start page.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://pages.example/typed", shadowOf(first).getLastLoadedUrl());
        assertEquals("https://www.google.com/", shadowOf(second).getLastLoadedUrl());

        // After the second tab is deleted, Settings' clear-cache must clear the first tab's cache
        // and leave the deleted tab's untouched.
        tabList(home).getChildAt(1).findViewById(R.id.deleteAction).performClick();
        AppRun.tap(home.findViewById(R.id.ll_setting));
        SettingActivity settings = AppRun.launch(AppRun.nextStarted(home));
        AppRun.tap(settings.findViewById(R.id.ll_clearCatch));
        assertTrue(shadowOf(first).wasClearCacheCalled());
        assertFalse(shadowOf(second).wasClearCacheCalled());
    }
}
