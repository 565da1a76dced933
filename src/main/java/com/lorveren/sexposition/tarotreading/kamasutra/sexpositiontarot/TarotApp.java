/*
 * Holds process-wide state in the Application object: the card list that SplashScreen stores after
 * a download, plus the selected spread, selected card and card index with plain accessors. Its
 * onCreate runs before any activity, creating the TarotPrefs singleton and configuring the shared
 * ImageLoader.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import android.app.Application;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.TarotPrefs;

import java.util.ArrayList;
import java.util.List;

public class TarotApp extends Application {

    private String selectedSpread;
    private Card selectedCard = null;
    private Boolean loaded = false;
    /**
     * Starts as an empty list, so getCards returns an empty list rather than null until setCards
     * is called; setCards keeps the given reference without copying it.
     */
    private List<Card> cards = new ArrayList<>();
    private int cardIndex = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        TarotPrefs.initialize(getApplicationContext());
        // Default options for every display call that brings none of its own: images are cached in
        // memory and on disk, scaled down to the target size and faded in over 300 ms.
        DisplayImageOptions options =
                new DisplayImageOptions.Builder()
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .displayer(new FadeInBitmapDisplayer(300))
                        .build();
        // The disk cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes; the weak memory cache
        // holds bitmaps only through weak references, so the garbage collector can reclaim them.
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(getApplicationContext())
                        .defaultDisplayImageOptions(options)
                        .memoryCache(new WeakMemoryCache())
                        .diskCacheSize(5 * 1024 * 1024)
                        .build();
        ImageLoader.getInstance().init(config);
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
