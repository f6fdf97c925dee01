package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.content.Context;

// PLACEHOLDER: to be written
public class FilePath {
    public static void moveFile(Context context, String uri) throws java.io.IOException {
    }
}
