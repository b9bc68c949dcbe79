/*
 * Loads eleven image files from the internal store folder into textures when constructed, and
 * keeps them in one public array that other code indexes directly. Slot 0 holds main.png and slots
 * 1 to 10 hold bb0.png to bb9.png, so file bbN sits at index N+1.
 */
package com.talriria.live.wallpaper.wallpaper.fishes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class BgLoader {
    /**
     * Fixed at eleven slots, and the constructor fills every one, so any index from 0 to 10 is
     * non-null afterwards.
     */
    public Texture[] imageTexture = new Texture[11];
    public BgLoader(){

        // Creating a Texture uploads pixels to OpenGL, so this constructor must run on the thread
        // that owns the GL context. Linear filtering in both directions smooths the image when it
        // is drawn larger or smaller than its own size.
        imageTexture[0] = new Texture(Gdx.files.internal("store/main.png"));
        imageTexture[0].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[1] = new Texture(Gdx.files.internal("store/bb0.png"));
        imageTexture[1].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[2] = new Texture(Gdx.files.internal("store/bb1.png"));
        imageTexture[2].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[3] = new Texture(Gdx.files.internal("store/bb2.png"));
        imageTexture[3].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[4] = new Texture(Gdx.files.internal("store/bb3.png"));
        imageTexture[4].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[5] = new Texture(Gdx.files.internal("store/bb4.png"));
        imageTexture[5].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[6] = new Texture(Gdx.files.internal("store/bb5.png"));
        imageTexture[6].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[7] = new Texture(Gdx.files.internal("store/bb6.png"));
        imageTexture[7].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[8] = new Texture(Gdx.files.internal("store/bb7.png"));
        imageTexture[8].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[9] = new Texture(Gdx.files.internal("store/bb8.png"));
        imageTexture[9].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        imageTexture[10] = new Texture(Gdx.files.internal("store/bb9.png"));
        imageTexture[10].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }

}
