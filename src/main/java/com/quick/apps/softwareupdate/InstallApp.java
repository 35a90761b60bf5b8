/*
 * Lists the device's non-system packages with banner and interstitial ads, and hands the tapped
 * row to the detail screen. onCreate creates and loads the interstitial, sets fullscreen, calls
 * bind to scan packages and fill the ListView through an AppAdapter, then adds the banner. A row
 * tap sets Glob.main to the install marker, starts InstalledApkInfoActivity and fills public
 * static fields with that row for the detail screen to read. The back icon shows the interstitial
 * if it is ready, then closes the screen.
 */
package com.quick.apps.softwareupdate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quick.apps.softwareupdate.Adapter.AppAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InstallApp extends Activity {

    ImageView backButton;
    ListView appListView;
    PackageInfo currentPackageInfo;
    private List<AppList> installedApps;

    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_app);

        // The ad object must exist before loadAdmobAd, which calls loadAd on it without a null
        // check. onAdClosed later reloads through the same method.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // bind relies on findViewById, so setContentView above must already have run. The banner
        // is added afterwards into the adView container of the same layout.
        bind();
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId( getString(R.string.banner));
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    private void bind() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new BackClickListener(this));
        appListView = findViewById(R.id.installed_app_list);

        // Declared final so the anonymous click listener below can capture it. ListView positions
        // index into this same list that the adapter shows.
        final List<AppList> installedApps = getInstalledApps();

        appListView.setAdapter(new AppAdapter(this, installedApps));

        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // InstalledApkInfoActivity reads InstallApp's statics only when Glob.main equals
                // Glob.install.
                Glob.main = Glob.install;
                startActivity(new Intent(InstallApp.this, InstalledApkInfoActivity.class));
                // Assigned after startActivity. The detail activity's onCreate runs on the main
                // thread after this handler returns, so it reads this row's values.
                Appname = installedApps.get(position).getName();
                packageData = installedApps.get(position).getStrPackageName();
                versiondata = installedApps.get(position).getStrCurrentVersion();
                app_icon = installedApps.get(position).getIcon();
                packageInfo = installedApps.get(position).getPackageInfo();
                newVersion = installedApps.get(position).getNewVersion();

            }
        });
    }


    /**
     * These are separate from Availableupdate's statics with the same names, so each list keeps
     * its own last tapped row. Each tap here overwrites the previous one.
     */
    public static String Appname, packageData, versiondata;
    public static Drawable app_icon;
    public static PackageInfo packageInfo;
    public static double newVersion;
    /*
      * get installed Apps
      * */
    private List<AppList> getInstalledApps() {
        List<AppList> res = new ArrayList<AppList>();
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packs.size(); i++) {
            currentPackageInfo = packs.get(i);

            // Negated system test: a package appears here only when FLAG_SYSTEM is clear, which
            // makes this list the complement of Availableupdate's list.
            if (!isSystemPackage(currentPackageInfo)) {
                String app_name = currentPackageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                Drawable app_icon = currentPackageInfo.applicationInfo.loadIcon(getPackageManager());
                String package_name = currentPackageInfo.packageName;
                String version = currentPackageInfo.versionName;
                String install_time = formatDate(currentPackageInfo.firstInstallTime);
                String last_update_time = formatDate(currentPackageInfo.lastUpdateTime);
                // The int versionCode is widened to double, so 12 is stored in AppList as 12.0.
                double versionCode = currentPackageInfo.versionCode;
                res.add(new AppList(app_name, app_icon, package_name, version, install_time, last_update_time, currentPackageInfo, versionCode));
            }
        }
        return res;
    }


    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        return formatter.format(new Date(time));
    }

    /*
    * check whether the package is a system app
    * */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        // The bitwise AND keeps only the system bit, and a non-zero result means the package
        // carries FLAG_SYSTEM.
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    Handler handler = new Handler();
    Runnable delayRunnable = new DelayRunnable(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts the runnable again, 4000 ms later. Since run is empty, firing it
        // changes nothing.
        handler.postDelayed(delayRunnable, 4000L);
    }


    class DelayRunnable implements Runnable {

        final InstallApp activity;

        DelayRunnable(InstallApp activity) {
            this.activity = activity;
        }

        @Override
        public void run() {

        }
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
        // Showing is skipped until a load has finished, so closing the screen never waits on the
        // ad network.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }


    class BackClickListener implements View.OnClickListener {

        final InstallApp activity;

        BackClickListener(InstallApp activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The ad is shown before finish, so when it is ready it covers the screen as this
            // activity closes.
            showAdmobInterstitial();
            activity.finish();
        }
    }
}
