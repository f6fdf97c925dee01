package com.drasavik.Activity.WhatsappStatus.WhatsApp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Grid adapter for image statuses: VideoAdapter's cells without the video mark, opened in the
 * viewer as images. VideoAdapter's list is static and the video tab replaces it, so this adapter
 * keeps its own list and puts it in place only while binding a cell.
 */
public class ImageAdapter extends VideoAdapter {
    ArrayList<Object> imageList;

    public ImageAdapter(Context context, ArrayList<Object> statusList, Activity activity) {
        // Handing VideoAdapter its own list leaves the video tab's list in place.
        super(context, VideoAdapter.statusList, activity);
        this.imageList = statusList;
        type = "image";
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArrayList<Object> videoList = VideoAdapter.statusList;
        VideoAdapter.statusList = imageList;
        super.onBindViewHolder(holder, position);
        VideoAdapter.statusList = videoList;
        holder.ivVideo.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
