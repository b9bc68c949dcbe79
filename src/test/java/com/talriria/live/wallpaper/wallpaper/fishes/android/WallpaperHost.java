package com.talriria.live.wallpaper.wallpaper.fishes.android;

import android.os.SystemClock;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of a phone, played under Robolectric: starts the wallpaper service, its engine and surface as the
 * system does, plays the GL thread (GLSurfaceView's own can't draw here) once a frame, hands taps to the engine and
 * opens the settings screen as the wallpaper picker does.
 *
 * mvn -q test -Dtest=WallpaperHost [-Dframes=300] [-Dtaps=fish2,240:400] [-Dbglist=2 -Dripple=2 -Dfishlist=7 -Dfishspeed=3]
 * Taps go in every 20 frames from frame 60; settings are picked halfway, while the wallpaper is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperHost {

	/**
	 * The surface size the engine is given; aimAt flips y with HEIGHT.
	 */
	static final int WIDTH = 480, HEIGHT = 800;

	static final String[] SETTINGS = {"bglist", "ripple", "fishlist", "fishspeed"};

	// The GL thread's GL10: libGDX asks it for the version only
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	ServiceController<AndroidWallpaper> service;
	WallpaperService.Engine engine;
	AndroidGraphics graphics;
	ApplicationFactory pond;
	int drops;
	long lastDrop;

	void start() {
		// Same order as the system: service, engine, surface, shown. Then the GL thread's first
		// two callbacks, played by hand.
		service = Robolectric.buildService(AndroidWallpaper.class).create();
		engine = service.get().onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		setVisible(true);
		graphics = (AndroidGraphics) service.get().getLiveWallpaper().getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		pond = service.get().fish_pond;
	}

	// The system reports the engine's visibility, then tells it
	void setVisible(boolean visible) {
		// isVisible() reads this field, which the system, not the engine, keeps.
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	void frame() {
		graphics.onDrawFrame(gl);
		// Counts changes of elapsedTime, so several frames with one value count as one drop.
		if (pond.elapsedTime != lastDrop) {
			lastDrop = pond.elapsedTime;
			drops++;
		}
	}

	// Frames until the models are loaded and the fish made
	void frames(int count) {
		// At least count frames, then on until loaded; it never ends if loading never finishes.
		for (int i = 0; i < count || !pond.isLoad; i++) frame();
	}

	// Showing it again waits for the GL thread to resume the scene, so the system's side runs on a thread of its own
	void show() throws InterruptedException {
		// Frames run every 5 ms until the system side returns; if it never does, neither does
		// this.
		Thread system = new Thread(() -> setVisible(true));
		system.start();
		while (system.isAlive()) {
			frame();
			system.join(5);
		}
	}

	// The system hands touches only to an engine that asked for them
	boolean tap(float x, float y) {
		// Returns false and sends nothing when the engine asked for no touches. Down and up share
		// one time and point: a tap with no move.
		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) return false;
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		return true;
	}

	// The screen point at the centre of the fish's hit area
	Vector2 aimAt(int fish) {
		Vector2 centre = pond.rotationAndTrans[fish].polygon.getBoundingRectangle().getCenter(new Vector2());
		Vector3 screen = pond.cam.project(new Vector3(centre, 0));
		// project gives y up from the bottom, touches count from the top: 600 becomes 200.
		return new Vector2(screen.x, HEIGHT - screen.y);
	}

	// The settings screen opened as the picker does, the values picked in its lists, then closed
	void pickSettings(Map<String, String> values) {
		// setup runs create, start and resume; idling runs what they posted, such as the ad load.
		ActivityController<PreferenceFactory> screen = Robolectric.buildActivity(PreferenceFactory.class).setup();
		ShadowLooper.idleMainLooper();
		for (Map.Entry<String, String> value : values.entrySet())
			((ListPreference) screen.get().findPreference(value.getKey())).setValue(value.getValue());
		// Closed in the order the system would.
		screen.pause().stop().destroy();
	}

	void stop() {
		setVisible(false);
		engine.onSurfaceDestroyed(engine.getSurfaceHolder());
		engine.onDestroy();
		// Torn down in the reverse order of start.
		service.destroy();
	}

	void print(int frame) {
		// 1 is ripples, 2 shadows, any other value none.
		String effect = pond.ripple_shadow == 1 ? "ripples" : pond.ripple_shadow == 2 ? "shadows" : "none";
		System.out.println("frame " + frame + ": effect " + effect + ", background " + pond.background + ", fish drawn "
				+ pond.no_of_fish + ", ripple drops " + drops);
		for (int i = 0; i < pond.no_of_fish; i++) {
			Vector3 at = pond.instances.get(i).transform.getTranslation(new Vector3());
			System.out.printf("  fish %d at (%.2f, %.2f) speed %.3f%n", i, at.x, at.y, pond.rotationAndTrans[i].angleFactor);
		}
	}

	@Test
	public void run() throws Exception {
		int frames = Integer.getInteger("frames", 300);
		String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(",");
		Map<String, String> settings = new HashMap<>();
		for (String key : SETTINGS)
			if (System.getProperty(key) != null) settings.put(key, System.getProperty(key));

		start();
		for (int frame = 1; frame <= frames; frame++) {
			// Tap index: frame 60 gives 0, frame 80 gives 1. Frames 41 to 59 also give 0, hence
			// the frame >= 60 check.
			int t = (frame - 60) / 20;
			if (frame >= 60 && (frame - 60) % 20 == 0 && t < taps.length) {
				// "fish2" aims at fish 2; "240:400" is x:y in pixels from the top left.
				Vector2 at = taps[t].startsWith("fish") ? aimAt(Integer.parseInt(taps[t].substring(4)))
						: new Vector2(Float.parseFloat(taps[t].split(":")[0]), Float.parseFloat(taps[t].split(":")[1]));
				System.out.printf("frame %d: tap %s at (%.0f, %.0f)%s%n", frame, taps[t], at.x, at.y,
						tap(at.x, at.y) ? "" : ", not delivered: the engine asked for no touches");
			}
			// Integer half: with 300 frames, at frame 150.
			if (frame == frames / 2 && !settings.isEmpty()) {
				setVisible(false);
				pickSettings(settings);
				System.out.println("frame " + frame + ": settings picked while hidden " + settings);
				show();
			}
			frame();
			// isLoad guards reading the fish before they exist.
			for (int i = 0; i < pond.no_of_fish && pond.isLoad; i++)
				if (pond.rotationAndTrans[i].angleFactor == 1.5f) System.out.println("frame " + frame + ": fish " + i + " darts");
			if (frame % 50 == 0) print(frame);
			// About 60 frames a second (16 ms), so time-based motion moves.
			Thread.sleep(1000 / 60);
		}
		stop();
		System.out.println("stopped");
	}
}
