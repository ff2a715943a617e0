/*
 * Checks the stream screen WCWeb: given the webLink and webFacebook extras, it loads the link in
 * the WebView held by VideoWebview behind a loading dialog; a finished page closes the dialog, and
 * a load error shows a toast.
 */
package wc.sportstech.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rw.videowebview.VideoWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WCWebTest {
    @Test
    public void loadsTheStreamAndReportsADownServer() {
        // The extra names must match the keys WCWeb reads; WCMain sends the same two.
        Intent intent = new Intent().putExtra("webLink", "https://stream.example/1").putExtra("webFacebook", "placement");
        WCWeb activity = Robolectric.buildActivity(WCWeb.class, intent).setup().get();
        WebView webView = ((VideoWebview) activity.findViewById(R.id.webview)).getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals("https://stream.example/1", shadowOf(webView).getLastLoadedUrl());
        Dialog loading = TestSupport.loadingDialog();

        client.onPageFinished(webView, "https://stream.example/1");
        assertFalse(loading.isShowing());
        // The request and error are passed as null, so the client's handler must show the toast
        // without reading either.
        client.onReceivedError(webView, null, null);
        assertEquals("This server is down, try other!", ShadowToast.getTextOfLatestToast());
    }
}
