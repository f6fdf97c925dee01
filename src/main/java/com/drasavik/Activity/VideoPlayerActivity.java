/*
 * Plays the video named by the "path" intent extra in a looping VideoView. onCreate reads the
 * path, sets it as the video URI and waits for preparation. The prepared callback then attaches
 * the media controller and starts playback. On a playback error the screen shows a message and
 * closes.
 */
package com.drasavik.Activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavik.R;

public class VideoPlayerActivity extends AppCompatActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Filled from the "path" extra; stays null if the extra is absent.
     */
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getSupportActionBar().setTitle("Video");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));
        ButterKnife.bind(this);
        // Must run before setVideoURI, as it is what fills videoPath.
        readVideoPath();
        final MediaController mediaController = new MediaController(this);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping restarts the clip at its end instead of stopping.
                mp.setLooping(true);
                // The controller is attached only after preparation, so its controls act on media
                // that is ready to play.
                mediaController.setMediaPlayer(videoView);
                videoView.setMediaController(mediaController);
                videoView.requestFocus();
                videoView.start();
            }
        });

       videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Unsupported Video file", Toast.LENGTH_LONG).show();
             VideoPlayerActivity.this.finish();
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // while the activity finishes.
                return true;
            }
        });
    }

    private void readVideoPath() {
        Intent intent = getIntent();
        // Only a null intent shows the toast; a missing "path" extra leaves videoPath null without
        // any message.
        if (intent != null) {
            videoPath = intent.getStringExtra("path");
        } else {
            Toast.makeText(getApplicationContext(), "No video Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
