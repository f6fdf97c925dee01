/*
 * Lists the files in a folder as rows that show each file's name and size. Tapping a row starts
 * VideoPlayerActivity with the file's absolute path. showFiles is static and takes the activity,
 * so FastVideoDownloadedActivity can use the same list and empty placeholder for its own filtered
 * files. Each call makes a new adapter over the array it is given, so the list shows that snapshot
 * until showFiles runs again.
 */
package com.drasavik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.R;
import com.drasavik.Utils.Constants;

import java.io.File;

/**
 * Lists the files the in-app browser downloaded into Constants.RootDirectoryDownload; a tap plays
 * one in VideoPlayerActivity.
 */
public class DownloadVideosListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_videos_list);
        getSupportActionBar().setTitle("Downloaded Videos");
        // File.listFiles returns entries in no guaranteed order, so the rows have no set order.
        showFiles(this, Constants.RootDirectoryDownload.listFiles());
    }

    /**
     * Shows the files in rv_downloaded_video, or ll_nodata_found when there are none. listFiles()
     * gives null for a folder that does not exist yet.
     */
    static void showFiles(Activity activity, File[] files) {
        // Turning null into an empty array lets the placeholder check and getItemCount run without
        // null checks.
        if (files == null) files = new File[0];
        // With 0 files the "no data" layout shows. The list still gets an empty adapter.
        activity.findViewById(R.id.ll_nodata_found).setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
        RecyclerView rv_downloaded_video = activity.findViewById(R.id.rv_downloaded_video);
        rv_downloaded_video.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter keeps the array as given. Files deleted later stay listed until showFiles is
        // called again.
        rv_downloaded_video.setAdapter(new VideoListAdapter(files));
    }

    /** One row per file: its name and size; a tap opens the player with the file's path. */
    static class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
        File[] files;

        VideoListAdapter(File[] files) {
            this.files = files;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_video_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            File file = files[position];
            holder.tv_videoName.setText(file.getName());
            // file.length() is 0 for a file that no longer exists, so such a row shows a zero
            // size.
            holder.tv_videoSize.setText(Formatter.formatFileSize(holder.itemView.getContext(), file.length()));
            // The listener is set again on every bind because holders are recycled. The lambda
            // captures this position's file.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), VideoPlayerActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                view.getContext().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_videoName, tv_videoSize;

            /**
             * The text views are looked up once per holder, not on every bind.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tv_videoName = itemView.findViewById(R.id.tv_videoName);
                tv_videoSize = itemView.findViewById(R.id.tv_videoSize);
            }
        }
    }
}
