/*
 * Checks two areas of Glob. The preference getters and setters are backed by the SharedPreferences
 * file named after the app's package. CheckNet reports the connection state of the active network.
 */
package com.quick.apps.softwareupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class GlobTest {

    @Test
    public void preferencesLiveInThePackageFileWithTheirDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the getters fall back to false for booleans and to 1, not 0, for
        // ints.
        assertFalse(Glob.getBoolPref(context, "rated"));
        assertEquals(1, Glob.getPref(context, "count"));

        Glob.setBoolPref(context, "rated", true);
        Glob.setPref(context, "count", 7);
        // Reading the file directly with different defaults (false and 0) proves the setters wrote
        // the values, rather than the getters defaulting to them.
        assertTrue(context.getSharedPreferences("com.quick.apps.softwareupdate", Context.MODE_PRIVATE).getBoolean("rated", false));
        assertEquals(7, context.getSharedPreferences("com.quick.apps.softwareupdate", Context.MODE_PRIVATE).getInt("count", 0));
        assertTrue(Glob.getBoolPref(context, "rated"));
        assertEquals(7, Glob.getPref(context, "count"));
    }

    @Test
    public void checkNetAnswersWhetherTheActiveNetworkIsConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network marked available and connected makes CheckNet answer true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(Glob.CheckNet(context));
        // The network is still available but disconnected, so availability alone does not make
        // CheckNet answer true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Glob.CheckNet(context));
    }
}
