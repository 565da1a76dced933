/*
 * Receives the card list that a TarotLoader has downloaded and parsed.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.callback;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;

import java.util.List;

public interface TarotCallback {

    void onTarotLoaded(List<Card> cards);
}
