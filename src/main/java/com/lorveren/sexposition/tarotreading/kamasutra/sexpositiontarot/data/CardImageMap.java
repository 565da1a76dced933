/*
 * Resolves a card key to the drawable resource ID of its picture through one static HashMap built
 * when the class is first loaded. Keys are lowercase with no spaces: major arcana keys are "the"
 * plus the name, except wheeloffortune, and suit cards are rank, "of" and suit, for 75 entries in
 * all. A lookup with any other string, including a differently cased one, returns null.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.data;

import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.R;

import java.util.HashMap;

public class CardImageMap {

    /**
     * Values are boxed Integers, so assigning a missing key's null result directly to an int
     * throws NullPointerException.
     */
    public static HashMap<String,Integer> imageIds;

    static {
        // The double braces create an anonymous HashMap subclass whose instance initializer runs
        // the put calls once; HashMap matches keys exactly, so case and spelling must agree with
        // the caller's key.
        imageIds = new HashMap<String,Integer>() {{

            // Entries are in alphabetical key order, which places the "the" major arcana between
            // tenofwands and threeofcups.
            put("aceofcups",R.drawable.aceofcups);
            put("aceofpentacles",R.drawable.aceofpentacles);
            put("aceofswords",R.drawable.aceofswords);
            put("aceofwands",R.drawable.aceofwands);
            put("eightofcups",R.drawable.eightofcups);
            put("eightofpentacles",R.drawable.eightofpentacles);
            put("eightofwands",R.drawable.eightofwands);
            put("fiveofcups",R.drawable.fiveofcups);
            put("fiveofpentacles",R.drawable.fiveofpentacles);
            put("fiveofswords",R.drawable.fiveofswords);
            put("fiveofwands",R.drawable.fiveofwands);
            put("fourofcups",R.drawable.fourofcups);
            put("fourofpentacles",R.drawable.fourofpentacles);
            put("fourofswords",R.drawable.fourofswords);
            put("fourofwands",R.drawable.fourofwands);
            put("kingofcups",R.drawable.kingofcups);
            put("kingofpentacles",R.drawable.kingofpentacles);
            put("kingofswords",R.drawable.kingofswords);
            put("kingofwands",R.drawable.kingofwands);
            put("knightofcups",R.drawable.knightofcups);
            put("knightofpentacles",R.drawable.knightofpentacles);
            put("knightofswords",R.drawable.knightofswords);
            put("knightofwands",R.drawable.knightofwands);
            put("nineofcups",R.drawable.nineofcups);
            put("nineofpentacles",R.drawable.nineofpentacles);
            put("nineofwands",R.drawable.nineofwands);
            put("pageofcups",R.drawable.pageofcups);
            put("pageofpentacles",R.drawable.pageofpentacles);
            put("pageofswords",R.drawable.pageofswords);
            put("pageofwands",R.drawable.pageofwands);
            put("queenofcups",R.drawable.queenofcups);
            put("queenofpentacles",R.drawable.queenofpentacles);
            put("queenofswords",R.drawable.queenofswords);
            put("queenofwands",R.drawable.queenofwands);
            put("sevenofcups",R.drawable.sevenofcups);
            put("sevenofpentacles",R.drawable.sevenofpentacles);
            put("sevenofswords",R.drawable.sevenofswords);
            put("sevenofwands",R.drawable.sevenofwands);
            put("sixofcups",R.drawable.sixofcups);
            put("sixofpentacles",R.drawable.sixofpentacles);
            put("sixofswords",R.drawable.sixofswords);
            put("sixofwands",R.drawable.sixofwands);
            put("tenofcups",R.drawable.tenofcups);
            put("tenofpentacles",R.drawable.tenofpentacles);
            put("tenofwands",R.drawable.tenofwands);
            // Major arcana keys keep the article, so Death is thedeath and Justice is thejustice.
            put("thechariot",R.drawable.thechariot);
            put("thedeath",R.drawable.thedeath);
            put("thedevil",R.drawable.thedevil);
            put("theemperor",R.drawable.theemperor);
            put("theempress",R.drawable.theempress);
            put("thefool",R.drawable.thefool);
            put("thehangedman",R.drawable.thehangedman);
            put("thehierophant",R.drawable.thehierophant);
            put("thehermit",R.drawable.thehermit);
            put("thehighpriestess",R.drawable.thehighpriestess);
            put("thejudgement", R.drawable.thejudgement);
            put("thejustice",R.drawable.thejustice);
            put("thelovers",R.drawable.thelovers);
            put("themagician",R.drawable.themagician);
            put("themoon",R.drawable.themoon);
            put("thestar",R.drawable.thestar);
            put("thestrength",R.drawable.thestrength);
            put("thesun",R.drawable.thesun);
            put("thetemperance",R.drawable.thetemperance);
            put("thetower",R.drawable.thetower);
            put("theworld",R.drawable.theworld);
            put("threeofcups",R.drawable.threeofcups);
            put("threeofpentacles",R.drawable.threeofpentacles);
            put("threeofswords",R.drawable.threeofswords);
            put("threeofwands",R.drawable.threeofwands);
            put("twoofcups",R.drawable.twoofcups);
            put("twoofpentacles",R.drawable.twoofpentacles);
            put("twoofswords",R.drawable.twoofswords);
            put("twoofwands",R.drawable.twoofwands);
            // The one major arcana key without "the".
            put("wheeloffortune",R.drawable.wheeloffortune);
        }
        };
    }
}
