/*
 * Single-screen activity that inflates the web layout and loads the privacy policy address from
 * AppConfig into its WebView; it sets no client or settings on the view.
 */
package com.bellanix.enterprize.bodyshapeditor.appdata;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.AppConfig;

import com.dexy.enterprize.bodyshapeditor.R;

/**
 * Shows the privacy policy.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(AppConfig.PRIVACY_POLICY_URL);
    }
}
