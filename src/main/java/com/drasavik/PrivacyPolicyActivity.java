/*
 * Shows a policy page in a WebView with the theme-coloured action bar and an up arrow. onCreate
 * binds the WebView, picks the bar title from Constants.policyType, and passes the chosen address
 * to loadWebView. loadWebView turns on JavaScript, installs a client that shows load errors as a
 * short toast, and starts the load.
 */
package com.drasavik;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drasavik.Utils.Constants;

/**
 * Shows a policy page in a WebView, titled according to Constants.policyType.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @BindView(R.id.webview_privacy_policy)
    WebView webView;
    /**
     * Address chosen in onCreate; loadWebView's parameter of the same name shadows it.
     */
    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.themeColor)));
        // Must run after setContentView so webView can be found, and before loadWebView, which
        // uses it.
        ButterKnife.bind(this);
        // policyType must be non-null because equals is called on it; any value other than the
        // three listed falls through to the title "Policy".
        if (Constants.policyType.equals("privacy")) {
            getSupportActionBar().setTitle("Privacy Policy");
            url = "https://app-policy.example/2022/02/all-video-downloader.html?m=1";

        } else if (Constants.policyType.equals("licence")) {
            getSupportActionBar().setTitle("App Licence");
            url = "https://app-policy.example/2022/02/all-video-downloader.html?m=1";
        } else if (Constants.policyType.equals("terms")) {
            getSupportActionBar().setTitle("Terms and Condition");
            url = "https://app-policy.example/2022/02/all-video-downloader.html?m=1";
        } else {
            getSupportActionBar().setTitle("Policy");
            url = "https://app-policy.example/2022/02/all-video-downloader.html?m=1";
        }

        loadWebView(url);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the default back handling, which closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    public void loadWebView(String url) {
        // Set on every call along with a fresh client, so each load uses the same settings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load shows the WebView's description text as a short toast and leaves
                // the page as it is.
                Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
            // Adds nothing beyond the default behaviour.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url) ;
    }
}
