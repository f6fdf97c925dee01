/*
 * Sets PrivacyPolicyActivity's webView field to the layout's webview_privacy_policy and clears it
 * in unbind. The one-argument constructor searches the activity's decor view, so it only works
 * once the content view is set.
 */
package com.drasavik;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the policy screen's WebView. unbind() must mirror the constructor.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * Lookup root is the window's decor view.
   */
  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_privacy_policy, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field drops the activity's reference to the WebView once bindings are cleared.
    target.webView = null;
  }
}
