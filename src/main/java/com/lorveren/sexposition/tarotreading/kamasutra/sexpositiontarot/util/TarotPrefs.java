/*
 * Stores the launch count in the private SharedPreferences file "Sex_Tarot" under launch_count,
 * reading 0 when it was never set.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TarotPrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static TarotPrefs instance;

    public TarotPrefs() {}

    public static void initialize(Context context) {
        instance = new TarotPrefs(context);
    }

    public TarotPrefs(Context context) {
        prefs = context.getSharedPreferences("Sex_Tarot", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public int getLaunchCount() {
        return prefs.getInt("launch_count", 0);
    }

    public void setLaunchCount(int launchCount) {
        // commit() writes synchronously, so the new count is stored before SplashScreen continues.
        editor.putInt("launch_count", launchCount).commit();
    }
}
