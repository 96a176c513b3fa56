/*
 * Loads one fixed page into a WebView and reports load progress in a text label and a progress bar
 * until the page is complete.
 */
package com.CynoNor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TipsActivity extends AppCompatActivity {
    WebView webView;
    TextView WebViewStatusTextView;
    String URL = "https://www.tips-host.example/mv-blood-pressure.php";
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);

        webView = (WebView) findViewById(R.id.webview);

        WebViewStatusTextView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        WebViewLoadFunction();
    }

    public void WebViewLoadFunction() {
        // Setting a WebViewClient, even one with empty callbacks, makes links on the page load
        // inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Progress runs from 0 to 100; for example, at 40 the label reads the loading string,
            // then "=40%". At 100 the label is replaced by the tips string.
            public void onProgressChanged(WebView view, int progress) {
                WebViewStatusTextView.setText(getResources().getString(R.string.loading) + "=" + progress + "%");
                progressBar.setProgress(progress);
                if (progress == 100) {
                    WebViewStatusTextView.setText(getResources().getString(R.string.tips));
                }
            }
        });
        // JavaScript is enabled before loadUrl so that it already applies to the first page load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(URL);
    }
}
