/*
 * Robolectric tests of the WhatsApp status saver, from the main screen's tile to the saved copies.
 * device() sets up what a phone would provide: installed packages, storage permissions, a primary
 * volume, and FolderDocumentsProvider registered under the external-storage documents authority,
 * so tree URIs resolve to real files that folder() writes. pick() taps a tile, checks and answers
 * the folder picker, and launches the list screen that follows; cell() waits until a tab's grid
 * has bound a row. The nested shadow sends ContentResolver queries to the Bundle-taking query of
 * DocumentsProvider. Order matters in each test: folder and device come first, then startApp,
 * statusSaver and pick.
 */
package com.drasavik;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.Activity.WhatsappStatus.Saved.SavedStatusActivity;
import com.drasavik.Activity.WhatsappStatus.WAMainActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.ImageFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.Fragments.VideoFragment;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.WhatsAppActivity;
import com.drasavik.Activity.WhatsappStatus.WhatsAppBusiness.WhatsAppBusinessActivity;
import com.drasavik.Utils.Constants;
import com.drasavik.host.FolderDocumentsProvider;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WhatsAppStatusTest.ShadowDocumentsProvider.class)
public class WhatsAppStatusTest {

    /** Robolectric's ContentResolver calls a provider's pre-O query, which DocumentsProvider refuses; a device's calls this one. */
    @Implements(DocumentsProvider.class)
    public static class ShadowDocumentsProvider {
        /**
         * Robolectric injects the provider instance that this shadow stands in for, so the call
         * below runs the provider's own code.
         */
        @RealObject
        DocumentsProvider provider;

        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the uri and projection are passed on; selection, selectionArgs and sortOrder
            // are dropped, and the Bundle of query arguments is null.
            return provider.query(uri, projection, (Bundle) null, null);
        }
    }

    @Rule
    public AppRun app = new AppRun();

    /**
     * This is the well-known authority of Android's external storage documents provider, so tree
     * and document URIs the app builds for it reach FolderDocumentsProvider.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";
    /**
     * The path is relative to the external storage root; its document id is "primary:" followed by
     * this path, as pick() checks.
     */
    static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    final Application context = RuntimeEnvironment.getApplication();

    /** What the device supplies: these apps installed, the storage permission, the primary volume and its documents provider. */
    void device(boolean granted, String... packages) {
        // A PackageInfo that holds only a name is enough to register the package as installed with
        // the shadow package manager.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
        // When granted is false neither permission is given, so the app has to ask for it, which
        // the denial test relies on.
        if (granted) {
            shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // The volume id "primary" matches the "primary:" prefix of the document ids checked in
        // pick().
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // create(info) registers the provider under AUTHORITY with these settings. device() may be
        // called a second time in one test (see missingAppsAndDeniedPermission), which adds
        // another volume and another provider.
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info);
    }

    /** A statuses folder on the device's storage holding these files. */
    static File folder(String path, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        // Each file holds "bytes of " followed by its name, for example "bytes of a.jpg", so a
        // saved copy can be compared byte for byte with its source.
        for (String name : files) Files.writeString(new File(dir, name).toPath(), "bytes of " + name);
        return dir;
    }

    /** Main screen's WhatsApp tile. */
    static WAMainActivity statusSaver(MainActivity main) throws Exception {
        // This is performClick rather than AppRun.tap, so the main looper is not idled before the
        // click.
        main.findViewById(R.id.iv_whatsapp).performClick();
        return AppRun.launch(AppRun.nextStarted(main));
    }

    /** Taps a tile, checks the folder picker opens on that folder, answers it with the folder's tree and returns the screen that opens. */
    static <T extends Activity> T pick(WAMainActivity wa, int tile, String path) throws Exception {
        wa.findViewById(tile).performClick();
        Intent picker = AppRun.nextStarted(wa);
        // The picker must open on the expected folder, for example
        // "primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses".
        assertEquals("primary:" + path, DocumentsContract.getDocumentId(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)));
        // The result is RESULT_OK with the tree URI as its data, as if the user had chosen that
        // folder. The activity then starts the list screen, which the next line waits for.
        shadowOf(wa).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, path)));
        return AppRun.launch(AppRun.nextStarted(wa));
    }

    /** The cell at that place of a tab's grid. */
    static View cell(WhatsAppActivity list, Class<? extends Fragment> tab, int position) throws Exception {
        // A one-element array lets the lambda store the grid it finds.
        RecyclerView[] grid = new RecyclerView[1];
        // The wait only ends once a fragment of the given tab class has a view and its grid has
        // bound a holder at that position; fragments of other tabs are skipped.
        AppRun.waitFor(() -> {
            for (Fragment f : list.getSupportFragmentManager().getFragments())
                if (tab.isInstance(f) && f.getView() != null) grid[0] = f.getView().findViewById(R.id.rv_recent_status);
            return grid[0] != null && grid[0].findViewHolderForAdapterPosition(position) != null;
        });
        // Every folder in these tests holds at most one file of each kind, so a tab's grid must
        // have exactly one item.
        assertEquals(1, grid[0].getAdapter().getItemCount());
        return grid[0].findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void savesOpensAndListsStatuses() throws Exception {
        // There is one image and one video; the image is expected under the Images tab and the
        // video under the Videos tab.
        File statuses = folder(STATUSES, "a.jpg", "b.mp4");
        device(true, "com.whatsapp");
        MainActivity main = app.startApp();
        WhatsAppActivity list = pick(statusSaver(main), R.id.cv_whatsApp, STATUSES);
        TabLayout tab = list.findViewById(R.id.tab);
        assertEquals("Images", tab.getTabAt(0).getText());
        assertEquals("Videos", tab.getTabAt(1).getText());

        View image = cell(list, ImageFragment.class, 0);
        // The iv_video mark is hidden on an image cell and visible on a video cell, as checked
        // further down.
        assertEquals(View.GONE, image.findViewById(R.id.iv_video).getVisibility());
        image.findViewById(R.id.iv_download_status).performClick();
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());
        // The copy keeps its file name and is written under Constants.RootDirectoryWhatsappShow.
        File saved = new File(Constants.RootDirectoryWhatsappShow, "a.jpg");
        assertArrayEquals(Files.readAllBytes(new File(statuses, "a.jpg").toPath()), Files.readAllBytes(saved.toPath()));

        View video = cell(list, VideoFragment.class, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_video).getVisibility());
        video.findViewById(R.id.iv_status_image).performClick();
        VideoViewActivity viewer = AppRun.launch(AppRun.nextStarted(list));
        ShadowVideoView played = shadowOf((VideoView) viewer.findViewById(R.id.vv_status_video));
        // The viewer plays the document URI inside the picked tree, with the id STATUSES +
        // "/b.mp4", and not a file path.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, STATUSES),
                STATUSES + "/b.mp4").toString(), played.getVideoURIString());
        // START shows the viewer called start() on the VideoView and did not only set its URI.
        assertEquals(ShadowVideoView.START, played.getCurrentVideoState());

        // The WhatsApp screen is opened again from the same main screen; its Saved Status tile
        // lists the one copy saved above.
        WAMainActivity wa = statusSaver(main);
        wa.findViewById(R.id.cv_savedStatus).performClick();
        SavedStatusActivity savedList = AppRun.launch(AppRun.nextStarted(wa));
        RecyclerView grid = savedList.findViewById(R.id.rv_saved_status);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_status_image).performClick();
        viewer = AppRun.launch(AppRun.nextStarted(savedList));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iv_image).getVisibility());
        // The viewer gets the saved copy as a file URI in the "video" extra even though it is an
        // image, and shows it in iv_image.
        assertEquals(Uri.fromFile(saved).toString(), viewer.getIntent().getStringExtra("video"));
    }

    @Test
    public void recreatedTabsKeepTheStatusesAndRepostAVideo() throws Exception {
        folder(STATUSES, "b.mp4");
        device(true, "com.whatsapp");
        WhatsAppActivity list = pick(statusSaver(app.startApp()), R.id.cv_whatsApp, STATUSES);
        // recreate() destroys and rebuilds the activity as a rotation would, so the restored
        // Videos tab must still list b.mp4.
        WhatsAppActivity rotated = Robolectric.buildActivity(WhatsAppActivity.class, list.getIntent()).setup().recreate().get();

        cell(rotated, VideoFragment.class, 0).findViewById(R.id.iv_repost_status).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, and that inner intent is the
        // one checked below.
        Intent repost = AppRun.nextStarted(rotated).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", repost.getType());
        assertEquals("com.whatsapp", repost.getPackage());
        // The shared stream is the same tree document URI that the video viewer plays.
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, STATUSES),
                STATUSES + "/b.mp4"), repost.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingAppsAndDeniedPermission() throws Exception {
        // The business flag is set to true first, so the assertion below shows that a missing
        // business app resets it to false.
        context.getSharedPreferences("Wh_Business", 0).edit().putBoolean("isCheckBusiness", true).apply();
        // The device has no apps installed and no permission granted, so both tiles only show a
        // toast.
        device(false);
        MainActivity main = app.startApp();
        WAMainActivity wa = statusSaver(main);
        wa.findViewById(R.id.cv_whatsApp).performClick();
        // waitFor idles the looper until the toast text matches, since the toast may come from
        // work that was posted.
        AppRun.waitFor(() -> "WhatsApp Not Found".equals(ShadowToast.getTextOfLatestToast()));
        wa.findViewById(R.id.cv_whatsAppBusiness).performClick();
        AppRun.waitFor(() -> "WhatsApp Business Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(context.getSharedPreferences("Wh_Business", 0).getBoolean("isCheckBusiness", true));

        // This second call adds WhatsApp only and still grants nothing, so the next tap asks for
        // permission instead of showing a toast.
        device(false, "com.whatsapp");
        wa.findViewById(R.id.cv_whatsApp).performClick();
        AppRun.waitFor(() -> shadowOf(wa).getLastRequestedPermission() != null);
        // The test plays the denial by passing the recorded request code and permissions back with
        // PERMISSION_DENIED.
        wa.onRequestPermissionsResult(shadowOf(wa).getLastRequestedPermission().requestCode,
                shadowOf(wa).getLastRequestedPermission().requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());
        // the last screen asked for is still the permission request: no folder picker
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(wa).getNextStartedActivity().getAction());
    }

    @Test
    public void businessTreeAndLaterTapsSkipPicker() throws Exception {
        // The folder is WhatsApp Business's statuses path, under its own package directory.
        String business = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        folder(business, "c.jpg");
        device(true, "com.whatsapp.w4b");
        MainActivity main = app.startApp();
        WhatsAppBusinessActivity list = pick(statusSaver(main), R.id.cv_whatsAppBusiness, business);
        cell(list, ImageFragment.class, 0).findViewById(R.id.iv_status_image).performClick();
        Intent open = AppRun.nextStarted(list);
        // The "pack" and "type" extras tell the opened screen which app and which kind of media
        // the status belongs to.
        assertEquals("com.whatsapp.w4b", open.getStringExtra("pack"));
        assertEquals("image", open.getStringExtra("type"));

        WAMainActivity wa = statusSaver(main);
        wa.findViewById(R.id.cv_whatsAppBusiness).performClick();
        // This second tap starts WhatsAppBusinessActivity directly, with no picker, so the first
        // choice is still in effect in a new WAMainActivity.
        assertEquals(WhatsAppBusinessActivity.class.getName(), AppRun.nextStarted(wa).getComponent().getClassName());
    }
}
