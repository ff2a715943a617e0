package wc.sportstech.worldcup;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.rw.videowebview.VideoWebview;

public class WCWeb extends AppCompatActivity {

    private VideoWebview livetvWebview;
    private String webLink;
    private String webFacebook;
    private InterstitialAd webLinkInterstitialAd;
    private ProgressDialog webLinkPD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_web);

        livetvWebview = findViewById(R.id.webview);
        webLink = getIntent().getExtras().getString("webLink");
        webFacebook = getIntent().getExtras().getString("webFacebook");

        webLinkInterstitialAd = new InterstitialAd(this, webFacebook);
        webLinkInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Load the ad
        webLinkInterstitialAd.loadAd();

        webLinkPD = new ProgressDialog(this);
        webLinkPD.setMessage("Loading...");
        webLinkPD.setCancelable(false);
        webLinkPD.show();

        livetvWebview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                webLinkPD.dismiss();
                super.onPageFinished(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                webLinkPD.dismiss();
                Toast.makeText(getBaseContext(), "This server is down, try other!", Toast.LENGTH_LONG).show();
            }

        });

        livetvWebview.getWebView().loadUrl(webLink);
    }

    @Override
    protected void onDestroy() {
        if (webLinkInterstitialAd != null) {
            webLinkInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webLinkInterstitialAd != null && webLinkInterstitialAd.isAdLoaded()) {
            webLinkInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
