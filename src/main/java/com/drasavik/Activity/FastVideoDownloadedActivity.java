package com.drasavik.Activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import com.drasavik.R;

/**
 * Lists the videos the Facebook or Instagram screen saved into Downloads, named
 * "<name>_<download_type>.mp4"; a tap plays one in VideoPlayerActivity.
 */
public class FastVideoDownloadedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_video_downloaded);
        String type = getIntent().getStringExtra("download_type");
        getSupportActionBar().setTitle(type + " Videos");
        DownloadVideosListActivity.showFiles(this, Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).listFiles((dir, name) -> name.endsWith("_" + type + ".mp4")));
    }
}
