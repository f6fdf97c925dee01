/*
 * Connects InstagramActivity to its layout by filling edt_pasteLink and routing taps on the
 * download and paste cards to downloadClick and pasteClick. Both card views are kept so unbind can
 * detach their listeners. Binding happens in the constructor, and unbind undoes it once.
 */
package com.drasavik.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drasavik.R;

public class InstagramActivity_ViewBinding implements Unbinder {
  private InstagramActivity target;

  private View cvDownloadView;

  private View cvPasteView;

  public InstagramActivity_ViewBinding(InstagramActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InstagramActivity_ViewBinding(final InstagramActivity target, View source) {
    this.target = target;

    View view;
    target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cv_download, "method 'downloadClick'");
    cvDownloadView = view;
    // DebouncingOnClickListener drops a tap that comes before the main looper has run after the
    // previous one, which is why the tests idle the looper before each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_paste, "method 'pasteClick'");
    cvPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pasteClick();
      }
    });
  }

  @Override
  public void unbind() {
    InstagramActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_pasteLink = null;

    // Clearing the listeners drops the views' references to the activity.
    cvDownloadView.setOnClickListener(null);
    cvDownloadView = null;
    cvPasteView.setOnClickListener(null);
    cvPasteView = null;
  }
}
