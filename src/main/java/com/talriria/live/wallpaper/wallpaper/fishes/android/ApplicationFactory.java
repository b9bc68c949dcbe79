/*
 * Renders the 3D fish pond frame by frame for libGDX. create reads the saved settings and sets up
 * the lights, a fixed perspective camera and the batches. render first pumps the asset loader,
 * then, once the loader reports its models ready, builds seven Simulation objects whose slots in
 * rotationAndTrans pair by index with the models in instances. Each later frame moves every active
 * fish along its orbit, copies the result into its model transform and touch polygon, and draws
 * background, leaves and fish, with random ripples or a shadow pass chosen by the ripple setting.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.talriria.live.wallpaper.wallpaper.fishes.LegacyLoader;
import com.talriria.live.wallpaper.wallpaper.fishes.fishesIndex;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalShadowLight;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.graphics.g3d.utils.DepthShaderProvider;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;

public class ApplicationFactory implements ApplicationListener {

	PerspectiveCamera cam;

	CameraInputController camController;

	public Array<ModelInstance> instances = new Array<ModelInstance>();

	ModelBatch modelBatcher;

	SharedPreferences prefs;

	boolean isLoad;

	boolean loading;

	Environment environment;

	DirectionalShadowLight shadowLight;

	ModelBatch shadowBatch;

	Simulation fish1, fish2, fish3, fish4, fish5, fish6, fish7;

	/**
	 * The three points span x and y, which gives the plane z = 0 with normal (0,0,1); taps are
	 * projected onto it because touch polygons are tested in x and y only.
	 */
	Plane plane=new Plane(new Vector3(0,0,0), new Vector3(1,0,0), new Vector3(0,1,0));

	/**
	 * Holds one slot per fish colour, indexed 0 to 6 and filled by getInstances; render, resume
	 * and the touch test walk only the first no_of_fish slots.
	 */
	Simulation[] rotationAndTrans={fish1, fish2, fish3, fish4, fish5, fish6, fish7};

	float scale=0.04f;

	ModelInstance shadowFish;

	public Array<ModelInstance> shadowOnFishInstance = new Array<ModelInstance>();

	float time;

	float angle;

	float incrementFactor,translation_factor;

	AnimationController anim1,anim2,anim3,anim4,anim5,anim6,anim7;
	ModelInstance Fish;
	/**
	 * Wall-clock time in milliseconds of the last ripple drop, compared in randomRipple.
	 */
	long elapsedTime;
	BitmapFont font;
	int rnd;
	float animationFactor,scalingFactor;

	/**
	 * Copies of the stored settings. ripple_shadow 1 means random ripples and no background model,
	 * and 2 adds a shadow pass; no_of_fish is how many of the seven fish are moved and drawn.
	 */
	int background;int ripple_shadow;int no_of_fish;
	AndroidWallpaper wallpaper;
	public ApplicationFactory(AndroidWallpaper wallpaper){
		this.wallpaper=wallpaper;
	}

	/**
	 * prefs must be assigned first, as create does. The speed goes into the static
	 * Simulation.fish_speed, shared by every fish, but existing fish only pick it up through
	 * angleFactorPrefMethod, as resume does.
	 */
	void initialization(){
		Log.e("ApplicationFactory", "initialization");
		background=prefs.getInt("bg", 1);
		ripple_shadow=prefs.getInt("ripple", 1);
		no_of_fish=prefs.getInt("noKOi", 5);

		Simulation.fish_speed=prefs.getInt("speed", 1);
	}

	@Override
	public void create()
	{
		Log.e("ApplicationFactory", "create");
		//Persisting setting from PreferenceFactory
		prefs=wallpaper.getSharedPreferences(PreferenceFactory.Pref_Name,
				Activity.MODE_PRIVATE);
		initialization();

		font = new BitmapFont();
		modelBatcher=new ModelBatch();
		shadowBatch = new ModelBatch();
		// Starts the asset loader; its models are read later, in render, once its loading flag
		// turns true.
		load=new LegacyLoader();

		environment = new Environment();

		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));

		environment.add(new DirectionalLight().set(0.4f, 0.4f, 0.4f, 1, 100,100 ));

		// The shadow light uses an 800 by 800 depth map over a 10 by 15 area between 0.1 and 200
		// units, shining almost straight along -z onto the pond; it also serves as the
		// environment's shadow map.
		environment.add((shadowLight = new DirectionalShadowLight(800, 800, 10f, 15f, 0.1f, 200f)).set(0.6f, 0.6f, 0.6f, -.1f, -.001f, -1f));
		environment.shadowMap = shadowLight;

		// A 35 degree view on a 480 by 800 viewport, placed about 18 units up the z axis and aimed
		// at the origin so the z = 0 pond fills the view; anything outside 1 to 50 units is
		// clipped.
		cam = new PerspectiveCamera(35, 480, 800);
		cam.position.set(0.13888057f,0.5832151f,18.2529f);
		cam.lookAt(0,0,0);
		cam.near = 1f;
		cam.far = 50f;
		cam.update();

		// Replaces the plain batch made above with one using depth shaders, which the shadow pass
		// in render draws with.
		shadowBatch = new ModelBatch(new DepthShaderProvider());

		waterDrop=new WaterDrop();Log.e("ssssssssss", "ssssssssss");
	}

	// Get Instances to populate it
	private void getInstances(int type, int rnd,float speedFactor) {

		// Adding Diffrent color Fish Instance

		switch (type) {

		// Each case picks one coloured model, its scale and a fixed orbit centre and size, and
		// stores a new Simulation in that colour's slot; rnd, 0 or 1, later sets the swimming
		// direction and a 180 degree flip.
		case fishesIndex.black: Fish=load.black_fish;
		scalingFactor=0.04f;
		rotationAndTrans[0]=new Simulation(rnd, -5.5f, 0.0f, -0.5f, scalingFactor, 3.5f, 5.5f,Fish,anim1);
		break;

		case fishesIndex.green:Fish=load.green_fish; 
		scalingFactor=0.03f;
		rotationAndTrans[1]=new Simulation(rnd, 5, -1,1.0f, scalingFactor, 3.5f, 6,
				Fish,anim1);
		break;

		case fishesIndex.orange: Fish=load.orange_fish;  
		scalingFactor=0.04f;
		rotationAndTrans[2]=new Simulation(rnd, 1.5f, -4.0f,1.1f, scalingFactor, 2.5f,5.0f,
				Fish,anim1); 
		break;

		case fishesIndex.red: Fish=load.red_fish;  
		scalingFactor=0.03f;
		rotationAndTrans[3]=new Simulation(rnd, -1.5f, 4.0f, -1.0f, scalingFactor, 2.5f,4.5f,
				Fish,anim1);
		break;

		case fishesIndex.white_orange_fish: Fish=load.white_orange_fish;  
		scalingFactor=0.04f;
		// Only this fish gets a random x centre, between -0.5 and 0.5, so its orbit shifts
		// slightly each start.
		rotationAndTrans[4]=new Simulation(rnd, MathUtils.random(-0.5f, 0.5f), -2.5f,0.8f, scalingFactor, 3.0f,6.5f,
				Fish,anim1);
		break;

		case fishesIndex.white_red_fish: Fish=load.white_red_fish; 
		scalingFactor=0.04f;
		rotationAndTrans[5]=new Simulation(rnd, 0.0f, 2.5f,-1.3f, scalingFactor, 3.0f,6.0f,
				Fish,anim1);
		break;

		case fishesIndex.yellow: Fish=load.yellow_fish;
		scalingFactor=0.04f;
		rotationAndTrans[6]=new Simulation(rnd, 0.0f, -7.0f,0.5f, scalingFactor, 2.5f, 6.5f,Fish,anim1);
		break;
		default : break;
		}
		// This runs after the switch for every type, so each call appends one entry to instances;
		// isLoad keeps render from building the fish again.
		instances.add(Fish);isLoad=true;
	}

	@Override
	public void render()
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		// Until the loader reports done, each frame lets the asset manager load a little more, and
		// the loaded models are taken out with getAssets.
		if (!load.loading)
		{
			if (load.manager.update()) { // Load some, will return true if done loading
				load.getAssets();
			}
		}

		// Runs once, on the first frame after loading finishes, building all seven fish, each with
		// a random rnd of 0 or 1.
		if (!isLoad && load.loading){
			for (int i = 0; i < 7; i++) {
				animationFactor=MathUtils.random(1f,2.5f);
				rnd=MathUtils.random(0, 1);

				getInstances(i,rnd,animationFactor);
			}
		}

		if(load.loading){ modelBatcher.begin(cam);
		// The background model is skipped when ripple_shadow is 1, and a background value other
		// than 1 or 2 draws none.
		if(ripple_shadow!=1){
			switch (background) {
			case 1:
				modelBatcher.render(load.background1, environment);
				break;
			case 2:
				modelBatcher.render(load.background2, environment);
				break;

			default:
				break;
			}
		}
		waterDrop.render(background );

		// Leaves turn 0.4 degrees about z per frame, so their speed follows the frame rate: at 60
		// frames per second one full turn takes 15 seconds.
		load.green_leaf.transform.rotate(0, 0, 1, 0.4f);                    
		load.orange_leaf.transform.rotate(0, 0, 1, 0.4f);                    
		load.leafInstance.transform.rotate(0, 0, 1, 0.4f);
		modelBatcher.render(load.leafInstance);                            
		modelBatcher.render(load.green_leaf);                            
		modelBatcher.render(load.orange_leaf);
		if (isLoad) {

			// no_of_fish must not exceed the seven slots. Position is the orbit offset plus the
			// centre, with the x centre mirrored by factor: centre x -5.5 with factor -1 puts the
			// orbit around x 5.5.
			for (int i = 0; i < no_of_fish; i++) {
				rotationAndTrans[i].setTranslationAndRot(translation_factor);
				instances.get(i).transform.setToTranslationAndScaling(rotationAndTrans[i].posUpdate.x+ rotationAndTrans[i].xPos * rotationAndTrans[i].factor, rotationAndTrans[i].posUpdate.y+rotationAndTrans[i].yPos, rotationAndTrans[i].posUpdate.z+rotationAndTrans[i].zPos, rotationAndTrans[i].scale , rotationAndTrans[i].scale , rotationAndTrans[i].scale);

				// The heading follows the orbit angle, reversed for factor -1, plus 180 degrees
				// when rnd is 1 so the model faces the other way.
				instances.get(i).transform.rotate(0, 0, 1, rotationAndTrans[i].angle1*rotationAndTrans[i].factor+(rotationAndTrans[i].rnd*180));


				// getTranslation writes into posUpdate and returns it, so transformPos and
				// posUpdate are the same vector; setTranslationAndRot overwrites it on the next
				// frame.
				rotationAndTrans[i].transformPos=instances.get(i).transform.getTranslation(rotationAndTrans[i].posUpdate);

				// The touch polygon is moved and turned with the fish, so the tap test in
				// getTouchOnFish follows it in x and y.
				rotationAndTrans[i].polygon.setPosition(rotationAndTrans[i].transformPos.x-(rotationAndTrans[i].fishUpdatedPos.x+0.4f),rotationAndTrans[i].transformPos.y-(rotationAndTrans[i].fishUpdatedPos.y/2+0.4f));

				rotationAndTrans[i].polygon.setRotation(rotationAndTrans[i].angle1*rotationAndTrans[i].factor+(rotationAndTrans[i].rnd*180));

				// Advances the looping swim animation by the frame time, while the orbit advances
				// by a fixed step per frame.
				rotationAndTrans[i].animationController1.update(Gdx.graphics.getDeltaTime());

				modelBatcher.render(instances.get(i));

			}

			// These leaf copies are drawn only into the shadow map, and they turn at the same 0.4
			// degrees per frame as the visible ones.
			load.green_leaf1.transform.rotate(0, 0, 1, 0.4f);                    
			load.orange_leaf1.transform.rotate(0, 0, 1, 0.4f);                    
			load.leafInstance1.transform.rotate(0, 0, 1, 0.4f);

			if(ripple_shadow==2){

				// ModelBatch draws only at end(), so this depth pass is done before
				// modelBatcher.end() flushes the background, which was given the environment
				// holding the shadow map.
				shadowLight.begin(Vector3.Zero, cam.direction);
				shadowBatch.begin(shadowLight.getCamera());
				shadowBatch.render(load.leafInstance1);
				shadowBatch.render(load.green_leaf1);
				shadowBatch.render(load.orange_leaf1);
				for (int j = 0; j< no_of_fish; j++) {
					shadowBatch.render(instances.get(j));
				}
				shadowBatch.end();
				shadowLight.end();
			}}
		modelBatcher.end();
		// Touch handling and ripples run after drawing and only once loading is done.
		getTouchOnFish();
		if(ripple_shadow==1)		randomRipple();}

	}
	WaterDrop waterDrop;

	private void randomRipple() {
		// Allows at most one drop every 2.5 seconds, at a random screen pixel; elapsedTime starts
		// at 0, so the first call makes a drop at once.
		if (System.currentTimeMillis() - elapsedTime > 2500)
		{
			elapsedTime = System.currentTimeMillis();

			waterDrop.generateDrop(getRandom(0,Gdx.graphics.getWidth()),getRandom(0, Gdx.graphics.getHeight() ));
		}
	}

	// Random integer between min and max, both included
	int getRandom(int min, int max) {
		// Math.random is below 1, so scaling by max-min+1 and truncating gives min to max: for 0
		// and 480 the result lies in 0 to 480.
		return (int) (min + Math.random()*((max-min) + 1));
	}

	private void getTouchOnFish() {   	 
		// On a new tap, the pick ray is cut with the z = 0 plane and the point is tested against
		// each active fish's polygon. Every fish hit gets angleFactor 1.5, which Simulation then
		// lowers back toward its base speed.
		if(Gdx.input.justTouched())
		{Ray pickRay = cam.getPickRay(Gdx.input.getX(), Gdx.input.getY());
		Vector3 intersectionPoint = new Vector3();

		if (Intersector.intersectRayPlane(pickRay, plane, intersectionPoint)){
			for (int i = 0; i< no_of_fish; i++)
				if (rotationAndTrans[i].polygon.contains(intersectionPoint.x, intersectionPoint.y))
				{Log.e("getTouchOnFish", ""+i);
				rotationAndTrans[i].angleFactor=1.5f;
				}
		}
		}}

	@Override
	public void dispose()
	{}


	@Override
	public void pause()
	{
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void resume()
	{
		initialization();
		// Fish exist only after loading, so slots may still be null; existing fish take the
		// re-read speed through angleFactorPrefMethod.
		if(rotationAndTrans!=null)
			for ( int i = 0; i < no_of_fish; i++) 
				if (rotationAndTrans[i] != null)
					rotationAndTrans[i].angleFactorPrefMethod();		
	}
	LegacyLoader load;

	/**
	 * Called from the service's onDestroy rather than from dispose, and frees only the two
	 * batches.
	 */
	public void disposeAll() {

		modelBatcher.dispose();
		shadowBatch.dispose();

	}

}
