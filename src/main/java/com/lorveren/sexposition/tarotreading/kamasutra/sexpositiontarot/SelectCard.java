/*
 * Lets the user pick one of the cards TarotApp holds and then shows it. onCreate adds one
 * placeholder image per card to cardRow. A click stores that card's index and Card in TarotApp,
 * then showCard reads the selection back and fills the art, title, description and position image.
 * The index and card must be stored before showCard runs, since it shows whatever getSelectedCard
 * returns.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.data.CardImageMap;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows the loaded cards face down. Choosing one stores it as TarotApp's selection and shows it.
 */
public class SelectCard extends AppCompatActivity {

    /**
     * Set in onCreate and read by every click listener afterwards.
     */
    TarotApp app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_card);

        app = (TarotApp) getApplication();
        final List<Card> cards = app.getCards();
        LinearLayout cardRow = findViewById(R.id.cardRow);
        for(int i = 0; i < cards.size(); i++) {
            // A final copy of i for the listener, so each card back keeps its own index; for
            // example, the second one stores 1.
            final int position = i;
            ImageView cardBack = new ImageView(this);
            cardBack.setImageResource(R.drawable.placeholder);
            cardBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    app.setCardIndex(position);
                    app.setSelectedCard(cards.get(position));
                    showCard(app.getSelectedCard());
                }
            });
            cardRow.addView(cardBack);
        }
    }

    void showCard(Card card) {
        ImageView cardImage = findViewById(R.id.cardImage);
        // CardImageMap lacks some keys, so its value is read only when the key is there.
        if(CardImageMap.imageIds.containsKey(card.getName())) {
            cardImage.setImageResource(CardImageMap.imageIds.get(card.getName()));
        } else {
            // Clears the art so an earlier card's image doesn't stay beside this card's words.
            cardImage.setImageDrawable(null);
        }
        ((TextView) findViewById(R.id.cardTitle)).setText(card.getCardTitle());
        ((TextView) findViewById(R.id.cardDescription)).setText(card.getDescription());
        // The loader applies the default options that TarotApp configured.
        ImageLoader.getInstance().displayImage(card.getImageLocation(), (ImageView) findViewById(R.id.positionImage));
    }
}
