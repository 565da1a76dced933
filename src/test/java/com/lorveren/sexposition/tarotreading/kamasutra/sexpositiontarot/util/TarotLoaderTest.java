/*
 * Checks TarotLoader's choice of feed file, how CardParser treats a bad entry and broken JSON, and
 * that cancelling a running load keeps its callback from firing. It shares SplashScreenTest's feed
 * server, proxy setup and idleUntil.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.SplashScreenTest;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TarotLoaderTest {

    Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startFeedServer() throws IOException {
        SplashScreenTest.startFeedServer();
    }

    @AfterClass
    public static void stopFeedServer() {
        SplashScreenTest.stopFeedServer();
    }

    @Test
    public void eachLoadReadsAnotherFeedFileFromOneToFour() {
        // For each previous index 1 to 4, thirty loads through the static lastFileIndex must each
        // pick another file in 1 to 4. The first card's position image name shows which file was
        // read; for example, position3.png means file 3.
        for (int last = 1; last <= 4; last++) {
            for (int i = 0; i < 30; i++) {
                TarotLoader.lastFileIndex = last;
                // loadCards is called directly and runs on this thread, so no callback is needed.
                List<Card> cards = new TarotLoader(context, null).loadCards();
                int chosen = TarotLoader.lastFileIndex;
                assertTrue(chosen >= 1 && chosen <= 4 && chosen != last);
                assertTrue(cards.get(0).getImageLocation().endsWith("/position" + chosen + ".png"));
            }
        }
    }

    @Test
    public void parserKeepsCardsBeforeABadEntryAndSurvivesBadJson() {
        String card = "{'cardname':'thesun','positionimagelocation':'u','cardtitle':'t','positiontitle':'p','description':'d'}";
        List<Card> cards = new CardParser("{'responselabel':[" + card + ",{'cardname':'themoon'}," + card + "]}").parse();
        // The entry lacking fields stops the parse, so only the card before it is kept, not the
        // one after.
        assertEquals(1, cards.size());
        assertEquals("thesun", cards.get(0).getName());
        // Truncated JSON and a missing responselabel both give an empty list, not an exception.
        assertTrue(new CardParser("{'responselabel':[" + card).parse().isEmpty());
        assertTrue(new CardParser("{}").parse().isEmpty());
    }

    @Test
    public void cancellingStopsTheCallback() throws Exception {
        final List<List<Card>> delivered = new ArrayList<>();
        TarotLoader loader = new TarotLoader(context, delivered::add);
        loader.execute(new StringBuilder[1]);
        // Cancels through onCancel, with no dialog passed, while the load runs; the task still
        // reaches FINISHED but delivers nothing.
        loader.onCancel(null);
        SplashScreenTest.idleUntil(() -> loader.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(AsyncTask.Status.FINISHED, loader.getStatus());
        assertTrue(delivered.isEmpty());
    }
}
