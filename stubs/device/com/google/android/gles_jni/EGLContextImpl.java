/*
 * Stand-in for the device's EGL context (test classpath only): no GPU here. Android's own class builds a native GL
 * object in its constructor, which EGL10's constants reach before any test runs.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Null here; Android's returns the context's GL.
		return null;
	}
}
