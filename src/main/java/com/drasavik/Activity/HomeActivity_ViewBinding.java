/*
 * Connects HomeActivity's layout to the activity. The constructor looks up three views into the
 * activity's fields. It puts click listeners on six more views, each forwarding to one of the
 * activity's handler methods, and keeps each clicked view in a field. unbind reverses this by
 * clearing those fields and detaching every listener, and it may run only once per binding.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drasavik.R;

/**
 * Holds the target and the six clicked views between construction and unbind, so unbind can detach
 * exactly the listeners the constructor attached.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view7f090121;

  private View view7f0900c3;

  private View view7f090167;

  private View view7f09017b;

  private View view7f090186;

  private View view7f0901b3;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.floatingbutton, "field 'actionButton'", FloatingActionButton.class);
    view = Utils.findRequiredView(source, R.id.ll_progress, "method 'redirectDownloadActivity'");
    view7f090121 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so a quick double tap calls redirectDownloadActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redirectDownloadActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'clearEdittext'");
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdittext();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backward, "method 'webViewBack'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webViewBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forward, "method 'webViewForward'");
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webViewForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'settingClick'");
    view7f090186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab, "method 'tabClick'");
    view7f0901b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pasteLink = null;
    target.progressBar = null;
    target.actionButton = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f090186.setOnClickListener(null);
    view7f090186 = null;
    view7f0901b3.setOnClickListener(null);
    view7f0901b3 = null;
  }
}
