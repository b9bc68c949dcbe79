/*
 * Stand-in for the device's GPU (test classpath only), a Robolectric shadow of GLES20: it keeps no pixels and draws
 * nothing, it only answers what libGDX checks: fresh names for shaders, programs, buffers, textures and frame buffers,
 * shaders that compile and link, texture units to bind and a complete frame buffer.
 */
package com.talriria.live.wallpaper.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLES20.class)
public class ShadowGLES20 {

	private static int names;

	private static void generate(int n, int[] generated, int offset) {
		for (int i = 0; i < n; i++) generated[offset + i] = ++names;
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++names;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++names;
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		generate(n, buffers, offset);
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		generate(n, textures, offset);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
		generate(n, framebuffers, offset);
	}

	@Implementation
	protected static void glGenRenderbuffers(int n, int[] renderbuffers, int offset) {
		generate(n, renderbuffers, offset);
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetIntegerv(int pname, IntBuffer params) {
		// Every query but texture units gives 0 here; a real GPU reports its own limits.
		params.put(params.position(), pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS ? 8 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static int glCheckFramebufferStatus(int target) {
		return GLES20.GL_FRAMEBUFFER_COMPLETE;
	}
}
