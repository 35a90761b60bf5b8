/*
 * Shows the home menu with a banner ad and two entries that open either the system-app list or the
 * installed-app list. Each entry's listener records its choice in Glob.main before starting the
 * list screen. The back icon closes the screen, and every onResume schedules a delayed runnable on
 * the main-thread handler.
 */
package com.quick.apps.softwareupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HomeActivity extends Activity {

    ImageView backButton;
    LinearLayout systemAppLayout,installedAppLayout;


    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    Handler handler = new Handler();
    Runnable delayRunnable = new DelayRunnable(this);


    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Unlike Glob.CheckNet, this also counts a connection that is still being set up as
        // online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId( getString(R.string.banner));
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        backButton = findViewById(R.id.ivBack);
        // The listener keeps a reference to this activity and calls finish on it, so the home
        // screen closes without showing an ad.
        backButton.setOnClickListener(new BackClickListener(this));

        systemAppLayout = findViewById(R.id.system_app);
        systemAppLayout.setOnClickListener(new SystemAppClickListener(this));

        installedAppLayout = findViewById(R.id.installed_app);
        installedAppLayout.setOnClickListener(new InstalledAppClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts the same runnable again, 4000 ms later. Its run body is empty, so
        // firing has no visible effect.
        handler.postDelayed(delayRunnable, 4000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    class BackClickListener implements View.OnClickListener {

        final HomeActivity activity;

        BackClickListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }


    class DelayRunnable implements Runnable {

        final HomeActivity activity;

        DelayRunnable(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {

        }
    }


    class SystemAppClickListener implements View.OnClickListener {

        final HomeActivity activity;

        SystemAppClickListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The marker is set before startActivity so that the value is already in place when
            // the next screen starts.
            Glob.main = Glob.system;
            activity.startActivity(new Intent(activity, Availableupdate.class));
        }
    }

    class InstalledAppClickListener implements View.OnClickListener {

        final HomeActivity activity;

        InstalledAppClickListener(HomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Glob.main = Glob.install;
            activity.startActivity(new Intent(activity, InstallApp.class));
        }
    }
}
