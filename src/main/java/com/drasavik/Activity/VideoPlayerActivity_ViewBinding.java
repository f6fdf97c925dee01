/*
 * Sets VideoPlayerActivity's videoView field to the layout's video_view and clears it again in
 * unbind. The one-argument constructor searches the window's decor view, so it must run after
 * setContentView.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavik.R;

/**
 * Binds the player's video_view. unbind() must mirror the constructor.
 */
public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Lookup root is the window's decor view.
   */
  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Throws at bind time if video_view is missing or is not a VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's hold on the view.
    target.videoView = null;
  }
}
