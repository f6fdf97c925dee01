package com.drasavik.Activity.WhatsappStatus.WhatsApp.Model;

import android.net.Uri;

/**
 * One status file: its content uri, its path (the uri as a string), its file name and the
 * WhatsApp package it came from.
 */
public class StatusModel {
    private final Uri uri;
    private final String path;
    private final String filename;
    private final String pack;

    public StatusModel(Uri uri, String path, String filename, String pack) {
        this.uri = uri;
        this.path = path;
        this.filename = filename;
        this.pack = pack;
    }

    public Uri getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }

    public String getPack() {
        return pack;
    }
}
