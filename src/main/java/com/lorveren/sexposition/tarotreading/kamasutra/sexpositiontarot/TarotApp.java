package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import android.app.Application;

import com.a.a.a.b.a.c;
import com.a.a.b.c.b;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.TarotPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded cards and the current selection for the whole process. cards starts as an empty
 * list, so getCards returns no null before SplashScreen replaces it.
 */
public class TarotApp extends Application {

    private String selectedSpread;
    private Card selectedCard = null;
    private Boolean loaded = false;
    private List<Card> cards = new ArrayList<>();
    private int cardIndex = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        TarotPrefs.initialize(getApplicationContext());
        c_2 options =
                new c_2.a()
                        .c(true)
                        .b(true)
                        .a(com.a.a.b.a.d.EXACTLY)
                        .a(new b(300))
                        .a();
        // 5 * 1024 * 1024 = 5,242,880.
        e_2 config =
                new e_2.a(getApplicationContext())
                        .a(options)
                        .a(new c())
                        .a(5 * 1024 * 1024)
                        .a();
        d_2.a().a(config);
    }

    public String getSelectedSpread() {
        return selectedSpread;
    }

    public void setSelectedSpread(String selectedSpread) {
        this.selectedSpread = selectedSpread;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through here.
     */
    public void setCards(List<Card> cards) { this.cards = cards; }

    public void setSelectedCard(Card selectedCard) {
        this.selectedCard = selectedCard;
    }

    public int getCardIndex() {
        return cardIndex;
    }

    public void setCardIndex(int cardIndex) {
        this.cardIndex = cardIndex;
    }
}
