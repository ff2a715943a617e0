/*
 * Tests the stream list screen WCMain against the local HTTP server from WCStart.serve, whose
 * folder is a temporary directory holding the config. open() writes that worldcup.json, creates
 * the activity, and waits until the list has an adapter and the loading dialog is closed; click()
 * taps a row and returns the activity it started, or null if none. The tests cover the rows, a
 * missing config, where each row leads, the interstitial path and the rating dialog on back.
 */
package wc.sportstech.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WCMainTest {
    private static final String MARKET = "market://details?id=wc.sportstech.worldcup";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private String sample;
    private WCMain activity;
    private ListView list;

    @Before
    public void startServer() throws Exception {
        // No country table is passed; the temporary folder is what the server hands out as config
        // files.
        server = WCStart.serve(null, folder.getRoot().toPath());
        // The sample config is read relative to the working directory, so the tests must run from
        // the project root.
        sample = Files.readString(Paths.get("stubs/data/worldcup.json"));
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The fill flag is static, so it is reset here; otherwise a filled ad from one test would
        // carry over into later tests in the same JVM.
        InterstitialAd.setFill(false);
    }

    private void open(String config) throws Exception {
        // Writes the file before the activity is created, since creation starts the config
        // request.
        Files.writeString(folder.getRoot().toPath().resolve("worldcup.json"), config);
        activity = Robolectric.buildActivity(WCMain.class).create().get();
        Dialog loading = TestSupport.loadingDialog();
        list = activity.findViewById(R.id.list);
        // waitFor idles the main looper for up to 10 seconds; the assert fails if the list never
        // gets an adapter or the dialog stays open.
        assertTrue(WCStart.waitFor(() -> list.getAdapter() != null && !loading.isShowing()));
    }

    private Intent click(int position) {
        // No row view is passed; the position also serves as the row id.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsOneRowAStream() throws Exception {
        open(sample);
        // The sample config yields 3 rows; row 1 must show its title, its "Mobile" label and an
        // icon.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Match Stream 2", ((TextView) row.findViewById(R.id.item)).getText().toString());
        assertEquals("Mobile", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
    }

    @Test
    public void serverErrorShowsToastAndClosesLoading() throws Exception {
        // No worldcup.json is written in this test, so the server answers 404 with "{}" and the
        // activity must show the error toast and close the dialog.
        Robolectric.buildActivity(WCMain.class).create();
        Dialog loading = TestSupport.loadingDialog();
        assertTrue(WCStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Server Error! please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void rowsOpenThePlayStoreOrTheStreamUnlessPlayWebLinkIsNo() throws Exception {
        open(sample);
        // With the sample config, row 2 leads to the store page and row 0 opens WCWeb with that
        // row's link and placement extras.
        Intent store = click(2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MARKET, store.getDataString());
        Intent stream = click(0);
        assertEquals(WCWeb.class.getName(), stream.getComponent().getClassName());
        assertEquals("https://stream.example/1", stream.getStringExtra("webLink"));
        assertEquals("sample-facebook-placement", stream.getStringExtra("webFacebook"));

        // Every "yes" value in the sample becomes "no", and after that row 0 starts nothing.
        open(sample.replace("\"yes\"", "\"no\""));
        assertNull(click(0));
    }

    @Test
    public void loadedAdShowsThenTheStreamOpensWhenItCloses() throws Exception {
        InterstitialAd.setFill(true);
        open(sample);
        // The ad object before the click is compared with the one after it; a different object
        // means a new interstitial was made once the shown one closed, and the stream still
        // opened.
        Object shown = ReflectionHelpers.getField(activity, "webInterstitialAd");
        assertEquals("https://stream.example/2", click(1).getStringExtra("webLink"));
        assertNotSame(shown, ReflectionHelpers.getField(activity, "webInterstitialAd"));
    }

    @Test
    public void backAsksForARatingThenLeaves() {
        // Each button gets its own new activity, so the two presses don't share dialog or
        // finishing state.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            activity = Robolectric.buildActivity(WCMain.class).create().get();
            activity.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Rate 5 Star", shadowOf(dialog).getTitle().toString());
            dialog.getButton(button).performClick();
            // Runs any work the button click posted to the main thread before the started activity
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent market = shadowOf(activity).getNextStartedActivity();
            // The positive button must open the store page and the negative one must start
            // nothing; both paths finish the activity.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE ? MARKET : null, market == null ? null : market.getDataString());
            assertTrue(activity.isFinishing());
        }
    }
}
