/*
 * Drives TarotApp, SplashScreen and SelectCard through Robolectric, covering image-loader setup,
 * launch counting, feed loading and its half-second hand-off, the no-network alert, the rating
 * dialog and card choice. A class-wide HttpServer serves the feed files, and the http.proxyHost
 * and http.proxyPort properties send the JVM's HTTP requests to it. Each test launches through
 * launch and waits on background work with idleUntil. Each test leaves the shared ImageLoader and
 * the proxy port as it found them.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.CardParser;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import tarotfeed.FeedServer;

/**
 * The app's jobs, from TarotApp and SplashScreen as the manifest starts them, against the stub
 * feed server on 127.0.0.1 through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    static HttpServer server;
    TarotApp app;

    @BeforeClass
    public static void startFeedServer() throws IOException {
        server = FeedServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Port 0 asks for any free port, so the real one is read back from the server.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopFeedServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        // The TarotApp that Robolectric created from the manifest for this test.
        app = (TarotApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The loader is a process-wide singleton: let the next test's TarotApp set it up again.
        ImageLoader.getInstance().destroy();
    }

    SplashScreen launch(boolean network) {
        // With no active network info, AppUtils.isNetworkAvailable returns false and SplashScreen
        // takes its no-network path.
        if (!network) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /**
     * Runs at most 400 rounds of a 20 ms sleep followed by the main looper's pending tasks, about
     * 8 seconds in all, so results posted back from background threads get delivered. It returns
     * without failing when done never holds, leaving the check to the caller's asserts.
     */
    public static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void setLaunchCount(int count) {
        // commit writes synchronously, so the count is stored before the next SplashScreen reads
        // it.
        app.getSharedPreferences("Sex_Tarot", Context.MODE_PRIVATE).edit().putInt("launch_count", count).commit();
    }

    static List<Card> feedCards(int file) throws IOException {
        // Reads a feed file from stubs/feed relative to the working directory and parses it with
        // CardParser; file 1 gives the cards for choosing, file 2 the earlier cards.
        return new CardParser(new String(Files.readAllBytes(Paths.get("stubs/feed/webservicetarot" + file + ".txt")))).parse();
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void appStartSetsUpTheImageLoader() throws Exception {
        // Reads the configuration TarotApp gave ImageLoader at startup, through its private
        // fields.
        Object config = field(ImageLoader.getInstance(), "configuration");
        DisplayImageOptions options = (DisplayImageOptions) field(config, "defaultDisplayImageOptions");
        assertTrue(options.isCacheInMemory() && options.isCacheOnDisk());
        assertEquals(ImageScaleType.EXACTLY, options.getImageScaleType());
        // 300 ms is the fade-in duration set on the displayer.
        assertEquals(300, field(options.getDisplayer(), "durationMillis"));
        assertTrue(field(config, "memoryCache") instanceof WeakMemoryCache);
    }

    @Test
    public void eachSplashCountsALaunch() {
        launch(false);
        launch(false);
        // Two launches from no stored count give 2; the network is off, so no feed load runs.
        assertEquals(2, app.getSharedPreferences("Sex_Tarot", Context.MODE_PRIVATE).getInt("launch_count", 0));
    }

    @Test
    public void feedCardsAreKeptAndSelectCardOpensHalfASecondLater() throws Exception {
        SplashScreen splash = launch(true);
        idleUntil(() -> splash.loader.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(app.getCards().isEmpty());
        // Nothing has started yet when the load finishes, because SelectCard waits for 500 ms of
        // looper time.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(SelectCard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unreachableFeedStillMovesOnAndKeepsTheEarlierCards() throws Exception {
        List<Card> earlier = feedCards(2);
        app.setCards(earlier);
        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the proxied request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            SplashScreen splash = launch(true);
            idleUntil(() -> splash.loader.getStatus() == AsyncTask.Status.FINISHED);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(SelectCard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // The failed load leaves TarotApp holding the very list it had before.
            assertSame(earlier, app.getCards());
        } finally {
            // Restores the server's port even when an assert fails, so later tests still reach the
            // feed.
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    @Test
    public void withoutNetworkAnAlertShowsAndOnlyOkFinishes() {
        SplashScreen splash = launch(false);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.app_name), shadowOf(alert).getTitle());
        assertEquals(app.getString(R.string.no_internet), shadowOf(alert).getMessage());
        assertEquals(R.drawable.internet, shadowOf(alert).getIconId());
        // Without a network the loader is never executed, so it stays PENDING.
        assertEquals(AsyncTask.Status.PENDING, splash.loader.getStatus());
        // Back only dismisses the alert and leaves SplashScreen running; the neutral OK button is
        // what finishes it.
        alert.onBackPressed();
        assertFalse(alert.isShowing());
        assertFalse(splash.isFinishing());
        alert.show();
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Dialog button clicks are delivered through the main looper, so its tasks run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void thirdLaunchOffersARatingOnTheFirstBackPressOnly() {
        // The stored 2 becomes 3 on this launch, one of the launches that offer a rating.
        setLaunchCount(2);
        SplashScreen splash = launch(false);
        splash.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        dialog.findViewById(R.id.btnRateUs).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
        // The offer isn't repeated on this launch, so the second back press finishes.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ratingIsOfferedOnTheSeventhLaunchButNotTheEighth() {
        // 6 becomes 7 on the first launch and 8 on the second.
        setLaunchCount(6);
        SplashScreen seventh = launch(false);
        seventh.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(seventh.isFinishing());
        SplashScreen eighth = launch(false);
        int shown = ShadowDialog.getShownDialogs().size();
        eighth.onBackPressed();
        // No dialog is added on the eighth launch, and back finishes at once.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(eighth.isFinishing());
    }

    @Test
    public void choosingACardStoresAndShowsIt() throws Exception {
        List<Card> cards = feedCards(1);
        app.setCards(cards);
        // Built without an Intent, since SelectCard reads its cards from TarotApp.
        SelectCard select = Robolectric.buildActivity(SelectCard.class).setup().get();
        LinearLayout row = select.findViewById(R.id.cardRow);
        ImageView art = select.findViewById(R.id.cardImage);
        TextView title = select.findViewById(R.id.cardTitle);
        TextView description = select.findViewById(R.id.cardDescription);
        ImageView position = select.findViewById(R.id.positionImage);
        assertEquals(cards.size(), row.getChildCount());

        row.getChildAt(1).performClick();
        assertEquals(1, app.getCardIndex());
        assertSame(cards.get(1), app.getSelectedCard());
        // Art comes from CardImageMap by the card's name; for the feed's second card that is
        // threeofwands.
        assertEquals(R.drawable.threeofwands, shadowOf(art.getDrawable()).getCreatedFromResId());
        assertEquals(cards.get(1).getCardTitle(), title.getText().toString());
        assertEquals(cards.get(1).getDescription(), description.getText().toString());
        // The position image arrives through ImageLoader off the main thread, so this waits for
        // it.
        idleUntil(() -> position.getDrawable() != null);
        assertNotNull(position.getDrawable());

        // The feed's third card is one that CardImageMap lacks: no art, but its words show.
        row.getChildAt(2).performClick();
        assertEquals(2, app.getCardIndex());
        assertNull(art.getDrawable());
        assertEquals(cards.get(2).getCardTitle(), title.getText().toString());
        assertEquals(cards.get(2).getDescription(), description.getText().toString());
    }
}
