/*
 * Moves one fish on an elliptical orbit and keeps a touch rectangle sized to it. The constructor
 * prepares the model's material and looping animation and builds the rectangle from the scaled
 * bounding box. Each frame ApplicationFactory calls setTranslationAndRot, then reads posUpdate,
 * angle1, factor and polygon to place the model. Speed comes from the static fish_speed, which all
 * fish share.
 */
package com.talriria.live.wallpaper.wallpaper.fishes.android;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Simulation {


	public float angle;
	float angle1;

	int rnd;

	float x,y;

	BoundingBox box =new BoundingBox();

	Vector3 dimension=new Vector3();

	Vector3 fishUpdatedPos=new Vector3();

	Vector3 posUpdate = new Vector3();

	Vector3 transformPos = new Vector3();

	AnimationController animationController1;

	ModelInstance fishModel;

	float randomX,randomY;

	float[] vertices={0,0,0,1,1,1,1,0};

	/**
	 * angleFactor is the orbit step in degrees per frame, and angle holds the base step it decays
	 * toward after a tap; factor is +1 or -1 from rnd.
	 */
	float xPos, yPos, zPos, scale,angleFactor;
	int factor;

	Polygon polygon;
	boolean flag;
	static int fish_speed=1;
	public Simulation(int rnd,float xPos, float yPos, float zPos, float scale,float randomX,float randomY,ModelInstance fishModel,AnimationController animationController1){

		this.rnd=rnd;

		this.fishModel=fishModel;

		this.randomX=randomX;

		this.randomY=randomY;

		// Turns off back-face culling and enables alpha blending on the first material.
		fishModel.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE),  new BlendingAttribute(GL20.GL_SRC_ALPHA , GL20.GL_ONE_MINUS_SRC_ALPHA));

		this.animationController1=animationController1;
		// The passed controller is replaced by a new one on this model, which loops the first
		// animation forever (-1) at double speed.
		this.animationController1 = new AnimationController(fishModel);
		this.animationController1.animate(fishModel.animations.get(0).id, -1, 2f, null, 1f);

		this.xPos= xPos;
		this.yPos=yPos;
		this.zPos=zPos;
		this.scale = scale;

		angleFactorPrefMethod();
		fishModel.calculateBoundingBox(box);
		box.getDimensions(dimension);
		fishUpdatedPos=dimension;
		// scl changes the model's own transform in place; render later resets it with
		// setToTranslationAndScaling.
		fishUpdatedPos.mul(fishModel.transform.scl(this.scale));
		// Even entries are x and odd ones y, so the unit square becomes 1.3 times the scaled width
		// by 1.1 times the height: a size of 2 by 1 gives corners (0,0), (0,1.1), (2.6,1.1) and
		// (2.6,0).
		for (int i = 0; i<vertices.length; i++) {
			if(i%2==0)
			{vertices[i] *= fishUpdatedPos.x*1.3f;}
			else 
			{vertices[i] *= fishUpdatedPos.y*1.1f;}

		}
		polygon = new Polygon(vertices);

		polygon.setOrigin(fishUpdatedPos.x+0.5f, fishUpdatedPos.y/2+0.4f);
		if(rnd==0)factor=1;
		else factor=-1;

	}

	public void setTranslationAndRot(float f)
	{
	// Past 359 degrees the angle restarts at 0 and the orbit gets a new height between 3.5 and 6.
	if (angle1 >359f)
	{
		randomY= MathUtils.random(3.5f, 6.0f);
		angle1=0;
	}
	// After a tap sets 1.5, the step shrinks by 0.005 per frame while it is at or above the base;
	// from 1.5 to a base of 0.4 takes about 220 frames.
	if(angleFactor<=1.5f && angleFactor>=angle){ 
		angleFactor-=0.005f;
		if(angleFactor<=0){
			angleFactorPrefMethod();
		}}

	angle1+=angleFactor;			

	// Traces an ellipse with half-widths randomX and randomY: at 90 degrees x is about 0 and y is
	// factor*randomY.
	posUpdate.x=(float) (Math.cos(angle1*Math.PI/180)*randomX);
	posUpdate.y=factor*(float) (Math.sin(angle1*Math.PI/180)*randomY);
	posUpdate.z=(float) (Math.cos(angle1*Math.PI/180)*0);		
	}

	//Set fish Speed
	public void angleFactorPrefMethod() {

		// Speeds 1, 2 and 3 give 0.4, 0.6 and 0.8 degrees per frame, so one lap at speed 1 takes
		// 900 frames; any other value leaves both fields unchanged.
		switch (fish_speed) {
		case 1:
			angle = angleFactor =0.4f;
			break;
		case 2:
			angle = angleFactor =0.6f;
			break;
		case 3:
			angle = angleFactor =0.8f;
			break;
		}

	}

}
