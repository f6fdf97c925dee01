/*
 * Connects the feedback screen's radio group and text box to the activity's fields, and sends taps
 * on the send card to its sendFeedback method. unbind undoes all of it. The constructor must run
 * before unbind, and unbind may run only once, because a second call finds the target cleared and
 * throws.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.drasavik.R;

public class AppFeedbackActivity_ViewBinding implements Unbinder {
  private AppFeedbackActivity target;

  /**
   * Keeps the clickable send view so that unbind can remove its listener.
   */
  private View view7f0900c6;

  public AppFeedbackActivity_ViewBinding(AppFeedbackActivity target) {
    // Looks views up from the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AppFeedbackActivity_ViewBinding(final AppFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.edt_describe_problem = Utils.findRequiredViewAsType(source, R.id.edt_describe_problem, "field 'edt_describe_problem'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.cv_send_feedback, "method 'sendFeedback'");
    view7f0900c6 = view;
    // The debouncing listener ignores taps that arrive close together, so a double tap does not
    // call sendFeedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    AppFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.edt_describe_problem = null;

    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
