package com.talriria.live.wallpaper.wallpaper.fishes.android;

import com.talriria.live.wallpaper.wallpaper.fishes.BgLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;

// Water over the pond's background: a height field on a grid over the screen, whose waves bend the picture seen through it
public class WaterDrop {

	/**
	 * 33 by 49 grid points, 1617 in all; indices are shorts, so the point count must stay under
	 * 32768.
	 */
	static final int COLS = 32, ROWS = 48, WIDTH = COLS + 1;

	/**
	 * DAMPING below 1 makes every wave die away; REFRACTION turns a height difference into a
	 * texture-coordinate shift.
	 */
	static final float DAMPING = 0.98f, DROP = 1f, REFRACTION = 0.02f;

	static final String VERTEX = "attribute vec2 a_position;\n"
			+ "attribute vec2 a_texCoord0;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "	v_texCoords = a_texCoord0;\n"
			+ "	gl_Position = vec4(a_position, 0.0, 1.0);\n"
			+ "}\n";

	static final String FRAGMENT = "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "uniform sampler2D u_texture;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "	gl_FragColor = texture2D(u_texture, v_texCoords);\n"
			+ "}\n";

	// Heights at the grid's points, now and one step before; the border stays still
	float[] height = new float[WIDTH * (ROWS + 1)];
	float[] previous = new float[WIDTH * (ROWS + 1)];

	/**
	 * Four floats per point: x and y in clip space, then u and v.
	 */
	float[] vertices = new float[WIDTH * (ROWS + 1) * 4];

	BgLoader bgLoader;
	Mesh mesh;
	ShaderProgram shader;

	public WaterDrop(){
		bgLoader = new BgLoader();
		shader = new ShaderProgram(VERTEX, FRAGMENT);

		// Two triangles per cell, six indices, over the points of row y and row y + 1.
		short[] indices = new short[COLS * ROWS * 6];
		int k = 0;
		for (int y = 0; y < ROWS; y++)
			for (int x = 0; x < COLS; x++) {
				int i = y * WIDTH + x;
				indices[k++] = (short) i; indices[k++] = (short) (i + 1); indices[k++] = (short) (i + WIDTH);
				indices[k++] = (short) (i + 1); indices[k++] = (short) (i + WIDTH + 1); indices[k++] = (short) (i + WIDTH);
			}
		mesh = new Mesh(false, WIDTH * (ROWS + 1), indices.length,
				new VertexAttribute(Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE), VertexAttribute.TexCoords(0));
		mesh.setIndices(indices);

		// Screen space, top row first as the picture; the points stay, only their texture coordinates move
		for (int y = 0; y <= ROWS; y++)
			for (int x = 0; x <= COLS; x++) {
				int i = y * WIDTH + x;
				// Clip space directly: the vertex shader passes positions on untouched, with no
				// camera.
				vertices[4 * i] = 2f * x / COLS - 1;
				vertices[4 * i + 1] = 1 - 2f * y / ROWS;
			}
	}

	// Disturbs the water at a screen point in pixels
	public void generateDrop(int x, int y) {
		// Pixels to a grid point, e.g. 240 on a 480 wide screen gives column 16. The clamp keeps
		// drops off the border, which the step never moves.
		int column = MathUtils.clamp(x * COLS / Gdx.graphics.getWidth(), 1, COLS - 1);
		int row = MathUtils.clamp(y * ROWS / Gdx.graphics.getHeight(), 1, ROWS - 1);
		height[row * WIDTH + column] += DROP;
	}

	// Advances the waves one step and draws the background picture through them
	public void render(int background) {
		// Each point follows its four neighbours and loses a little every step
		for (int y = 1; y < ROWS; y++)
			for (int x = 1; x < COLS; x++) {
				int i = y * WIDTH + x;
				// The new height is written into the older buffer. This works in place because
				// each point reads only its own old value there, and its neighbours from height. A
				// lone drop of 1 gives each neighbour (1 / 2 - 0) * 0.98 = 0.49 and leaves the
				// centre at 0.
				previous[i] = ((height[i - 1] + height[i + 1] + height[i - WIDTH] + height[i + WIDTH]) / 2 - previous[i]) * DAMPING;
			}
		// Swap, so height holds the newest step for the slope pass below.
		float[] next = previous;
		previous = height;
		height = next;

		// The slope shifts the texture coordinates
		for (int y = 0; y <= ROWS; y++)
			for (int x = 0; x <= COLS; x++) {
				int i = y * WIDTH + x;
				boolean inside = x > 0 && x < COLS && y > 0 && y < ROWS;
				// A difference of 1 shifts u by 0.02, about two thirds of a cell. Border points
				// get no shift, so the picture's edges stay in place.
				vertices[4 * i + 2] = (float) x / COLS + (inside ? height[i + 1] - height[i - 1] : 0) * REFRACTION;
				vertices[4 * i + 3] = (float) y / ROWS + (inside ? height[i + WIDTH] - height[i - WIDTH] : 0) * REFRACTION;
			}
		mesh.setVertices(vertices);

		// Unit 0 is left free by the model batch's texture binder
		bgLoader.imageTexture[background].bind(0);
		shader.bind();
		shader.setUniformi("u_texture", 0);
		mesh.render(shader, GL20.GL_TRIANGLES);
	}
}
