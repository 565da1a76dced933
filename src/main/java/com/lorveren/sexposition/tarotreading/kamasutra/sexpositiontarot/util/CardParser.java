/*
 * Turns the feed text into Card objects: parse reads a top-level object whose "responselabel"
 * array holds one object per card, each with five string fields.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;

public class CardParser {

    Card card;
    ArrayList cards = new ArrayList();
    String json;

    public CardParser(String json) {
        this.json = json;
    }

    public List<Card> parse() {
        // A JSONException stops the loop but keeps what was already added: if the 4th of 10
        // entries lacks description, the three earlier cards are returned. Text that is not a
        // valid top-level object returns an empty list.
        try {
            JSONObject root = new JSONObject(json);
            JSONArray array = root.getJSONArray("responselabel");
            for(int i = 0;i < array.length();i++) {
                card = new Card();
                JSONObject entry = (JSONObject) array.get(i);
                this.card.setName(entry.getString("cardname"));
                this.card.setImageLocation(entry.getString("positionimagelocation"));
                this.card.setCardTitle(entry.getString("cardtitle"));
                this.card.setPositionTitle(entry.getString("positiontitle"));
                this.card.setDescription(entry.getString("description"));
                cards.add(this.card);
            }

        } catch (JSONException e) { e.printStackTrace(); }
        return cards;
    }
}
