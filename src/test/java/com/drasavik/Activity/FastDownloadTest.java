/*
 * Robolectric tests of the Facebook and Instagram fast-download screens reached from the main
 * screen's tiles. A local HttpServer serves post pages whose og:video:url meta tag the screens
 * read. A link pasted from the clipboard and sent through cv_download must end as exactly one
 * DownloadManager request, saved in the public Downloads folder as the video address's last
 * segment followed by "_Facebook.mp4" or "_Instagram.mp4". The refusal tests cover an empty field,
 * a link of the wrong form, a page with no usable tag, a 404 page and a clipboard without a valid
 * link, and check that none of them enqueues a request.
 */
package com.drasavik.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;

import com.drasavik.AppRun;
import com.drasavik.MainActivity;
import com.drasavik.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastDownloadTest {

    @Rule
    public AppRun app = new AppRun();

    /**
     * A fresh server per test; base holds its address with the chosen port and is used both for
     * page links and, inside the handler, for the video addresses.
     */
    private HttpServer pages;
    private String base;

    /**
     * Post pages: each carries an og:video:url meta to /v<path>.mp4, except paths ending "none"; "missing" ones answer
     * 404, "text" ones name no address, "split" ones break the tag over two lines.
     */
    @Before
    public void servePages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 0 lets the system choose a free port, which base then reads back.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + pages.getAddress().getPort();
        pages.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Paths ending "text" put a non-address in the tag; any other path points at base plus
            // /v plus the request path plus .mp4, so /fb/clip gives base/v/fb/clip.mp4.
            String video = path.endsWith("text") ? "Video not available" : base + "/v" + path + ".mp4";
            // A path ending "split" puts a newline between the property and content attributes;
            // the Facebook screen must refuse that form, as its refusal test shows.
            String html = path.endsWith("none") ? "<html><head><title>x</title></head></html>"
                    : "<html><head>\n<meta property=\"og:video:url\"" + (path.endsWith("split") ? "\n" : " ")
                    + "content=\"" + video + "\" />\n</head></html>";
            byte[] body = html.getBytes(StandardCharsets.UTF_8);
            // A path containing "missing" answers 404 yet still carries a valid tag, so the screen
            // has to act on the status, not only on the page's text.
            ex.sendResponseHeaders(path.contains("missing") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        pages.start();
    }

    @After
    public void stopPages() {
        // Stops the server after every test so ports are not left bound.
        pages.stop(0);
    }

    /**
     * Starts the app, taps the given tile on the main screen and launches the activity it started,
     * typed to whatever the caller expects.
     */
    private <T extends Activity> T open(int tile) throws Exception {
        MainActivity main = app.startApp();
        main.findViewById(tile).performClick();
        return AppRun.launch(AppRun.nextStarted(main));
    }

    /**
     * Puts the text on the clipboard as plain text and returns the paste button, which the caller
     * taps so the screen reads the clipboard.
     */
    private static View clip(Activity activity, String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", text));
        return activity.findViewById(R.id.cv_paste);
    }

    /** Taps the view and returns the toast it leads to. */
    private static String toastAfter(View view) throws Exception {
        // Counting toasts before the tap lets the wait tell a new toast from one left by a
        // previous step, even when both carry the same text.
        int shown = ShadowToast.shownToastCount();
        AppRun.tap(view);
        AppRun.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs the full path: paste, tap download, wait for the single DownloadManager request, and
     * check that the latest dialog holds btn_ok.
     */
    private static DownloadManager.Request download(Activity activity, String link) throws Exception {
        AppRun.tap(clip(activity, link));
        AppRun.tap(activity.findViewById(R.id.cv_download));
        ShadowDownloadManager dm = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        AppRun.waitFor(() -> dm.getRequestCount() == 1);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        return dm.getRequest(0);
    }

    private static void assertMenuOpensList(Activity activity, String type) throws Exception {
        // The menu item reuses the id iv_download; selecting it must open
        // FastVideoDownloadedActivity with the screen's own type in download_type.
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.iv_download);
        assertEquals("Downloads", item.getTitle().toString());
        activity.onOptionsItemSelected(item);
        Intent list = AppRun.nextStarted(activity);
        assertEquals(FastVideoDownloadedActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(type, list.getStringExtra("download_type"));
    }

    private static void assertSaved(DownloadManager.Request request, String name) {
        // Both the request's title and the last segment of its destination carry the saved name,
        // and the destination lies in the public Downloads folder.
        assertEquals(name, shadowOf(request).getTitle().toString());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + "/" + name, shadowOf(request).getDestination().getPath());
    }

    @Test
    public void facebookLinkDownloadsItsVideo() throws Exception {
        FacebookActivity fb = open(R.id.iv_facebook_fast);

        DownloadManager.Request request = download(fb, base + "/fb/clip");

        assertEquals(base.replace("http", "https") + "/v/fb/clip.mp4",
                shadowOf(request).getUri().toString());
        assertSaved(request, "clip.mp4_Facebook.mp4");
        assertMenuOpensList(fb, "Facebook");
    }

    @Test
    public void instagramLinkDownloadsThroughItsService() throws Exception {
        InstagramActivity insta = open(R.id.iv_instagram_fast);

        DownloadManager.Request request = download(insta, base + "/instagram/reel");

        // The Instagram request keeps the address exactly as the page's tag gave it, scheme
        // included.
        assertEquals(base + "/v/instagram/reel.mp4", shadowOf(request).getUri().toString());
        assertSaved(request, "reel.mp4_Instagram.mp4");
        assertMenuOpensList(insta, "Instagram");
    }

    @Test
    public void facebookRefusesEmptyInvalidAndVideolessLinks() throws Exception {
        FacebookActivity fb = open(R.id.iv_facebook_fast);
        View downloadButton = fb.findViewById(R.id.cv_download);

        // An empty field is reported as an error on the EditText itself rather than as a toast.
        AppRun.tap(downloadButton);
        AppRun.waitFor(() -> fb.edt_pasteLink.getError() != null);
        assertEquals("Paste Link here", fb.edt_pasteLink.getError().toString());
        fb.edt_pasteLink.setText("https://example.org/video");
        assertEquals("Invalid Link Found", toastAfter(downloadButton));
        // The none page has no tag at all and the split page breaks it over two lines; both end in
        // the same retry toast.
        fb.edt_pasteLink.setText(base + "/fb/none");
        assertEquals("Can not download video please try again !", toastAfter(downloadButton));
        fb.edt_pasteLink.setText(base + "/fb/split");
        assertEquals("Can not download video please try again !", toastAfter(downloadButton));
        // With the field empty, pasting a link the screen rejects gives a toast and leaves the
        // field empty.
        fb.edt_pasteLink.setText("");
        assertEquals("No valid link found", toastAfter(clip(fb, "https://example.org/video")));
        assertEquals("", fb.edt_pasteLink.getText().toString());
        // None of the refused cases may reach DownloadManager.
        assertEquals(0, shadowOf((DownloadManager) fb.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void instagramRefusesEmptyInvalidVideolessAndFailedLinks() throws Exception {
        InstagramActivity insta = open(R.id.iv_instagram_fast);
        View downloadButton = insta.findViewById(R.id.cv_download);

        AppRun.tap(downloadButton);
        AppRun.waitFor(() -> insta.edt_pasteLink.getError() != null);
        assertEquals("Paste Link here", insta.edt_pasteLink.getError().toString());
        // The invalid case here is an address without a scheme, unlike the Facebook test's https
        // link.
        insta.edt_pasteLink.setText("www.example.org/video");
        assertEquals("Invalid Link Found", toastAfter(downloadButton));
        insta.edt_pasteLink.setText(base + "/instagram/none");
        assertEquals("Can not download video please try again !", toastAfter(downloadButton));
        // The text page has a tag, but its content is not an address, so it is refused like a page
        // with no tag.
        insta.edt_pasteLink.setText(base + "/instagram/text");
        assertEquals("Can not download video please try again !", toastAfter(downloadButton));
        // A 404 page gives a different toast, with a capital V and no '!', and must also leave the
        // progress dialog closed.
        insta.edt_pasteLink.setText(base + "/instagram/missing");
        assertEquals("Can not download Video please try again", toastAfter(downloadButton));
        assertEquals(false, insta.dialog.isShowing());
        insta.edt_pasteLink.setText("");
        assertEquals("No valid link found", toastAfter(clip(insta, "https://example.org/video")));
        assertEquals("", insta.edt_pasteLink.getText().toString());
        assertEquals(0, shadowOf((DownloadManager) insta.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }
}
