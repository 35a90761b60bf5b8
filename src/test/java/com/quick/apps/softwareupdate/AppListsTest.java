/*
 * Drives the home screen, both app lists and the details screen under Robolectric, with a shadowed
 * package manager holding one system package and one user package. Each test opens a list through
 * a home screen choice and reads rows as views built by the adapter. Tapping a row starts the
 * details screen with StartApp.start, so every screen runs from the intent the previous one fired.
 * The default time zone is set to UTC for each test and restored afterwards, so the shown times do
 * not depend on the host.
 */
package com.quick.apps.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The two lists, opened from the home screen, and the detail screen that a tapped row opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {

    /**
     * Read when JUnit creates the test instance, before installPackages changes the default, so
     * restoreZone puts back the host's own zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ShadowPackageManager packages;

    @Before
    public void installPackages() {
        // Shown install and update times follow the default zone. With UTC they match the times in
        // the comments below, written day first, then month, year, hours and minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // 2020-01-02 03:04 and 2021-05-06 07:08 UTC
        packages.installPackage(pkg("sys.clock", "Clock", "2.1", 1577934240000L, 1620284880000L, ApplicationInfo.FLAG_SYSTEM));
        // 2022-11-12 13:14 and 2023-03-04 05:06 UTC
        packages.installPackage(pkg("user.notes", "Notes", "3.0", 1668258840000L, 1677906360000L, 0));
        // Only Notes gets a launcher activity, so the open button can start something for Notes
        // and nothing for Clock.
        ComponentName notesMain = new ComponentName("user.notes", "user.notes.Main");
        packages.addActivityIfNotPresent(notesMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(notesMain, launcher);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void systemListShowsOnlySystemPackagesWithTheirSixValuesAndBackCloses() {
        Activity listScreen = openList(R.id.system_app);
        ListView list = listScreen.findViewById(R.id.installed_app_list);
        // Only Clock carries FLAG_SYSTEM, so it is the lone row here.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("Clock", "sys.clock", "Version: 2.1", "Installed: 02-01-2020 03:04", "Updated: 06-05-2021 07:08"),
                row(list, 0));
        listScreen.findViewById(R.id.ivBack).performClick();
        assertTrue(listScreen.isFinishing());
    }

    @Test
    public void installedListShowsOnlyTheOthersWithTheirSixValuesAndBackCloses() {
        Activity listScreen = openList(R.id.installed_app);
        ListView list = listScreen.findViewById(R.id.installed_app_list);
        // Two rows: Notes and the app's own package, neither flagged as system. Their order is not
        // assumed, so Notes is located by package name.
        assertEquals(2, list.getAdapter().getCount());
        int notes = position(list, "user.notes");
        assertEquals(Arrays.asList("Notes", "user.notes", "Version: 3.0", "Installed: 12-11-2022 13:14", "Updated: 04-03-2023 05:06"),
                row(list, notes));
        // With exactly two rows, 1 - notes is the other index: 0 gives 1 and 1 gives 0.
        assertEquals("com.quick.apps.softwareupdate", row(list, 1 - notes).get(1));
        listScreen.findViewById(R.id.ivBack).performClick();
        assertTrue(listScreen.isFinishing());
    }

    @Test
    public void tappedRowOfEachListOpensItsOwnDetails() {
        Activity system = openDetails(R.id.system_app, "sys.clock");
        // The detail texts come from the ApplicationInfo that pkg fills. The target SDK is 29 for
        // a flagged package and 33 otherwise, and the path is built from the package name.
        assertEquals(Arrays.asList("Clock", "Version:2.1", "Target Sdk Version: 29", "Path: /data/app/sys.clock/base.apk"), details(system));
        Activity installed = openDetails(R.id.installed_app, "user.notes");
        assertEquals(Arrays.asList("Notes", "Version:3.0", "Target Sdk Version: 33", "Path: /data/app/user.notes/base.apk"), details(installed));
    }

    @Test
    public void afterTheProcessRestartsTheDetailsCloseAndTheListStillOpensThem() {
        // A restarted process holds Glob's first values.
        Glob.main = "Main";
        // The details screen, started without a tapped row while Glob.main holds its first value,
        // must close itself.
        assertTrue(Robolectric.buildActivity(InstalledApkInfoActivity.class).setup().get().isFinishing());

        // InstallApp started directly, without passing through the home screen, must still list
        // packages and open their details.
        Activity listScreen = StartApp.start(new Intent(RuntimeEnvironment.getApplication(), InstallApp.class));
        assertEquals("Notes", details(tap(listScreen, "user.notes")).get(0));
    }

    @Test
    public void openStartsTheLauncherActivityOrNothing() {
        // Clock has no launcher activity, so the open button must start nothing and leave the
        // details screen open.
        Activity noLauncher = openDetails(R.id.system_app, "sys.clock");
        noLauncher.findViewById(R.id.open_rel).performClick();
        assertNull(shadowOf(noLauncher).getNextStartedActivity());
        assertFalse(noLauncher.isFinishing());

        Activity notes = openDetails(R.id.installed_app, "user.notes");
        notes.findViewById(R.id.open_rel).performClick();
        assertEquals("user.notes.Main", shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateOpensTheStoreOrElseTheStoreWebPage() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no registered activity resolves, so a missing store behaves as it would on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only an http viewer exists so far, so the market link cannot resolve and the store web
        // page is started instead.
        viewer("web.browser", "http");
        Activity notes = openDetails(R.id.installed_app, "user.notes");
        notes.findViewById(R.id.update_rel).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=user.notes",
                shadowOf(notes).getNextStartedActivity().getDataString());

        // Once a market viewer exists, the same click starts the market link.
        viewer("app.store", "market");
        notes.findViewById(R.id.update_rel).performClick();
        assertEquals("market://details?id=user.notes", shadowOf(notes).getNextStartedActivity().getDataString());
    }

    private static PackageInfo pkg(String name, String label, String version, long installed, long updated, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        info.firstInstallTime = installed;
        info.lastUpdateTime = updated;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.targetSdkVersion = flags == 0 ? 33 : 29;
        info.applicationInfo.sourceDir = "/data/app/" + name + "/base.apk";
        return info;
    }

    private void viewer(String packageName, String scheme) {
        ComponentName component = new ComponentName(packageName, packageName + ".View");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity starts carry CATEGORY_DEFAULT, so the filter must list it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(component, filter);
    }

    private static Activity openList(int choice) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(choice).performClick();
        // The home click sets Glob.main and fires the list's intent. Starting that intent
        // reproduces the real navigation.
        return StartApp.start(shadowOf(home).getNextStartedActivity());
    }

    private static Activity openDetails(int choice, String packageName) {
        return tap(openList(choice), packageName);
    }

    private static Activity tap(Activity listScreen, String packageName) {
        ListView list = listScreen.findViewById(R.id.installed_app_list);
        int position = position(list, packageName);
        // The row view is built fresh, and the id passed equals the position, as getItemId
        // returns.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The item click fires the details intent, which is then started as Android would.
        return StartApp.start(shadowOf(listScreen).getNextStartedActivity());
    }

    private static int position(ListView list, String packageName) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Index 1 is the package name, because row returns the name first.
            if (row(list, i).get(1).equals(packageName)) {
                return i;
            }
        }
        throw new AssertionError(packageName + " is not listed");
    }

    /** The row's texts as the user sees them; its icon must show too. */
    private static List<String> row(ListView list, int position) {
        // A null convertView makes the adapter inflate a new row, so earlier reads never affect
        // this one.
        View row = list.getAdapter().getView(position, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.row_icon)).getDrawable());
        return texts(row, R.id.row_name, R.id.row_package, R.id.row_version, R.id.row_install_time, R.id.row_update_time);
    }

    private static List<String> details(Activity screen) {
        assertNotNull(((ImageView) screen.findViewById(R.id.icon_iv)).getDrawable());
        // The detail views are looked up from the window's decor view, which covers the whole
        // screen.
        return texts(screen.getWindow().getDecorView(), R.id.appname_tv, R.id.version_tv, R.id.targetsdk_tv, R.id.path_tv);
    }

    private static List<String> texts(View parent, int... ids) {
        List<String> texts = new ArrayList<String>();
        for (int id : ids) {
            texts.add(((TextView) parent.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
