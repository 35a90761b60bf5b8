/*
 * Starts the app from its launch intent and checks that HomeActivity is the launcher screen and
 * that its adView container holds a banner. Each choice must record the chosen list in Glob.main
 * and start that list's activity. Back must finish the screen.
 */
package com.quick.apps.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeWhoseChoicesOpenTheirListsAndBackFinishes() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quick.apps.softwareupdate");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The banner must be the container's first child.
        assertTrue(((ViewGroup) home.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);

        home.findViewById(R.id.system_app).performClick();
        // The click stores Glob.system in Glob.main; the second click below replaces it with
        // Glob.install.
        assertEquals(Glob.system, Glob.main);
        assertEquals(Availableupdate.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.installed_app).performClick();
        assertEquals(Glob.install, Glob.main);
        assertEquals(InstallApp.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.ivBack).performClick();
        assertTrue(home.isFinishing());
    }
}
