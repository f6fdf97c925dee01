/*
 * Connects the rows of SettingActivity to its tap handlers for ButterKnife. The constructor finds
 * each required row by id under the source view, keeps it in a field and sets a debouncing
 * listener that calls the matching activity method. unbind detaches every listener and may run
 * once per instance.
 */
package com.drasavik.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SettingActivity target;

  /**
   * The view fields exist only so unbind can remove the listeners it set.
   */
  private View shareView;

  private View rateUsView;

  private View privacyView;

  private View appLicenceView;

  private View termsConditionView;

  private View clearCacheView;

  private View howToDownloadView;

  private View appFeedbackView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at bind time if the id is absent, and the quoted method name appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'shareClick'");
    shareView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap starts one share chooser rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the final target parameter, not the field, so clearing the field
        // alone would not release the activity.
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rateUs, "method 'rateUsClick'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rateUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'privacyClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_licence, "method 'appLicenceClick'");
    appLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.appLicenceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms_condition, "method 'termsConditionClick'");
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.termsConditionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearCatch, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_how_to_download, "method 'howToDownloadClick'");
    howToDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.howToDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appfeedback, "method 'appFeedback'");
    appFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.appFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the captured activity reference held by its anonymous listener.
    shareView.setOnClickListener(null);
    shareView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    appLicenceView.setOnClickListener(null);
    appLicenceView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    howToDownloadView.setOnClickListener(null);
    howToDownloadView = null;
    appFeedbackView.setOnClickListener(null);
    appFeedbackView = null;
  }
}
