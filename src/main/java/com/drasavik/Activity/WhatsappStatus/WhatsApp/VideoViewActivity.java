/*
 * Shows one status from its uri string in the "video" extra. Type "image" loads the uri with Glide
 * into an image view. Any other type, or no type, plays the uri in a VideoView. Only the chosen
 * view is made visible.
 */
package com.drasavik.Activity.WhatsappStatus.WhatsApp;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.drasavik.R;

/**
 * Shows one status: extra "video" is its uri, "type" is "image" for a picture, else it is played
 * as a video.
 */
public class VideoViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        ImageView ivImage = findViewById(R.id.iv_image);
        VideoView vvStatusVideo = findViewById(R.id.vv_status_video);
        Uri uri = Uri.parse(getIntent().getStringExtra("video"));
        // Calling equals on the constant stays null-safe, so a missing type falls through to the
        // video branch.
        if ("image".equals(getIntent().getStringExtra("type"))) {
            ivImage.setVisibility(View.VISIBLE);
            Glide.with(this).load(uri).into(ivImage);
        } else {
            vvStatusVideo.setVisibility(View.VISIBLE);
            vvStatusVideo.setVideoURI(uri);
            // If start() is called before the video is prepared, VideoView holds it and plays once
            // the video is ready.
            vvStatusVideo.start();
        }
    }
}
