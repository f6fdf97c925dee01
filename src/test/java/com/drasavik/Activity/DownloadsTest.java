/*
 * Robolectric tests of the download flow: a video found by the browser is fetched from a local
 * HttpServer into Constants.RootDirectoryDownload, shown in DownloadingProgressActivity's rows,
 * listed by DownloadVideosListActivity and handed to VideoPlayerActivity by its path. Before each
 * test the downloads collection and the download folder are emptied, so rows or files from an
 * earlier test cannot satisfy a later assertion. A failed fetch must leave no file and still be
 * listed when the progress screen is reopened without extras. The fast-download list is checked to
 * filter the public Downloads folder by its download_type extra.
 */
package com.drasavik.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.AppRun;
import com.drasavik.MainActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;
import com.drasavik.Utils.Tab;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    @Rule
    public AppRun app = new AppRun();

    @Before
    public void clearDownloads() {
        // The host grants storage, as the app's users do at its first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // downloads is a static collection that outlives a single test, so without this a row from
        // an earlier run could be the first row the assertions read.
        DownloadingProgressActivity.downloads.clear();
        // listFiles returns null when the folder does not exist yet, hence the guard; only files
        // directly inside the folder are deleted.
        File[] files = Constants.RootDirectoryDownload.listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    /** The Intent the browser's Download button builds. */
    static Intent browserDownload(String link, String filename) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadingProgressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The progress screen takes the source address from "link" and the saved name from
        // "filename"; when both are missing, as in the reopen case below, it shows its stored
        // entries instead.
        intent.putExtra("link", link);
        intent.putExtra("filename", filename);
        return intent;
    }

    /** The text of a view in the list's first row as shown. */
    static String firstRow(RecyclerView list, int id) {
        // getChildAt(0) is null until the RecyclerView has laid out a row, so an empty string is
        // returned and a waitFor condition reads false rather than throwing.
        View row = list.getChildAt(0);
        return row == null ? "" : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadIsSavedThenListedAndPlayedFromMainScreen() throws Exception {
        // A fixed seed yields the same 300000 bytes on every run, so the saved file can be
        // compared byte for byte with what the server sent.
        byte[] video = new byte[300000];
        new Random(4).nextBytes(video);
        // Port 0 lets the system choose a free port; the link is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            // The length header equals the body size, so the client sees a complete 300000-byte
            // response.
            exchange.sendResponseHeaders(200, video.length);
            exchange.getResponseBody().write(video);
            exchange.close();
        });
        server.start();
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/clip.mp4";
        MainActivity main = app.startApp();
        try {
            // The browser at the page; the engine's part: the page loads the video.
            ((TextView) main.findViewById(R.id.edt_pasteLink)).setText(link);
            AppRun.tap(main.findViewById(R.id.iv_search));
            HomeActivity browser = AppRun.launch(AppRun.nextStarted(main));
            WebView page = Tab.tabs.get(0).webview;
            // Calling onLoadResource directly plays the page engine's part, reporting the .mp4 as
            // a loaded resource so the browser records it as the page's video.
            shadowOf(page).getWebViewClient().onLoadResource(page, link);
            AppRun.tap(browser.findViewById(R.id.floatingbutton));
            AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.cv_download) != null);
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cv_download));
            DownloadingProgressActivity progress = AppRun.launch(AppRun.nextStarted(browser));
            RecyclerView rows = progress.findViewById(R.id.rv_download_progress);
            AppRun.waitFor(() -> firstRow(rows, R.id.tv_percent).equals("100%"));
            // Robolectric's page title is its address, cut to 15 characters.
            assertEquals("VID7_http://127.0.0..mp4", firstRow(rows, R.id.tv_name));
        } finally {
            // Stopped in finally so a failed wait does not leave the port bound for later tests.
            server.stop(0);
        }
        File file = new File(Constants.RootDirectoryDownload, "VID7_http:__127.0.0..mp4");
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));

        // The list opened from the main screen reads the same folder, so it must hold exactly the
        // one file just saved.
        AppRun.tap(main.findViewById(R.id.iv_download));
        DownloadVideosListActivity list = AppRun.launch(AppRun.nextStarted(main));
        RecyclerView videos = list.findViewById(R.id.rv_downloaded_video);
        AppRun.waitFor(() -> videos.getChildCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_nodata_found).getVisibility());
        assertEquals(file.getName(), firstRow(videos, R.id.tv_videoName));
        // Tapping the row must start the player with the file's absolute path in "path", and the
        // player's VideoView must be given that same path.
        videos.getChildAt(0).performClick();
        Intent play = AppRun.nextStarted(list);
        assertEquals(file.getAbsolutePath(), play.getStringExtra("path"));
        VideoPlayerActivity player = AppRun.launch(play);
        assertEquals(file.getAbsolutePath(), shadowOf(player.videoView).getVideoURIString());
    }

    @Test
    public void failedDownloadShowsAndIsListedWhenReopened() throws Exception {
        // No context is registered, so the request for /gone.mp4 is answered with a 404 and the
        // fetch fails.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        try {
            DownloadingProgressActivity progress = AppRun.launch(browserDownload(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/gone.mp4", "VID7_gone.mp4"));
            RecyclerView rows = progress.findViewById(R.id.rv_download_progress);
            AppRun.waitFor(() -> firstRow(rows, R.id.tv_percent).equals("Failed"));
        } finally {
            server.stop(0);
        }
        // A failed fetch must toast its file name and leave no partial file behind.
        assertEquals("Download failed: VID7_gone.mp4", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Constants.RootDirectoryDownload, "VID7_gone.mp4").exists());

        // Reopened without link or filename, the screen lists its stored entries, and the failed
        // one keeps its Failed state.
        DownloadingProgressActivity reopened = AppRun.launch(
                new Intent(RuntimeEnvironment.getApplication(), DownloadingProgressActivity.class));
        RecyclerView rows = reopened.findViewById(R.id.rv_download_progress);
        AppRun.waitFor(() -> firstRow(rows, R.id.tv_name).equals("VID7_gone.mp4"));
        assertEquals("Failed", firstRow(rows, R.id.tv_percent));
    }

    @Test
    public void emptyFolderShowsNoData() throws Exception {
        MainActivity main = app.startApp();
        main.findViewById(R.id.cv_downloaded_video).performClick();
        DownloadVideosListActivity list = AppRun.launch(AppRun.nextStarted(main));
        // With the folder emptied in clearDownloads, the adapter has no items and the no-data
        // layout is visible.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_nodata_found).getVisibility());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_downloaded_video)).getAdapter().getItemCount());
    }

    @Test
    public void fastVideoListShowsOnlyItsType() throws Exception {
        // The fast list reads the public Downloads folder itself, not the app's subfolder, so the
        // three 10-byte files are written there.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        for (String name : new String[] {"a_Facebook.mp4", "b_Instagram.mp4", "c.mp4"}) {
            Files.write(new File(downloads, name).toPath(), new byte[10]);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FastVideoDownloadedActivity.class);
        // download_type "Facebook" must select only a_Facebook.mp4: b_Instagram.mp4 carries
        // another type and c.mp4 carries none.
        intent.putExtra("download_type", "Facebook");
        FastVideoDownloadedActivity list = AppRun.launch(intent);
        RecyclerView videos = list.findViewById(R.id.rv_downloaded_video);
        AppRun.waitFor(() -> videos.getChildCount() > 0);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertEquals("a_Facebook.mp4", firstRow(videos, R.id.tv_videoName));
        assertEquals(View.GONE, list.findViewById(R.id.ll_nodata_found).getVisibility());
    }
}
