/*
 * Downloads one of four numbered feed files on a background thread, parses it with CardParser and
 * hands the list to a TarotCallback. doInBackground delegates to loadCards, and onPostExecute
 * forwards the result through deliverResult on the main thread. An empty body, a failed read or
 * unparsable JSON leaves the returned list empty. If the task is cancelled, AsyncTask skips
 * onPostExecute, so the callback does not fire.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.callback.TarotCallback;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;

public class TarotLoader extends AsyncTask implements DialogInterface.OnCancelListener {

    TarotCallback listener;
    BufferedReader reader;
    HttpURLConnection connection;
    Card current = null;
    List<Card> cards = new ArrayList<>();
    Context context;
    /**
     * Static, so the previous pick is shared by every loader in the process and survives new
     * SplashScreen instances; 0 means no file has been picked yet and never matches a shuffled
     * value.
     */
    static int lastFileIndex = 0;

    @Override
    protected Object doInBackground(Object[] params) {
        return loadCards((StringBuilder[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((List<Card>)o);
    }

    public TarotLoader(Context context, TarotCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    protected List<Card> loadCards(StringBuilder... params) {
        StringBuilder result = new StringBuilder();
        try {
            // Pick one of the four feed files at random, never the same one twice in a row
            ArrayList<Integer> list = new ArrayList<Integer>() {{
                add(1);add(2);add(3);add(4);
            }};
            Collections.shuffle(list);
            // If the shuffle repeats the last file, the next number is used, wrapping 4 to 1: a
            // last pick of 4 and a first value of 4 give 1. The file after the last one is
            // therefore picked half the time, and each of the other two a quarter.
            if(lastFileIndex == list.get(0)) {
                if(lastFileIndex == 4) {
                    lastFileIndex = 1;
                } else {
                    lastFileIndex++;
                }
            } else {
                lastFileIndex = list.get(0);
            }
            URL url = new URL("http://www.tarot-feed.example/tarot/webservicetarot" + lastFileIndex + ".txt");
            connection = (HttpURLConnection) url.openConnection();
            // Each limit is 8000 ms; exceeding either throws, the catch below absorbs it, and the
            // list stays empty.
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            String responseLine = "";
            reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(connection.getInputStream())));
            while ((responseLine = reader.readLine()) != null) {
                result.append(responseLine);
            }

            if (!result.toString().equals("")) {
                String json = result.toString();
                CardParser parser = new CardParser(json);
                cards = parser.parse();
            }
            reader.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        return cards;
    }

    protected void deliverResult(List<Card> cards) {
        listener.onTarotLoaded(cards);
        super.onPostExecute(cards);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
