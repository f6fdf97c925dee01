/*
 * Shows the files in the saved statuses folder as a two-column grid of thumbnails. A ".mp4" file
 * gets a video mark. Tapping a thumbnail opens VideoViewActivity with the file's uri and an
 * "image" or "video" type. The file array is read once in onCreate, and the anonymous adapter uses
 * it for every bind. A missing or empty folder shows only the placeholder.
 */
package com.drasavik.Activity.WhatsappStatus.Saved;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drasavik.Activity.WhatsappStatus.WhatsApp.VideoViewActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;

/**
 * The statuses saved so far, in a two-column grid; tapping one opens it in VideoViewActivity.
 */
public class SavedStatusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);

        // listFiles gives null when the folder does not exist yet, and the next check treats that
        // the same as an empty folder.
        File[] files = Constants.RootDirectoryWhatsappShow.listFiles();
        if (files == null || files.length == 0) {
            findViewById(R.id.ll_nodata_found).setVisibility(View.VISIBLE);
            // Returning here leaves the grid without any adapter, and only the placeholder is
            // visible.
            return;
        }
        RecyclerView rvSavedStatus = findViewById(R.id.rv_saved_status);
        rvSavedStatus.setLayoutManager(new GridLayoutManager(this, 2));
        rvSavedStatus.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_status_imagelist, parent, false);
                // Saved cells only open; the save, repost and share buttons are for new statuses.
                view.findViewById(R.id.iv_download_status).setVisibility(View.GONE);
                view.findViewById(R.id.iv_repost_status).setVisibility(View.GONE);
                view.findViewById(R.id.iv_share_status).setVisibility(View.GONE);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // cell.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                File file = files[position];
                // The type is decided only by the name's suffix. "a.mp4" counts as a video, while
                // "a.jpg" or any other name counts as an image.
                boolean video = file.getName().endsWith(".mp4");
                ImageView ivStatusImage = holder.itemView.findViewById(R.id.iv_status_image);
                // Glide takes the File directly, and its loads are tied to this activity's
                // lifecycle.
                Glide.with(SavedStatusActivity.this).load(file).centerCrop().into(ivStatusImage);
                holder.itemView.findViewById(R.id.iv_video).setVisibility(video ? View.VISIBLE : View.GONE);
                // The listener is set again on every bind because cells are recycled across
                // positions.
                ivStatusImage.setOnClickListener(v -> {
                    Intent intent = new Intent(SavedStatusActivity.this, VideoViewActivity.class);
                    // Images also go under the "video" extra, since VideoViewActivity reads the
                    // uri from that one key for both types.
                    intent.putExtra("video", Uri.fromFile(file).toString());
                    intent.putExtra("type", video ? "video" : "image");
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return files.length;
            }
        });
    }
}
