/*
 * Hosts the fish pond as an Android live wallpaper. On creation it builds an ApplicationFactory
 * and hands it to libGDX with touch input turned on. On destruction it frees that factory's model
 * batches before the service shuts down.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class AndroidWallpaper  extends AndroidLiveWallpaperService {

	ApplicationFactory fish_pond;

	@Override
	public void onCreateApplication() {

		Log.e("AndroidWallpaper", "start"); 

		fish_pond = new ApplicationFactory(this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// a live wallpaper gets touches only when it asks for them
		config.getTouchEventsForLiveWallpaper = true;

		// set applicationListener to Liveview
		initialize(fish_pond, config);

		Log.e("AndroidWallpaper", "end"); 

		super.onCreateApplication();
	}

	@Override
	public void onDestroy() {

		fish_pond.disposeAll();

		super.onDestroy();
	}
}
