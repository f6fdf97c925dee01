package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.app.Activity;
import android.media.MediaScannerConnection;

import com.drasavik.Utils.Constants;

import java.io.File;

/**
 * The saved statuses folder: creating it and indexing what is saved there.
 */
public class UtilsClass {
    public static void checkFolder() {
        if (!Constants.RootDirectoryWhatsappShow.exists()) {
            Constants.RootDirectoryWhatsappShow.mkdirs();
        }
    }

    /**
     * Asks the media scanner to index the saved file of that name, so galleries show it.
     */
    public static void scanFile(Activity activity, String name) {
        MediaScannerConnection.scanFile(activity,
                new String[]{new File(Constants.RootDirectoryWhatsappShow, name).getAbsolutePath()}, null, null);
    }
}
