/*
 * Shows details for the package last tapped in one of the two list screens and offers to launch it
 * or open its store page. onCreate loads the interstitial and banner, then copies the row from
 * InstallApp's or Availableupdate's public statics depending on Glob.main. It finishes at once if
 * no PackageInfo was found. Otherwise bind shows the icon, name and version, and setValues fills
 * in the target SDK and path and wires the two action listeners.
 */
package com.quick.apps.softwareupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class InstalledApkInfoActivity extends Activity {

    ImageView iconView;
    TextView appNameView, versionView, targetSdkView, pathView;
    RelativeLayout openLayout, updateLayout;

    String appName, packageName;
    PackageInfo packageInfo;
    Drawable icon;

    Double newVersion;

    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_apk_info);

        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();


        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId( getString(R.string.banner));
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // Glob.main is compared by its text. When it matches neither marker, all five fields stay
        // null and the null check below ends the screen.
        if (Glob.main.equals(Glob.install)) {
            packageName = InstallApp.packageData;
            packageInfo = InstallApp.packageInfo;
            // The static double is autoboxed into the Double field.
            newVersion = InstallApp.newVersion;
            icon = InstallApp.app_icon;
            appName = InstallApp.Appname;
        } else if (Glob.main.equals(Glob.system)) {
            packageInfo = Availableupdate.packageInfo;
            packageName = Availableupdate.packageData;
            newVersion = Availableupdate.newVersion;
            icon = Availableupdate.app_icon;
            appName = Availableupdate.Appname;
        }
        // After the process was restarted no row is held here: go back to the list.
        if (packageInfo == null) {
            finish();
            return;
        }

        bind();
        setValues();

    }

    private void bind() {
        iconView = findViewById(R.id.icon_iv);
        iconView.setImageDrawable(icon);
        appNameView = findViewById(R.id.appname_tv);
        appNameView.setText(appName);
        versionView = findViewById(R.id.version_tv);
        // The version is read from the statics again rather than from a field, chosen by the same
        // Glob.main test; for example, a versionName of 2.1 shows as Version:2.1.
        versionView.setText("Version:" + (Glob.main.equals(Glob.system) ? Availableupdate.versiondata : InstallApp.versiondata));
        targetSdkView = findViewById(R.id.targetsdk_tv);
        pathView = findViewById(R.id.path_tv);
        openLayout = findViewById(R.id.open_rel);
        updateLayout = findViewById(R.id.update_rel);

    }

    @SuppressLint("NewApi")
    private void setValues() {
        // targetSdkVersion is an int turned into text, so 28 shows as Target Sdk Version: 28.
        targetSdkView.setText("Target Sdk Version: " + Integer.toString(packageInfo.applicationInfo.targetSdkVersion));
        // sourceDir is the path of the package's base APK file.
        pathView.setText("Path: " + packageInfo.applicationInfo.sourceDir);

        openLayout.setOnClickListener(new LaunchClickListener(this));
        updateLayout.setOnClickListener(new MarketClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed runs first, and the interstitial is then shown only if it has
        // already loaded.
        showAdmobInterstitial();
        finish();
    }

    /**
     * Create admob fullscreen AD
     */
    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId( getString(R.string.interstitial));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdClosed() {
                // Reloading after the ad closes gives a fresh ad for a later back press in this
                // same activity.
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {

            }
        });
        return ad;
    }

    /**
     * Load admob fullscreen AD
     */
    public void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Show Admob full screen AD
     */
    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    class LaunchClickListener implements View.OnClickListener {

        final InstalledApkInfoActivity activity;

        LaunchClickListener(InstalledApkInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            try {
                PackageManager pm = activity.getPackageManager();
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity. Any exception thrown while starting it is caught and only printed.
                Intent launchIntent = pm.getLaunchIntentForPackage(activity.packageName);
                activity.startActivity(launchIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MarketClickListener implements View.OnClickListener {

        final InstalledApkInfoActivity activity;

        MarketClickListener(InstalledApkInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            try {
                // Tries the store app's market scheme first. If no activity handles it, the
                // ActivityNotFoundException triggers the fallback to the store's web page.
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                );
            } catch (ActivityNotFoundException e) {
                activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName))
                );
            }
        }
    }
}
