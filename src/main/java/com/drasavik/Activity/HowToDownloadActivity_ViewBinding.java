/*
 * Connects HowToDownloadActivity's layout to the activity. It fills the pager and label fields and
 * routes clicks on the close icon and the next card to closeClick and nextClick. unbind clears
 * those fields and listeners once; a second call throws.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

public class HowToDownloadActivity_ViewBinding implements Unbinder {
  private HowToDownloadActivity target;

  private View view7f0900a4;

  private View view7f09018e;

  @UiThread
  public HowToDownloadActivity_ViewBinding(HowToDownloadActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToDownloadActivity_ViewBinding(final HowToDownloadActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the view is missing or is not a ViewPager.
    target.vp_howtodownload = Utils.findRequiredViewAsType(source, R.id.vp_howtodownload, "field 'vp_howtodownload'", ViewPager.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'nextClick'");
    view7f09018e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToDownloadActivity target = this.target;
    // Clearing target first lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_howtodownload = null;
    target.tv_text = null;

    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f09018e.setOnClickListener(null);
    view7f09018e = null;
  }
}
