package wc.sportstech.worldcup;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WCLiveMatch extends AppCompatActivity {
    WebView myWebView;
    ProgressDialog webPD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_live_match);

        myWebView = findViewById(R.id.webview);
        myWebView.setWebViewClient(new LiveMatchWebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient());
        String customUserAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 6_0 like Mac OS X) " +
                "AppleWebKit/536.26 (KHTML, like Gecko) Version/6.0 Mobile/10A5376e Safari/8536.25";
        myWebView.getSettings().setUserAgentString(customUserAgent);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.setKeepScreenOn(true);
        myWebView.loadUrl("https://www.litzscore.com/");
    }

    class LiveMatchWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            String elementId = "rootholder";
            String elementClasses = "top-toolbar,adsbygoogle,adslot,responsiveads,footer,tap-button-extra-games,promotional-strip-inner";

            String[] idList = elementId.split(",");
            String[] classList = elementClasses.split(",");

            String url_var = "javascript:(function() {";
            for (int i = 0; i < idList.length; i++) {
                url_var += "try {var myelement"+i+" = document.getElementById('"+idList[i]+"');" +
                        "myelement"+i+".parentNode.removeChild(myelement"+i+");" +
                        "} catch (e) {} ";
            }
            for (int i = 0; i < classList.length; i++) {
                url_var += "try {var myelement"+i+" = document.getElementsByClassName('"+classList[i]+"');" +
                        "myelement"+i+"[0].parentNode.removeChild(myelement"+i+"[0]);" +
                        "} catch (e) {} ";
            }
            url_var += " })()";

            myWebView.loadUrl(url_var);
            myWebView.setVisibility(View.VISIBLE);

            if (webPD != null && webPD.isShowing()) {
                webPD.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            myWebView.setVisibility(View.GONE);

            if (webPD != null && webPD.isShowing()) {
                webPD.dismiss();
            }
            webPD = new ProgressDialog(WCLiveMatch.this);
            webPD.setMessage("Loading...");
            webPD.setCancelable(false);
            webPD.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("https://www.litzscore.com/")) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
