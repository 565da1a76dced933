/*
 * Prints instead of asserting. It reuses SplashScreenTest.idleUntil to wait for background work
 * and hands the Intent SplashScreen started to SelectCard, so the second screen starts as the app
 * starts it. It then clicks one card and reports what was stored and shown.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start, not one of the tests: Robolectric creates TarotApp and launches SplashScreen
 * from the manifest, follows it to SelectCard, chooses card -Dcard (0 if not given, the last if
 * past the end) and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits at most about 8 seconds for the feed load, and goes on silently if it hasn't
        // finished.
        SplashScreenTest.idleUntil(() -> splash.loader.getStatus() == AsyncTask.Status.FINISHED);
        // SelectCard opens half a second after the load, so the main looper's clock is moved on by
        // that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finishing: " + splash.isFinishing() + "; opened: " + next.getComponent().getShortClassName());

        SelectCard select = Robolectric.buildActivity(SelectCard.class, next).setup().get();
        LinearLayout row = select.findViewById(R.id.cardRow);
        System.out.println("SelectCard shows " + row.getChildCount() + " face-down cards");
        if (row.getChildCount() > 0) {
            // Integer.getInteger reads the system property card, and Math.min keeps it in range;
            // for example, -Dcard=9 with 5 cards clicks index 4.
            row.getChildAt(Math.min(Integer.getInteger("card", 0), row.getChildCount() - 1)).performClick();
            ImageView art = select.findViewById(R.id.cardImage);
            ImageView position = select.findViewById(R.id.positionImage);
            // The position image comes through ImageLoader off the main thread, so this waits for
            // it to appear.
            SplashScreenTest.idleUntil(() -> position.getDrawable() != null);
            System.out.println("Chosen: " + select.app.getCardIndex() + " " + select.app.getSelectedCard().getName()
                    + "; art: " + (art.getDrawable() == null ? "none" : select.getResources().getResourceEntryName(shadowOf(art.getDrawable()).getCreatedFromResId()))
                    + "; title: " + ((TextView) select.findViewById(R.id.cardTitle)).getText()
                    + "; description: " + ((TextView) select.findViewById(R.id.cardDescription)).getText()
                    + "; position image shown: " + (position.getDrawable() != null));
        }
    }
}
