/*
 * Shows the page at the static privacyPolicy address in a WebView with JavaScript enabled, under a
 * toolbar whose up arrow acts as back. While the page loads, the toolbar shows a loading text; at
 * full progress the app name returns and the progress bar is hidden.
 */
package com.rsa.video.wallpapers.maker.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rsa.video.wallpapers.maker.R;

public class PolicyActivity extends AppCompatActivity {
    /**
     * Public, static and not final, so other code can change the address before this activity
     * opens.
     */
    public static String privacyPolicy = "https://policy.example/home";
    private WebView privacy_policy;
    private ProgressBar progressBar_policy;
    private Toolbar toolbar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.colorAccent));
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(this.toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up navigation goes through onBackPressed, so it behaves like the system back key
                // and closes this screen.
                PolicyActivity.this.onBackPressed();
            }
        });
        this.progressBar_policy = findViewById(R.id.progressBar_policy);
        this.privacy_policy = findViewById(R.id.privacy_policy);
        this.privacy_policy.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The title is reset on every progress callback, so it keeps the loading text
                // until progress reaches 100.
                PolicyActivity.this.toolbar.setTitle("Loading...");
                PolicyActivity.this.setProgress(newProgress * 100);
                // WebView reports progress from 0 to 100, so only the final callback restores the
                // title and hides the bar.
                if (newProgress == 100) {
                    PolicyActivity.this.toolbar.setTitle(R.string.app_name);
                    PolicyActivity.this.progressBar_policy.setVisibility(View.GONE);
                }
            }
        });
        this.privacy_policy.getSettings().setJavaScriptEnabled(true);
        // Loading starts only after the client is attached, so no early progress callbacks are
        // missed.
        this.privacy_policy.loadUrl(privacyPolicy);
    }
}
