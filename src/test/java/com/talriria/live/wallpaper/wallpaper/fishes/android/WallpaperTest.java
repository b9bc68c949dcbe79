/*
 * Drives the whole wallpaper through WallpaperHost and checks what a user would see. It covers
 * four cases: only the chosen number of fish move, a tap on a fish makes it dart, settings picked
 * while hidden apply on resume, and the model batches free their shaders on destroy. Each test
 * starts and stops its own host.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	WallpaperHost host = new WallpaperHost();

	Vector3[] positions() {
		Vector3[] positions = new Vector3[7];
		for (int i = 0; i < 7; i++) positions[i] = host.pond.instances.get(i).transform.getTranslation(new Vector3());
		return positions;
	}

	@Test
	public void drawsTheChosenNumberOfFishSwimmingAndTurnsTheLeaves() {
		// Written before start so that the pond reads three fish when it loads.
		RuntimeEnvironment.getApplication().getSharedPreferences("Fish3D", Context.MODE_PRIVATE).edit().putInt("noKOi", 3).commit();
		host.start();
		host.frames(1);
		Vector3[] before = positions();
		Quaternion leaf = host.pond.load.green_leaf.transform.getRotation(new Quaternion());
		host.frames(10);
		Vector3[] after = positions();
		// All seven instances exist, but only the first three are expected to move in ten frames.
		for (int i = 0; i < 7; i++) assertEquals("fish " + i + " swims", i < 3, !before[i].epsilonEquals(after[i]));
		assertNotEquals(leaf, host.pond.load.green_leaf.transform.getRotation(new Quaternion()));
		host.stop();
	}

	@Test
	public void aTapOnAFishMakesItDartAndATapBesideItDoesNot() {
		host.start();
		host.frames(1);
		Vector2 fish = host.aimAt(2);
		// 100 pixels below the centre is meant to miss the fish's hit area; tap returns false if
		// the engine asked for no touches.
		assertTrue("touches delivered", host.tap(fish.x, fish.y + 100));
		host.frame();
		assertTrue(host.pond.rotationAndTrans[2].angleFactor < 1.5f);
		fish = host.aimAt(2);
		host.tap(fish.x, fish.y);
		host.frame();
		// Exactly 1.5 is the dart value, so the tap on the centre must hit.
		assertEquals(1.5f, host.pond.rotationAndTrans[2].angleFactor, 0);
		host.stop();
	}

	@Test
	public void settingsChangedWhileHiddenApplyOnResume() throws InterruptedException {
		host.start();
		host.frames(1);
		host.setVisible(false);
		host.pickSettings(Map.of("fishlist", "7", "fishspeed", "3", "ripple", "2"));
		// While hidden the pond still has 5 fish; the new values only take effect once show lets
		// the GL thread resume the scene.
		assertEquals(5, host.pond.no_of_fish);
		host.show();
		assertEquals(7, host.pond.no_of_fish);
		assertEquals(2, host.pond.ripple_shadow);
		// fishspeed 3 is expected to give the seventh fish an angle of exactly 0.8.
		assertEquals(0.8f, host.pond.rotationAndTrans[6].angle, 0);
		host.frames(1);
		host.stop();
	}

	@Test
	public void releasesItsModelBatchesOnDestroy() {
		// Ripple value 2 selects shadows, so the shadow batch has shaders to free.
		RuntimeEnvironment.getApplication().getSharedPreferences("Fish3D", Context.MODE_PRIVATE).edit().putInt("ripple", 2).commit();
		host.start();
		host.frames(1);
		// Reflection reaches the batches' private shaderProvider.shaders arrays; these are the
		// same objects after stop, so their sizes show what was released.
		Array<Shader> drawing = ReflectionHelpers.getField(ReflectionHelpers.getField(host.pond.modelBatcher, "shaderProvider"), "shaders");
		Array<Shader> shadows = ReflectionHelpers.getField(ReflectionHelpers.getField(host.pond.shadowBatch, "shaderProvider"), "shaders");
		assertTrue(drawing.size > 0 && shadows.size > 0);
		host.stop();
		assertEquals(0, drawing.size + shadows.size);
	}
}
