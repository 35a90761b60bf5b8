/*
 * Holds one installed package as a list row: label, icon, package name, version name, two
 * preformatted timestamp strings, the PackageInfo it came from and a numeric value. The two list
 * screens build each row through the constructor, and the adapter and the click handlers read it
 * back through the getters. Name and icon are set only by the constructor, while most other fields
 * also have setters.
 */
package com.quick.apps.softwareupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppList {

    private String name, strPackageName;
    private String strCurrentVersion;
    public String install_time;
    public String last_update_time;
    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public String getInstall_time() {
        return install_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    PackageInfo packageInfo;

    Drawable icon;
    /**
     * A boxed Double, but the constructor always stores a primitive argument here. Both list
     * screens pass the package's versionCode, so it holds a whole number such as 42.0.
     */
    private Double NewVersion;

    public double getNewVersion() {
        return NewVersion;
    }

    public void setNewVersion(double newVersion) {
        NewVersion = newVersion;
    }

    /**
     * Argument order matters: the two timestamp strings come after the version string.
     * applicationInfo is not set here, so getApplicationInfo returns null until setApplicationInfo
     * is called.
     */
    public AppList(String name, Drawable icon, String strPackageName, String strCurrentVersion, String install_time, String last_update_time, PackageInfo packageInfo,double NewVersion) {
        this.name = name;
        this.icon = icon;
        this.strPackageName = strPackageName;
        this.strCurrentVersion = strCurrentVersion;
        this.install_time = install_time;
        this.last_update_time = last_update_time;
        this.packageInfo = packageInfo;
        this.NewVersion = NewVersion;
    }

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ApplicationInfo applicationInfo;

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getStrPackageName() {
        return strPackageName;
    }

    public void setStrPackageName(String strPackageName) {
        this.strPackageName = strPackageName;
    }

    public String getStrCurrentVersion() {
        return strCurrentVersion;
    }

    public void setStrCurrentVersion(String strCurrentVersion) {
        this.strCurrentVersion = strCurrentVersion;
    }

}
