/*
 * Runs the app end to end in Robolectric against a local HTTP server that serves a three-map feed
 * and a small PNG. It checks the list, case-insensitive search, opening a map after a search, and
 * the tap on which each ad network's interstitial is shown. Settings live in static fields of
 * Setting, so each test sets what it needs, and serveFeed resets the feed URL and the tap counter.
 * The static helpers at the end are reused by Start.
 */
package com.LanroRex.skincraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.LanroRex.skincraft.adapter.MapsAdapter;
import com.LanroRex.skincraft.config.Setting;
import com.LanroRex.skincraft.ui.DetailMapsActivity;
import com.LanroRex.skincraft.ui.MainActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back to build every
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        String feed = "[{\"nama_map\":\"Alpha\",\"view_map\":\"" + base + "a.png\"},"
                + "{\"nama_map\":\"Granny House\",\"view_map\":\"" + base + "g.png\"},"
                + "{\"nama_map\":\"Grove\",\"view_map\":\"" + base + "v.png\"}]";
        server.createContext("/", exchange -> {
            // Paths ending in .json get the feed; every other path, such as a.png, gets the same
            // 4x3 PNG.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".json") ? feed.getBytes() : png.toByteArray();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Setting.URL_DATA = base + "maps.json";
        // The tap counter is static and would carry over from the previous test without this
        // reset.
        Setting.counter = 0;
        // Picasso.get() takes its context from PicassoProvider, which has to be created by hand
        // under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopFeed() {
        server.stop(0);
    }

    @Test
    public void browseShowsEveryMapWithItsImage() throws Exception {
        RecyclerView rows = launch();
        assertEquals(Arrays.asList("Alpha", "Granny House", "Grove"), names(rows));
        assertTrue("images shown", await(() -> imagesShown(rows)));
    }

    @Test
    public void searchMatchesTheNameInAnyCaseAndAnEmptyQueryShowsAll() throws Exception {
        RecyclerView rows = launch();
        assertEquals(Arrays.asList("Granny House", "Grove"), search(rows, "gr"));
        assertEquals(Arrays.asList("Granny House", "Grove"), search(rows, "GR"));
        assertEquals(Arrays.asList("Alpha", "Granny House", "Grove"), search(rows, ""));
        // Filtering runs off the UI thread: the rows' list must stay as it is until it is published.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((MapsAdapter) rows.getAdapter()).getFilter(), "ove");
        // 3 is the whole feed; had the filter changed the list itself, only Grove would remain and
        // the count would be 1.
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void tappingARowAfterASearchOpensThatMap() throws Exception {
        RecyclerView rows = launch();
        // Grove is row 0 of the filtered list but entry 2 of the feed, so the detail screen shows
        // Grove only if the position is read against the filtered list.
        assertEquals(Arrays.asList("Grove"), search(rows, "ove"));
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf((MainActivity) rows.getContext()).getNextStartedActivity();
        assertEquals(DetailMapsActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the detail screen from the very intent MainActivity started, so the position
        // extra it carries is what gets tested.
        DetailMapsActivity detail = Robolectric.buildActivity(DetailMapsActivity.class, intent).setup().get();
        assertEquals("Grove", ((TextView) detail.findViewById(R.id.username)).getText().toString());
        assertTrue("image shown", await(() -> ((ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null));
    }

    @Test
    public void everyNetworkShowsItsInterstitialOnTheSixthTap() throws Exception {
        Setting.INTERVAL = 5;
        Setting.BACKUP_MODE = "0";
        // Any non-empty id makes every network's load succeed at once here; the chained assignment
        // gives all four the same value.
        Setting.ADMOB_INTER = Setting.INTER_MOPUB = Setting.FAN_INTER = Setting.APPLOVIN_INTER = "id";
        // Each pair is a SELECT_ADS value and the log tag written when that network shows its ad;
        // STARTAPP has no load step in MainActivity.
        String[][] networks = {{"ADMOB", "AdMob"}, {"MOPUB", "MoPub"}, {"FACEBOOK", "Facebook"},
                {"APPLOVIN", "AppLovin"}, {"STARTAPP", "StartApp"}};
        for (String[] network : networks) {
            Setting.SELECT_ADS = network[0];
            RecyclerView rows = launch();
            for (int tap = 1; tap <= 5; tap++) {
                rows.getChildAt(0).performClick();
            }
            assertEquals(network[0] + " before tap 6", 0, ShadowLog.getLogsForTag(network[1]).size());
            rows.getChildAt(0).performClick();
            assertEquals(network[0] + " on tap 6", 1, ShadowLog.getLogsForTag(network[1]).size());
            // Showing an ad resets the counter, so the next network starts again from zero taps.
            assertEquals(0, Setting.counter);
        }
    }

    @Test
    public void adMobWithNoAdFallsBackOnlyInBackupMode() throws Exception {
        Setting.INTERVAL = 5;
        Setting.SELECT_ADS = "ADMOB";
        // An empty id makes the AdMob load fail, leaving no AdMob ad to show.
        Setting.ADMOB_INTER = "";
        Setting.SELECT_BACKUP_ADS = "FACEBOOK";
        Setting.FAN_INTER = "id";
        for (String mode : new String[]{"0", "1"}) {
            Setting.BACKUP_MODE = mode;
            RecyclerView rows = launch();
            for (int tap = 1; tap <= 6; tap++) {
                rows.getChildAt(0).performClick();
            }
            // Facebook is loaded, and shown on tap 6, only when BACKUP_MODE is "1".
            assertEquals("BACKUP_MODE " + mode, mode.equals("1") ? 1 : 0, ShadowLog.getLogsForTag("Facebook").size());
        }
        assertEquals(0, ShadowLog.getLogsForTag("AdMob").size());
    }

    /** Starts MainActivity and waits until its rows stand. */
    static RecyclerView launch() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Waits for the fetch thread to set the adapter and for every item to be laid out, which
        // needs all rows to fit on screen.
        await(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount());
        return rows;
    }

    /**
     * Polls up to 500 times. Each round advances the paused main looper by 20 ms and sleeps 10 ms
     * of real time, so background threads such as the feed fetch and Picasso can progress, for
     * about 5 seconds of real sleep at most. It returns the final check, so a timeout shows up as
     * false rather than as an exception.
     */
    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    static boolean imagesShown(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((ImageView) rows.getChildAt(i).findViewById(R.id.imageView)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    /** Types the query into MainActivity's search box and gives the rows once they are redrawn. */
    static List<String> search(RecyclerView rows, String query) throws InterruptedException {
        // A one-element array, because the observer is an inner class and can only capture
        // effectively final locals.
        boolean[] changed = {false};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        ((EditText) ((MainActivity) rows.getContext()).findViewById(R.id.search)).setText(query);
        // Waits for the filter result to be published and then for the relayout it triggers, so
        // the children match the new list.
        await(() -> changed[0] && !rows.isLayoutRequested());
        return names(rows);
    }
}
