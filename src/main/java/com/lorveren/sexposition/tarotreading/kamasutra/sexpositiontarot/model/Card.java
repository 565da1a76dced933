/*
 * Plain data holder for one feed entry, filled by CardParser through its setters; each field keeps
 * the string read from the JSON unchanged.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model;

import android.graphics.Bitmap;

public class Card {

    /**
     * name comes from cardname and imageLocation from positionimagelocation in the feed entry.
     */
    String name;
    String imageLocation;
    String cardTitle;
    String positionTitle;
    String description;
    Bitmap bitmap = null;

    public String getCardTitle() { return cardTitle; }

    public String getDescription() { return description; }


    public void setCardTitle(String cardTitle) { this.cardTitle = cardTitle; }

    public void setPositionTitle(String positionTitle) { this.positionTitle = positionTitle; }

    public void setDescription(String description) { this.description = description; }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
