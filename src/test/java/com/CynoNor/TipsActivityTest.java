/*
 * Checks that TipsActivity loads its https URL into the WebView and that the WebView's progress
 * callbacks drive the status text and progress bar.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @Test
    public void loadsTipsPageAndReportsProgress() {
        TipsActivity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        WebView webView = tips.findViewById(R.id.webview);
        assertEquals(tips.URL, shadowOf(webView).getLastLoadedUrl());
        // Scripts run in this page, so it must not come over cleartext.
        assertTrue(tips.URL.startsWith("https://"));

        TextView status = tips.findViewById(R.id.textView);
        // Calls the chrome client directly, as the WebView would mid-load: 40 gives the loading
        // text plus "=40%" and a bar at 40.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(tips.getString(R.string.loading) + "=40%", status.getText().toString());
        assertEquals(40, ((ProgressBar) tips.findViewById(R.id.progressBar1)).getProgress());
        // At 100 the status text switches to the tips title.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(tips.getString(R.string.tips), status.getText().toString());
    }
}
