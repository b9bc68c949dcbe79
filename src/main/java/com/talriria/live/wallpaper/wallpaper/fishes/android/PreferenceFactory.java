/*
 * Settings screen for the wallpaper. It shows the entries from R.xml.store, and whenever one
 * changes it converts the four list values, kept as strings, to integers and commits them under
 * the keys ApplicationFactory reads from the Pref_Name file. It also requests an interstitial ad
 * on creation and shows it as soon as it has loaded.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.talriria.live.wallpaper.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PreferenceFactory extends PreferenceActivity 
implements SharedPreferences.OnSharedPreferenceChangeListener { 
	Activity context;
	/**
	 * ApplicationFactory opens the same file to read bg, ripple, noKOi and speed.
	 */
	static final String Pref_Name="Fish3D";
	SharedPreferences preference;
	InterstitialAd mInterstitialAd;

	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{ 
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.preference);
		context=this;

		preference=getSharedPreferences(Pref_Name, MODE_PRIVATE);
		// The settings screen stores its values under this name; changes are copied into Pref_Name
		getPreferenceManager().setSharedPreferencesName("wallpapersettings"); 

		// Load the preferences 
		addPreferencesFromResource(R.xml.store);

		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Create the InterstitialAd and set the adUnitId.
		mInterstitialAd = new InterstitialAd(this);

		// Defined in res/values/strings.xml
		mInterstitialAd.setAdUnitId(getString(R.string.Rewarded_Video));

		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
		// The ad appears as soon as onAdLoaded fires, with isLoaded checked again in
		// showInterstitial.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				showInterstitial();
			}
		});
	}

	private void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} 
	}
	@Override 
	protected void onDestroy() { 
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this); 
		super.onDestroy(); 
	}

	@Override 
	public void onResume() { 
		super.onResume(); 
	} 

	@Override 
	public void onPause() {  
		super.onPause(); 
	} 

	@Override 
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) { 
		loadPrefs(prefs);
	}

	/**
	 * All four values are rewritten whichever key changed, with the same defaults
	 * ApplicationFactory uses. A non-numeric string makes Integer.valueOf throw
	 * NumberFormatException, and commit writes synchronously.
	 */
	public void loadPrefs(SharedPreferences prefs) { 
		SharedPreferences.Editor editor = preference.edit(); 
		editor.putInt("bg", Integer.valueOf(prefs.getString("bglist", "1"))); 
		editor.putInt("ripple", Integer.valueOf(prefs.getString("ripple", "1")));
		editor.putInt("noKOi", Integer.valueOf(prefs.getString("fishlist", "5")));
		editor.putInt("speed", Integer.valueOf(prefs.getString("fishspeed", "1")));
		editor.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
