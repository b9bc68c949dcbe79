/*
 * Queues the 3D models for a pond scene with a libGDX AssetManager: two stone platforms, seven
 * fish and three leaf shapes. Once they have loaded, it builds the ModelInstance objects that the
 * scene draws. The constructor only schedules the loads, so the caller must drive the manager,
 * either through update() until it reports done or through finishLoading(), before calling
 * getAssets(). AssetManager.get throws for an asset that has not loaded yet.
 */
package com.talriria.live.wallpaper.wallpaper.fishes;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;

public class LegacyLoader {
    /**
     * False until getAssets has built the instances. It is set at the very end of that method, so
     * it turns true only after every field below has been assigned.
     */
    public boolean loading;
    public AssetManager manager;
    public float angle,scale=0.04f;
    public ModelInstance leafInstance,leafInstance1;
    public ModelInstance orange_leaf,orange_leaf1;
    public ModelInstance green_leaf,green_leaf1;
    public ModelInstance background1,background2;
    public ModelInstance black_fish,green_fish,orange_fish,red_fish,white_orange_fish,white_red_fish,yellow_fish;
    public LegacyLoader(){

        manager = new AssetManager();
        manager.load("store/Koi_fish_stone_plateform_1.g3db", Model.class);
        manager.load("store/Koi_fish_stone_plateform_2.g3db", Model.class);
        manager.load("store/black_koi4.g3db", Model.class);
        manager.load("store/green_koi.g3db", Model.class);
        manager.load("store/orange_koi.g3db", Model.class);
        manager.load("store/Red_koi.g3db", Model.class);
        manager.load("store/white_orange_koi.g3db", Model.class);
        manager.load("store/white_red_koi.g3db", Model.class);
        manager.load("store/yellow_koi.g3db", Model.class);

        manager.load("store/Leaf_1.g3db", Model.class);
        manager.load("store/Leaf_2.g3db", Model.class);
        manager.load("store/Leaf_3.g3db", Model.class);

    }


    /**
     * Synchronized on this object, so two threads cannot build the instances at once. Each call
     * makes new instances from the shared Models and replaces any made before.
     */
    public synchronized void getAssets() {
        background1 = new ModelInstance(manager.get("store/Koi_fish_stone_plateform_2.g3db", Model.class));
        background2 = new ModelInstance(manager.get("store/Koi_fish_stone_plateform_1.g3db", Model.class));
        black_fish = new ModelInstance(manager.get("store/black_koi4.g3db", Model.class));
        green_fish = new ModelInstance(manager.get("store/green_koi.g3db", Model.class));
        orange_fish = new ModelInstance(manager.get("store/orange_koi.g3db", Model.class));
        red_fish = new ModelInstance(manager.get("store/Red_koi.g3db", Model.class));
        white_orange_fish = new ModelInstance(manager.get("store/white_orange_koi.g3db", Model.class));
        white_red_fish = new ModelInstance(manager.get("store/white_red_koi.g3db", Model.class));
        yellow_fish = new ModelInstance(manager.get("store/yellow_koi.g3db", Model.class));


       // setToTranslation replaces the whole transform, so both platforms sit at the same spot,
       // 2.5 units back along z, behind the leaves at z 1.1 and 1.2.
       this.background1.transform.setToTranslation(0f,0f,-2.5f);
       this.background2.transform.setToTranslation(0f,0f,-2.5f);

        leafInstance = new ModelInstance(manager.get("store/Leaf_1.g3db", Model.class));
        // Turning culling off draws both sides of the leaf. Source-alpha blending lets the
        // see-through parts of its texture show what lies behind it.
        leafInstance.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE), new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
        leafInstance.transform.translate(1f, 2.5f, 1.2f);

        // This copy sits 0.1 nearer on z (1.1 against 1.2), with culling off but no blending. The
        // green and orange leaves below repeat the same pair pattern.
        leafInstance1 = new ModelInstance(manager.get("store/Leaf_1.g3db", Model.class));
        leafInstance1.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE));
        leafInstance1.transform.translate(1f, 2.5f, 1.1f);

        green_leaf = new ModelInstance(manager.get("store/Leaf_3.g3db", Model.class));
        green_leaf.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE), new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
        green_leaf.transform.translate(-1f, -1.5f, 1.2f);



        green_leaf1 = new ModelInstance(manager.get("store/Leaf_3.g3db", Model.class));
        green_leaf1.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE));
        green_leaf1.transform.translate(-1f, -1.5f, 1.1f);


        orange_leaf = new ModelInstance(manager.get("store/Leaf_2.g3db", Model.class));
        orange_leaf.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE), new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA));
        orange_leaf.transform.translate(1.5f, -3f, 1.2f);


        orange_leaf1 = new ModelInstance(manager.get("store/Leaf_2.g3db", Model.class));
        orange_leaf1.materials.get(0).set(IntAttribute.createCullFace(GL20.GL_NONE));
        orange_leaf1.transform.translate(1.5f, -3f, 1.1f);

        loading=true;

    }


}
