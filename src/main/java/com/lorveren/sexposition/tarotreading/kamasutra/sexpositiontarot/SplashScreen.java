/*
 * Starts the app: each time it is created it sets up the StartApp ad SDK, bumps the stored launch
 * count and, if the network is up, runs a TarotLoader with itself as callback; otherwise it shows
 * a no-internet dialog. The cards come back through onTarotLoaded, which stores a non-empty list
 * in TarotApp and, 500 ms later, replaces this screen with SelectCard through handler and
 * navigateRunnable. onDestroy cancels both the download and that pending navigation.
 */
package com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.callback.TarotCallback;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.model.Card;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.AppUtils;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.TarotLoader;
import com.lorveren.sexposition.tarotreading.kamasutra.sexpositiontarot.util.TarotPrefs;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

public class SplashScreen extends AppCompatActivity implements TarotCallback {

    TarotLoader loader;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    TarotPrefs prefs;
    TarotApp app;
    Handler handler;
    /**
     * Counts back presses for this activity instance only; it starts at 0 each time the activity
     * is created and is not persisted.
     */
    int backPressCount = 0;
    Runnable navigateRunnable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
          StartAppAd.disableSplash();
          StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_splash_screen);

        app = (TarotApp) getApplication();
        loader = new TarotLoader(this,this);

        prefs = new TarotPrefs(this);
        // Each creation adds one to the stored count, so the first launch reads 1; onBackPressed
        // compares against this value.
        prefs.setLaunchCount(prefs.getLaunchCount()+1);

        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .showImageOnLoading(R.drawable.placeholder)
                .build();
        imageLoader.init(ImageLoaderConfiguration.createDefault(SplashScreen.this));

        if(AppUtils.isNetworkAvailable(this)) {
            // onPostExecute reaches onTarotLoaded through the main thread's message queue, so it
            // cannot run before onCreate returns, and handler and navigateRunnable below are set
            // in time. The array becomes the task's whole params array; its runtime type must be
            // StringBuilder[] because doInBackground casts it, and its contents are never read.
            loader.execute(new StringBuilder[1]);
        } else {
            // No loader runs on this path, so onTarotLoaded is never called and the screen stays
            // until the dialog's OK button calls finish().
            showErrorDialog(getResources().getString(R.string.no_internet),this);
        }

        handler = new Handler();
        navigateRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreen.this,SelectCard.class);
                startActivity(intent);
                // finish() removes the splash from the back stack, so Back from SelectCard does
                // not return here.
                finish();
            }
        };
    }

    @Override
    public void onTarotLoaded(List<Card> cards) {
        // An empty or null list leaves TarotApp's previous list in place, but the navigation below
        // still happens.
        if((cards != null)&& (cards.size() > 0)) {
            Log.d("result", cards.toString());
            try {
                app = (TarotApp) getApplication();
                app.setCards(cards);
            } catch (Exception e) { e.printStackTrace(); }
        } else {
            System.out.println("Null tarot list");
        }
        handler.postDelayed(navigateRunnable,500);
    }

    /**
     * Leaving the splash cancels a download still running and a navigation still waiting, so
     * SelectCard does not open after the user has left.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loader.cancel(true);
        handler.removeCallbacks(navigateRunnable);
    }

    @Override
    public void onBackPressed() {
        backPressCount++;
        // On the 3rd and 7th launch, the first back press asks for a rating
        if(((prefs.getLaunchCount() == 3) || prefs.getLaunchCount() == 7) && backPressCount == 1) {
            // The dialog only dismisses itself, so the activity stays; with backPressCount now 1,
            // the next press goes to super and leaves. Example: on launch 3 the first press shows
            // the dialog and the second exits, while on launch 4 the first press exits.
            showRateDialog(this);
        } else {
            super.onBackPressed();
        }
    }

    public void showRateDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // requestFeature once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.findViewById(R.id.btnRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.rateApp(SplashScreen.this);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btnNoThanks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showErrorDialog(String message, Context context) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        if(message.equals(getResources().getString(R.string.no_internet))) {
            alertDialog.setIcon(R.drawable.internet);
        }
        alertDialog.setTitle(getResources().getString(R.string.app_name));
        alertDialog.setMessage(message);
        // Cancelling with the Back key only dismisses the dialog; finish() runs solely from the OK
        // button.
        alertDialog.setCancelable(true);
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        alertDialog.show();
    }
}
