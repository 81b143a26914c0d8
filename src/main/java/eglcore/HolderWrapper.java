/*
 * Holds the EGL objects of one offscreen GLES context. The caller fills egl, display and
 * configCount before calling createContext. createContext picks an RGBA8888 pbuffer config for
 * GLES 2 or 3 and creates a context that shares objects with the given one. release undoes this
 * and resets the fields to the EGL sentinels, so a second release makes no EGL calls.
 */
package eglcore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/** EGL state of one offscreen context: display, chosen config and context. */
public final class HolderWrapper {
    /**
     * EGL attribute key for the client GLES version, written into the context attributes in
     * createContext.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_OPENGL_ES3_BIT_KHR = 0x40;

    /** The minimum GLES version asked for by default. */
    public final int glVersion;
    public EGL10 egl;
    public EGLDisplay display;
    public EGLConfig config;
    public EGLContext eglContext;
    /**
     * Out-parameter of eglChooseConfig. The caller must allocate it with length at least 1 before
     * createContext, which reads element 0.
     */
    public int[] configCount;

    public HolderWrapper(int glVersion) {
        this.glVersion = glVersion;
    }

    /** Chooses an RGBA8888 pbuffer config for the GLES version and creates a context sharing with sharedContext. */
    public void createContext(EGLContext sharedContext, int version) {
        int[] attributes = {
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, version == 3 ? EGL_OPENGL_ES3_BIT_KHR : EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        // A failed call or zero matching configs throws, and config and eglContext keep their
        // previous values.
        if (!egl.eglChooseConfig(display, attributes, configs, 1, configCount) || configCount[0] <= 0) {
            throw new RuntimeException("eglChooseConfig failed for GLES " + version);
        }
        int[] contextAttributes = {EGL_CONTEXT_CLIENT_VERSION, version, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, configs[0], sharedContext, contextAttributes);
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed: 0x" + Integer.toHexString(egl.eglGetError()));
        }
        // The fields are set only after both EGL calls have succeeded.
        config = configs[0];
        eglContext = context;
    }

    /** Destroys the context and lets the display go. */
    public void release() {
        if (display != EGL10.EGL_NO_DISPLAY) {
            // The context is unbound from this thread before it is destroyed and the display is
            // terminated.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            if (eglContext != EGL10.EGL_NO_CONTEXT) {
                egl.eglDestroyContext(display, eglContext);
            }
            egl.eglTerminate(display);
        }
        display = EGL10.EGL_NO_DISPLAY;
        eglContext = EGL10.EGL_NO_CONTEXT;
        config = null;
    }
}
