/*
 * Shows one HTML page in a WebView that fills the activity, titled with the SCIENTIFICNAME extra
 * and loaded from the URI extra; plant pages arrive as file URIs and help pages as android_asset
 * URIs.
 */
package com.eldelix.mawildflowers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows a plant page or a help page: the title comes from the SCIENTIFICNAME extra and the page
 * from the URI extra.
 */
public class DisplayWebpageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra("com.eldelix.mawildflowers.SCIENTIFICNAME"));
        WebView webView = new WebView(this);
        // Plant pages are files under getExternalFilesDir, not assets
        webView.getSettings().setAllowFileAccess(true);
        setContentView(webView);
        // Loading comes after the file-access setting and setContentView, so a file URI is already
        // allowed when the page loads.
        webView.loadUrl(intent.getStringExtra("com.eldelix.mawildflowers.URI"));
    }
}
