/*
 * Runs the settings screen: a lock switch plus rows that open other screens, share or rate the
 * app, or clear a cached WebView. onCreate styles the action bar and calls ButterKnife.bind, which
 * builds SettingActivity_ViewBinding to route row taps to the handler methods below. The switch is
 * looked up by hand afterwards. State is shared through static fields in Constants (isLock,
 * policyType, webView) and through the "PASS_CODE" preferences file. The three policy rows differ
 * only in the policyType value they write before starting PrivacyPolicyActivity.
 */
package com.drasavik.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavik.PrivacyPolicyActivity;
import com.drasavik.R;
import com.drasavik.Utils.Constants;

public class SettingActivity extends AppCompatActivity {
    /**
     * Log tag for the share failure and the empty-cache case.
     */
    private static final String TAG = "SettingActivity";
    Switch switch_lock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));
        // Must follow setContentView, because the binding looks up the row views in the inflated
        // layout.
        ButterKnife.bind(this);
        switch_lock=findViewById(R.id.switch_lock);
        // The switch starts from Constants.isLock. Turning it on opens LockSetActivity. Turning it
        // off drops the kept passcode, so the next start opens MainActivity.
        switch_lock.setChecked(Constants.isLock);
        switch_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    // Nothing is stored on this path; the switch shows on even if the opened
                    // screen saves nothing, and the next onCreate again reads Constants.isLock.
                    startActivity(new Intent(getApplicationContext(), LockSetActivity.class));
                }else {
                    // apply() writes the preference in the background, so the in-memory flag on
                    // the next line is what the rest of this process sees at once.
                    getSharedPreferences("PASS_CODE", MODE_PRIVATE).edit()
                            .putBoolean("is_pass", false).remove("code").apply();
                    Constants.isLock = false;
                }

            }
        });
    }

    @OnClick(R.id.ll_share)
    void shareClick() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            // The wildcard text type lets any app that takes text appear in the chooser.
            i.setType("text/*");
            i.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.video.downloader.status.saver.app" + "\n\n");
            // A chooser is shown on every tap instead of a remembered default, and any failure is
            // only logged.
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {
            Log.e(TAG, "shareClick: " + e.getLocalizedMessage());
        }
    }

    @OnClick(R.id.ll_rateUs)
    void rateUsClick() {
        try {
            // The market scheme opens an installed store app; if nothing handles it, the catch
            // opens the same page over the web.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.video.downloader.status.saver.app")));

        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.video.downloader.status.saver.app")));
        }
    }

    @OnClick(R.id.ll_privacy)
    void privacyClick() {
        // Written before startActivity so the value is in place when the policy screen is created;
        // the other two rows write "licence" and "terms".
        Constants.policyType = "privacy";
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.ll_app_licence)
    void appLicenceClick() {
        Constants.policyType = "licence";
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.ll_terms_condition)
    void termsConditionClick() {
        Constants.policyType = "terms";
        startActivity(new Intent(getApplicationContext(), PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.ll_clearCatch)

    void clearCache(){
        if (Constants.webView != null) {
            // Passing true removes the on-disk cache files as well as the in-memory cache.
            Constants.webView.clearCache(true);
            Toast.makeText(getApplicationContext(),"Catch is Clear Successfully",Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "clearCache: null che bhai");
            Toast.makeText(getApplicationContext(),"Catch is Already Clear",Toast.LENGTH_SHORT).show();
        }

    }
    @OnClick(R.id.ll_how_to_download)
    void howToDownloadClick(){
        startActivity(new Intent(getApplicationContext(),HowToDownloadActivity.class));
    }
    @OnClick(R.id.ll_appfeedback)
    void appFeedback(){
        startActivity(new Intent(getApplicationContext(),AppFeedbackActivity.class));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow first runs the same path as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
