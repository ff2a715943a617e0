/*
 * Checks the live-score screen WCLiveMatch. It must load HOME in a WebView with JavaScript on and
 * an iPhone user agent, hide the page behind a loading dialog while a page starts, and on finish
 * load a script that edits the page and make the view visible again. A second test drives the
 * client's link filter and the back button against the history recorded by the shadow WebView.
 */
package wc.sportstech.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WCLiveMatchTest {
    private static final String HOME = "https://www.litzscore.com/";

    /**
     * JUnit builds a new instance for each test method, so these fields give each test its own
     * fresh activity, view and client.
     */
    private final WCLiveMatch activity = Robolectric.buildActivity(WCLiveMatch.class).setup().get();
    private final WebView webView = activity.findViewById(R.id.webview);
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    @Test
    public void loadsLiveScoreHiddenWhileLoadingThenStripsThePage() {
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().contains("iPhone"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getKeepScreenOn());

        // Two starts in a row, as on a redirect; the dialogs caught after each start must both be
        // closed by the one onPageFinished below.
        client.onPageStarted(webView, HOME, null);
        Dialog redirected = TestSupport.loadingDialog();
        client.onPageStarted(webView, HOME, null);
        assertEquals(View.GONE, webView.getVisibility());
        Dialog loading = TestSupport.loadingDialog();

        client.onPageFinished(webView, HOME);
        // The script is loaded as a javascript: URL, so it shows up as the last loaded URL.
        String script = shadowOf(webView).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:"));
        assertTrue(script.contains("getElementById('rootholder')"));
        assertTrue(script.contains("getElementsByClassName('promotional-strip-inner')"));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(loading.isShowing());
        assertFalse(redirected.isShowing());
    }

    @Test
    public void followsOnlyLitzscoreLinksAndGoesBackInHistory() {
        // Other hosts are refused: the call returns true and nothing new loads, so the last URL is
        // still HOME from setup.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://ads.example/"));
        assertEquals(HOME, shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, HOME + "match/1");
        assertEquals(HOME + "match/1", shadowOf(webView).getLastLoadedUrl());
        // With two history entries the first back press goes back a page and keeps the activity
        // open; the second press finishes it.
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(HOME + "match/1");

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
