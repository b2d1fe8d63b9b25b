/*
 * Starts Webview with a URL under the newspaper_url extra and checks through Robolectric's WebView
 * shadow that the view loaded exactly that URL.
 */
package com.mellavik.goalnews.webview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.webkit.WebView;

import com.mellavik.goalnews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    @Test
    public void loadsTheUrlItIsSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class)
                .putExtra("newspaper_url", "http://www.goal.com/en-au");
        // Passing the intent to buildActivity makes getIntent return it, and setup runs onCreate,
        // where the URL is loaded.
        Webview activity = Robolectric.buildActivity(Webview.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("http://www.goal.com/en-au", Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
