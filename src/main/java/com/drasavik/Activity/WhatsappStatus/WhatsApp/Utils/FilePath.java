package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.drasavik.Utils.Constants;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStream;

public class FilePath {
    /**
     * Copies the status at that content uri into the saved statuses folder, under its file name.
     */
    public static void moveFile(Context context, String uri) throws java.io.IOException {
        Uri source = Uri.parse(uri);
        String name = DocumentFile.fromSingleUri(context, source).getName();
        try (InputStream in = context.getContentResolver().openInputStream(source)) {
            FileUtils.copyInputStreamToFile(in, new File(Constants.RootDirectoryWhatsappShow, name));
        }
    }
}
