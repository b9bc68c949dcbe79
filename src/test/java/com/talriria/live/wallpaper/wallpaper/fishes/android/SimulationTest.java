/*
 * Steps one fish's Simulation by hand after the host has loaded the scene, checking that
 * setTranslationAndRot wraps the path angle and brings a raised angleFactor back down.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimulationTest {

	@Test
	public void thePathWrapsAfter359AndADartEasesBackToTheChosenSpeed() {
		WallpaperHost host = new WallpaperHost();
		host.start();
		host.frames(1);
		Simulation fish = host.pond.rotationAndTrans[0];

		// 359.5 is past 359, so the next step must wrap; afterwards angle1 is expected to equal
		// angleFactor, and randomY to lie in [3.5, 6].
		fish.angle1 = 359.5f;
		fish.setTranslationAndRot(0);
		assertEquals(fish.angleFactor, fish.angle1, 0);
		assertTrue(fish.randomY >= 3.5f && fish.randomY <= 6f);

		// 1.5 is the dart value the host looks for; it should fall to within 0.01 of 1 within 100
		// steps, then settle on the fish's angle.
		fish.angleFactor = 1.5f;
		for (int i = 0; i < 100; i++) fish.setTranslationAndRot(0);
		assertEquals(1f, fish.angleFactor, 0.01f);
		for (int i = 0; i < 200; i++) fish.setTranslationAndRot(0);
		assertEquals(fish.angle, fish.angleFactor, 0.006f);
		host.stop();
	}
}
