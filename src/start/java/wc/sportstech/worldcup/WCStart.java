package wc.sportstech.worldcup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rw.videowebview.VideoWebview;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wc.sportstech.stubs.StubServer;

/**
 * The start: runs the app under Robolectric as its host, on the stub server with the sample data in
 * stubs/data. It launches the launcher activity and starts each activity that one starts (Robolectric
 * only records them), printing what every screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WCStart {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(WCStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        HttpServer server = serve(Paths.get("stubs/data/countries.txt"), Paths.get("stubs/data"));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println(activity.getClass().getSimpleName());
            View view = activity.findViewById(R.id.webview);
            WebView web = view instanceof VideoWebview ? ((VideoWebview) view).getWebView() : (WebView) view;
            ListView list = activity.findViewById(R.id.list);
            waitFor(() -> web != null || list != null && list.getAdapter() != null
                    || shadowOf(activity).peekNextStartedActivity() != null);
            if (web != null) {
                System.out.println("  page: " + shadowOf(web).getLastLoadedUrl());
            }
            ListAdapter rows = list == null ? null : list.getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                View row = rows.getView(i, null, list);
                System.out.println("  row: " + ((TextView) row.findViewById(R.id.item)).getText()
                        + " - " + ((TextView) row.findViewById(R.id.textView1)).getText());
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop(0);
    }

    /** Starts the stub server on a free port and points the app's URL settings at it. */
    static HttpServer serve(Path table, Path folder) throws IOException {
        HttpServer server = StubServer.start(0, table, folder);
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        System.setProperty("wc.geoUrl", base + "/json");
        System.setProperty("wc.configUrl", base + "/worldcup.json");
        return server;
    }

    /** Runs the main looper, as the host does, until the condition holds or 10 seconds pass. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
