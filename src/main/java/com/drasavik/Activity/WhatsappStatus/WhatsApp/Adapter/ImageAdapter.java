package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

// PLACEHOLDER: to be written
public class ImageAdapter extends VideoAdapter {
    public ImageAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        super(context, statusList, activity);
    }
}
