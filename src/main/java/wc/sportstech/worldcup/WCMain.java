package wc.sportstech.worldcup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WCMain extends AppCompatActivity {
    ListView list;
    WCCustomList adapter;

    String[] web;
    String[] webDetail;
    String[] webLink;

    private RequestQueue webRequestQueue;
    private InterstitialAd webInterstitialAd;

    private int currentWeb;
    private String playWebLink;
    private String webAdmob;
    private String webFacebook;

    ProgressDialog webPD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wc_main);

        webRequestQueue = Volley.newRequestQueue(getApplicationContext());

        list = findViewById(R.id.list);

        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                currentWeb = position;
                if (webLink[currentWeb].contains("gotoplaystore")) {
                    goToPlayStore(webLink[currentWeb].split(",")[1]);
                } else if (webInterstitialAd.isLoaded()) {
                    webInterstitialAd.show();
                    loadWebInterstitialAd();
                } else if (!playWebLink.equals("no")) {
                    Intent intent = new Intent(WCMain.this, WCWeb.class);
                    intent.putExtra("webLink", webLink[currentWeb]);
                    intent.putExtra("webFacebook", webFacebook);
                    startActivity(intent);
                }

            }
        });

        webPD = new ProgressDialog(this);
        webPD.setMessage("Loading...");
        webPD.setCancelable(false);
        webPD.show();

        loadWeb();
    }

    private void loadWeb() {
        this.webRequestQueue.add(new JsonObjectRequest(Request.Method.GET, System.getProperty("wc.configUrl", "https://config.example/worldcup.json"), null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                setWebData(response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                webPD.dismiss();
                Toast.makeText(WCMain.this, "Server Error! please try again", Toast.LENGTH_LONG).show();
            }
        }));
    }

    private void setWebData(JSONObject object) {
        try {
            playWebLink = object.getString("playWebLink");
            webAdmob = object.getString("webAdmob");
            webFacebook = object.getString("webFacebook");

            loadWebInterstitialAd();

            JSONArray webJsonArray = object.getJSONArray("webData");

            web = new String[webJsonArray.length()];
            webDetail = new String[webJsonArray.length()];
            webLink = new String[webJsonArray.length()];

            for (int i = 0; i < webJsonArray.length(); i++) {
                web[i] = webJsonArray.getJSONObject(i).getString("web");
                webDetail[i] = webJsonArray.getJSONObject(i).getString("webDetail");
                webLink[i] = webJsonArray.getJSONObject(i).getString("webLink");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            webPD.dismiss();
            Toast.makeText(WCMain.this, "Server Error! please try again", Toast.LENGTH_LONG).show();
            return;
        }

        adapter = new WCCustomList(WCMain.this, web, webDetail);
        list.setAdapter(adapter);
    }

    private void loadWebInterstitialAd() {
        webInterstitialAd = new InterstitialAd(this);
        webInterstitialAd.setAdUnitId(webAdmob);
        webInterstitialAd.loadAd(new AdRequest.Builder().build());
        webInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                webPD.dismiss();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                webPD.dismiss();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                if (!playWebLink.equals("no")) {
                    Intent intent = new Intent(WCMain.this, WCWeb.class);
                    intent.putExtra("webLink", webLink[currentWeb]);
                    intent.putExtra("webFacebook", webFacebook);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        webRequestQueue.stop();
        super.onDestroy();
    }

    private void goToPlayStore(String playStoreLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(playStoreLink));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(WCMain.this);
        alertDialog.setTitle("Rate 5 Star");
        alertDialog.setMessage("Kindly rate this free app 5 star in play store to support us");
        alertDialog.setPositiveButton("Rate",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.setNegativeButton("Exit",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.create();
        alertDialog.show();
    }
}
