/*
 * Shows a list of the device's system packages with banner and interstitial ads, and hands the
 * tapped row to the detail screen. onCreate prepares the interstitial, sets fullscreen and calls
 * bind. bind scans packages through getInstalledApps, fills the ListView with an AppAdapter and
 * wires the item click. A tap sets Glob.main to the system marker, starts InstalledApkInfoActivity
 * and copies the row into public static fields that the detail screen reads.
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

public class Availableupdate extends Activity {

    ImageView backButton;
    ListView appListView;
    PackageInfo currentPackageInfo;
    private List<AppList> installedApps;

    private InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availableupdate);

        // createAdmobFullAd must run before loadAdmobAd, because loadAdmobAd calls loadAd on
        // mInterstitialAdMob without a null check.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        bind();
    }

    private void bind() {
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new BackClickListener(this));
        appListView = findViewById(R.id.installed_app_list);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId( getString(R.string.banner));
        RelativeLayout adContainer = findViewById(R.id.adView);
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());


        final List<AppList> installedApps = getInstalledApps();

        appListView.setAdapter(new AppAdapter(this, installedApps));

        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // The detail screen chooses which class's statics to read by comparing Glob.main
                // with Glob.system, so this value must be set before that screen's onCreate runs.
                Glob.main = Glob.system;
                startActivity(new Intent(Availableupdate.this, InstalledApkInfoActivity.class));
                // These statics are assigned after startActivity returns. The new activity's
                // onCreate runs later on the main thread, after this handler has finished, so it
                // sees this row's values.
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
     * Static so that InstalledApkInfoActivity can read the chosen row without Intent extras. Each
     * tap overwrites the previous values, and they last only as long as the process.
     */
    public static String Appname,packageData,versiondata;
    public static Drawable app_icon;
    public static PackageInfo packageInfo;
    public static double newVersion;

    /*
    * get installed Apps
    * */
    private List<AppList> getInstalledApps()
    {
        List<AppList> res = new ArrayList<AppList>();

        // Flag 0 asks PackageManager for basic package data only, which is enough for the label,
        // icon, versions and install times.
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for(int i=0;i<packs.size();i++) {
            currentPackageInfo = packs.get(i);
            // Keeps only packages whose FLAG_SYSTEM bit is set. InstallApp uses the negated test,
            // so the two lists split the installed packages between them.
            if(isSystemPackage(currentPackageInfo))
            {
                String app_name = currentPackageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                Drawable app_icon = currentPackageInfo.applicationInfo.loadIcon(getPackageManager());
                String package_name = currentPackageInfo.packageName;
                String version = currentPackageInfo.versionName;
                String install_time = formatDate(currentPackageInfo.firstInstallTime);
                String last_update_time = formatDate(currentPackageInfo.lastUpdateTime);
                double versionCode = currentPackageInfo.versionCode;
                res.add(new AppList(app_name, app_icon, package_name, version, install_time, last_update_time,currentPackageInfo,versionCode));
            }
        }
        return res;
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long time){
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm");

        return formatter.format(new Date(time));
    }

    /*
    * check whether the package is a system app
    * */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        // The bitwise AND isolates the system bit, so any flags value with FLAG_SYSTEM set gives a
        // non-zero result and returns true.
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

    /**
     * Create admob fullscreen AD
     */
    private InterstitialAd createAdmobFullAd(){
        final InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId( getString(R.string.interstitial));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {


            }
            @Override
            public void onAdClosed() {
                // Starting a fresh load once the shown ad closes lets isLoaded become true again
                // for a later back tap.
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
    public void loadAdmobAd(){
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Show Admob full screen AD
     */
    private void showAdmobInterstitial() {
        // Showing is skipped when no ad has finished loading, so leaving the screen never waits
        // for an ad.
        if(mInterstitialAdMob!=null && mInterstitialAdMob.isLoaded()){
            mInterstitialAdMob.show();
        }
    }


    class BackClickListener implements View.OnClickListener {

        final Availableupdate activity;

        BackClickListener(Availableupdate activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            showAdmobInterstitial();
            activity.finish();
        }
    }
}
