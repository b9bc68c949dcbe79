/*
 * Checks the settings screen under Robolectric: opening it should show one interstitial, and each
 * list pick should be stored in the Fish3D preferences as an int under its own key.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreferenceFactoryTest {

	@Test
	public void aPickLandsInTheWallpapersPreferencesAsAnIntAndTheInterstitialShows() {
		PreferenceFactory screen = Robolectric.setupActivity(PreferenceFactory.class);
		// Runs the ad load that the InterstitialAd posts to the main looper; the assertion then
		// expects its show() to have logged exactly once under that tag.
		ShadowLooper.idleMainLooper();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		// Each row holds the list's key on the screen, the key it is stored under in Fish3D, and
		// the string picked; no value is 0, so the getInt default cannot pass by accident.
		String[][] picks = {{"bglist", "bg", "2"}, {"ripple", "ripple", "3"}, {"fishlist", "noKOi", "7"}, {"fishspeed", "speed", "2"}};
		SharedPreferences fish3D = screen.getSharedPreferences("Fish3D", Context.MODE_PRIVATE);
		for (String[] pick : picks) {
			((ListPreference) screen.findPreference(pick[0])).setValue(pick[2]);
			assertEquals(pick[0], Integer.parseInt(pick[2]), fish3D.getInt(pick[1], 0));
		}
	}
}
