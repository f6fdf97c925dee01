package com.drasavik.Activity.WhatsappStatus.WhatsApp.Utils;

import android.app.Activity;

// PLACEHOLDER: to be written
public class UtilsClass {
    public static void checkFolder() {
    }

    public static void scanFile(Activity activity, String name) {
    }
}
