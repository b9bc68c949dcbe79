/*
 * Checks the ripple water through the host: in ripple mode drops reach the height field, and one
 * drop spreads a point per step, then dies away.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WaterDropTest {

	WallpaperHost host = new WallpaperHost();

	/**
	 * Largest absolute height; 0 for flat water.
	 */
	static float highest(float[] height) {
		float highest = 0;
		for (float h : height) highest = Math.max(highest, Math.abs(h));
		return highest;
	}

	@Test
	public void rippleModeDropsOnTheWater() {
		host.start();
		host.frames(1);
		// drops counts the frames in which the host saw pond.elapsedTime change.
		assertTrue(host.drops > 0);
		host.frame();
		assertTrue(highest(host.pond.waterDrop.height) > 0);
		host.stop();
	}

	@Test
	public void aDropLiftsTheWaterThenReachesTheNeighboursAndDiesAway() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Fish3D", Context.MODE_PRIVATE).edit().putInt("ripple", 3).commit();
		host.start();
		host.frames(1);
		WaterDrop water = host.pond.waterDrop;
		// On the host's 480×800 screen, (240, 400) falls at column 240·32/480 = 16 and row
		// 400·48/800 = 24.
		int point = 24 * WaterDrop.WIDTH + 16;

		water.generateDrop(240, 400);
		assertEquals(WaterDrop.DROP, water.height[point], 0);
		water.render(1);
		assertTrue(water.height[point + 1] > 0 && water.height[point - WaterDrop.WIDTH] > 0);
		// Each render moves the wave one point, so point+3 is first reached on the third step.
		assertEquals(0, water.height[point + 3], 0);
		for (int i = 0; i < 2; i++) water.render(1);
		assertTrue(water.height[point + 3] != 0);
		// With DAMPING at 0.98 per step, 600 steps are expected to flatten every point below 0.01.
		for (int i = 0; i < 600; i++) water.render(1);
		assertTrue(highest(water.height) < 0.01f);
		host.stop();
	}
}
