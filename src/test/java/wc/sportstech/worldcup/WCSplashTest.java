/*
 * Checks where WCSplash sends the user. Each case writes a one-line "address country" table for
 * the local geo route, starts the splash, waits for the activity it starts and returns that class
 * name. A listed US address leads to WCLiveMatch; another country, no matching row, or a stopped
 * server all lead to a target that depends on the current hour in Asia/Calcutta.
 */
package wc.sportstech.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WCSplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path table;
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A new empty temporary file that routeFor overwrites for each case.
        table = folder.newFile().toPath();
        server = WCStart.serve(table, folder.getRoot().toPath());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String routeFor(String tableLine) throws Exception {
        Files.writeString(table, tableLine);
        WCSplash splash = Robolectric.buildActivity(WCSplash.class).setup().get();
        assertTrue(WCStart.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listedCountryOpensLiveMatch() throws Exception {
        assertEquals(WCLiveMatch.class.getName(), routeFor("127.0.0.1 US"));
    }

    @Test
    public void otherCountryNoCountryOrDownServerOpenStreamsOnlyAtMatchTime() throws Exception {
        // Expected target from the current hour in that zone: above 6 gives WCMain, otherwise
        // WCLiveMatch; for example 14 gives WCMain and 3 gives WCLiveMatch.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta")).get(Calendar.HOUR_OF_DAY);
        String expected = (hour > 6 ? WCMain.class : WCLiveMatch.class).getName();
        assertEquals(expected, routeFor("127.0.0.1 BR"));
        assertEquals(expected, routeFor("127.0.0.2 US"));
        // With the server stopped the geo request fails, and even the listed US row must fall back
        // to the hour rule.
        server.stop(0);
        assertEquals(expected, routeFor("127.0.0.1 US"));
    }
}
