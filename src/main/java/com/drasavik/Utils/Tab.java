package com.drasavik.Utils;

import android.webkit.WebView;

import java.util.ArrayList;

/**
 * One browser tab. The open tabs live in the static list, in the order they were opened.
 */
public class Tab {
    public static ArrayList<Tab> tabs = new ArrayList<>();

    public WebView webview;

    public Tab(WebView webview) {
        this.webview = webview;
    }
}
