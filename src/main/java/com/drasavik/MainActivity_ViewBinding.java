/*
 * Binds a MainActivity's views to its fields and click methods through ButterKnife. The
 * constructor looks up the title text view and the paste-link edit text and stores them in the
 * activity. It then finds fourteen clickable views and gives each a DebouncingOnClickListener that
 * forwards the click to a matching method on the activity. Each clickable view is kept in its own
 * field so that unbind can later remove its listener. unbind works once after construction; a
 * second call throws.
 */
package com.drasavik;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views and clicks; it stays non-null until unbind runs, and
     * null marks the binding as cleared.
     */
    private MainActivity target;

    /**
     * One field per clickable view, set in the constructor only so that unbind can reach the view
     * again, because the activity keeps no field for it.
     */
    private View view7f09014a;
    private View view7f090148;
    private View view7f09014c;
    private View view7f090158;
    private View view7f090144;
    private View view7f090157;
    private View view7f0900c1;
    private View view7f090146;
    private View view7f090150;
    private View view7f090159;
    private View view7f09014d;
    private View view7f090149;
    private View view7f0900c0;
    private View view7f0900c4;

    /**
     * Uses the window's decor view as the root, so the whole activity hierarchy is searched; the
     * content view must already be set, or the lookups find nothing and throw.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn, then copied into that view's own field before
        // the next lookup overwrites it.
        View view;
        // Throws IllegalStateException when the id is absent or the view is not a TextView; the
        // quoted description names the field in that message.
        target.tv_appTitle = Utils.findRequiredViewAsType(source, R.id.tv_appTitle, "field 'tv_appTitle'", TextView.class);
        target.edt_pasteLink = Utils.findRequiredViewAsType(source, R.id.edt_pasteLink, "field 'edt_pasteLink'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_google, "method 'googleClick'");
        view7f09014a = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls googleClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.googleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'facebookClick'");
        view7f090148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebookClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_instagram, "method 'instagramClick'");
        view7f09014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instagramClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_vimeo, "method 'vimeoClick'");
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.vimeoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dailymotion, "method 'dailymotionClick'");
        view7f090144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dailymotionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_videvo, "method 'videvoClick'");
        view7f090157 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.videvoClick();
            }
        });
        // The how-to card is bound the same way as the icons; each listener captures the final
        // target, so clicks reach the activity given here.
        view = Utils.findRequiredView(source, R.id.cv_howtodownload, "method 'clickHowToDownload'");
        view7f0900c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHowToDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'downloadClick'");
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'searchClick'");
        view7f090150 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_whatsapp, "method 'whatsappClick'");
        view7f090159 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.whatsappClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_instagram_fast, "method 'instagramClickFast'");
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.instagramClickFast();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_facebook_fast, "method 'facebookClickFast'");
        view7f090149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebookClickFast();
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_downloaded_video, "method 'downloadedVideosClick'");
        view7f0900c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadedVideosClick();
            }
        });
        // The last binding; unbind must clear exactly the views set in this constructor, in any
        // order.
        view = Utils.findRequiredView(source, R.id.cv_rate_us, "method 'rateUSClick'");
        view7f0900c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateUSClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local because the field is nulled on the next lines, yet the activity fields
        // still have to be cleared through it.
        MainActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the two bound views.
        target.tv_appTitle = null;
        target.edt_pasteLink = null;

        // Removing the listener breaks the view's link to the anonymous listener, which holds the
        // activity; nulling the field then releases the view itself.
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f090148.setOnClickListener(null);
        view7f090148 = null;
        view7f09014c.setOnClickListener(null);
        view7f09014c = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
        view7f090144.setOnClickListener(null);
        view7f090144 = null;
        view7f090157.setOnClickListener(null);
        view7f090157 = null;
        view7f0900c1.setOnClickListener(null);
        view7f0900c1 = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f090150.setOnClickListener(null);
        view7f090150 = null;
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
        view7f090149.setOnClickListener(null);
        view7f090149 = null;
        view7f0900c0.setOnClickListener(null);
        view7f0900c0 = null;
        view7f0900c4.setOnClickListener(null);
        view7f0900c4 = null;
    }
}
