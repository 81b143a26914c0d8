/*
 * Creates an EGL display and a GLES context in the constructor, then starts a looper thread that
 * runs GL work. On that thread, initGl makes the context current on a 1x1 pbuffer surface and
 * builds a framebuffer and a texture-drawing shader program. The thread then runs posted tasks
 * until its looper quits. post and postDraw only deliver work once run has created the handler.
 * When initialization fails or the loop ends, release frees GL objects and the surface on the
 * render thread, after which the EGL core is released.
 */
package app.gl

import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.capture.PostedRunnable
import app.callback.AdRequestCallback
import eglcore.HolderWrapper
import glutil.ShaderLoader
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import texture.GlTexture

/**
 * Thread owning an offscreen EGL context and a looper that runs GL work posted to it.
 */
class GlRenderThread : Thread {
    /**
     * Set in the constructor before start() and read on the render thread. run and release
     * dereference it with !!, so it must be assigned before the thread starts.
     */
    @Volatile
    var eglCore: HolderWrapper? = null
    var eglSurface: EGLSurface? = null
    /**
     * Framebuffer name created in initGl. The value 0 means none, and release checks for it before
     * deleting.
     */
    @JvmField var framebuffer = 0
    /**
     * release deletes the texture id of each of these three fields that is non-null.
     */
    @JvmField var primaryTexture: GlTexture? = null
    @JvmField var secondaryTexture: GlTexture? = null
    @JvmField var outputTexture: GlTexture? = null
    /**
     * Stays null until run creates it on the render thread. Until then post and postDraw drop
     * their tasks instead of queuing them.
     */
    var handler: Handler? = null
    var looper: Looper? = null
    @JvmField val shader = ShaderProgram()
    @JvmField val primaryRect = Rect()
    @JvmField val secondaryRect = Rect()
    /**
     * Notified once startup in run finishes, whether it succeeded or failed, so code waiting on it
     * is not left blocked.
     */
    val lock = Object()

    /** Creates the EGL context and starts the render thread.  */
    constructor() {
        val sharedContext: EGLContext? = EGL14.EGL_NO_CONTEXT
        val core = HolderWrapper(2)
        val noDisplay = EGL10.EGL_NO_DISPLAY
        core.display = noDisplay
        var eglContext = EGL10.EGL_NO_CONTEXT
        core.eglContext = eglContext
        // The same array is stored in core and reused below as the output count of
        // eglChooseConfig.
        val configCount = IntArray(1)
        core.configCount = configCount
        val egl = javax.microedition.khronos.egl.EGLContext.getEGL() as EGL10
        core.egl = egl
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        core.display = display
        if (display === noDisplay) {
            throw RuntimeException("eglGetDisplay failed")
        }
        // The two-element array receives the EGL major and minor version, which are not used
        // afterwards.
        if (!egl.eglInitialize(display, IntArray(2))) {
            throw RuntimeException("eglInitialize failed")
        }
        if (sharedContext != null && sharedContext != EGL14.EGL_NO_CONTEXT) {
            // Temporarily make the shared context current to obtain it through EGL10.
            val currentContext = EGL14.eglGetCurrentContext()
            val currentDisplay = EGL14.eglGetCurrentDisplay()
            val currentDrawSurface = EGL14.eglGetCurrentSurface(12377) // EGL_DRAW
            val currentReadSurface = EGL14.eglGetCurrentSurface(12378) // EGL_READ
            val defaultDisplay = EGL14.eglGetDisplay(0)
            val pbufferSurface: android.opengl.EGLSurface?
            if (currentContext != sharedContext) {
                val surfaceAttribs = intArrayOf(
                    12375, 1, // EGL_WIDTH, 1
                    12374, 1, // EGL_HEIGHT, 1
                    12344 // EGL_NONE
                )
                val configAttribs = intArrayOf(
                    12339, 5, // EGL_SURFACE_TYPE, pbuffer | window
                    12344 // EGL_NONE
                )
                val configs = arrayOfNulls<EGLConfig>(1)
                if (!EGL14.eglChooseConfig(defaultDisplay, configAttribs, 0, configs, 0, 1, configCount, 0)) {
                    throw IllegalArgumentException("eglChooseConfig failed")
                }
                // eglChooseConfig can succeed and still match nothing, so the count is checked
                // separately.
                if (configCount[0] <= 0) {
                    throw IllegalArgumentException("No configs match requested attributes")
                }
                pbufferSurface = EGL14.eglCreatePbufferSurface(currentDisplay, configs[0], surfaceAttribs, 0)
                EGL14.eglMakeCurrent(defaultDisplay, pbufferSurface, pbufferSurface, sharedContext)
            } else {
                pbufferSurface = null
            }
            eglContext = egl.eglGetCurrentContext()
            if (currentContext != sharedContext) {
                EGL14.eglMakeCurrent(currentDisplay, currentDrawSurface, currentReadSurface, currentContext)
                EGL14.eglDestroySurface(defaultDisplay, pbufferSurface)
            }
        }
        // Tries a GLES 3 context first, and any RuntimeException falls back to version 2. If
        // version 2 also fails, the exception leaves the constructor before the thread is started.
        try {
            core.createContext(eglContext, 3)
        } catch (e: RuntimeException) {
            Log.w("EglManager", "could not create GLES 3 context: $e")
            core.createContext(eglContext, 2)
        }
        // The core is stored before start(), and the constructor returns without waiting for
        // initGl to finish.
        eglCore = core
        setName("media.cv.GlThread")
        start()
    }

    /** Initialize all GL state.  */
    fun initGl() {
        // Runs on the render thread. The context is made current on a 1x1 pbuffer so that the GLES
        // calls that follow act on it.
        val core = eglCore!!
        val initConfigSpec = intArrayOf(
            12375, 1, // EGL_WIDTH, 1
            12374, 1, // EGL_HEIGHT, 1
            12344  // EGL10.EGL_NONE
        )
        val egl = core.egl as EGL10
        val surface = egl.eglCreatePbufferSurface(
            core.display as EGLDisplay,
            core.config as javax.microedition.khronos.egl.EGLConfig,
            initConfigSpec
        )
        // The error is checked before the null test, so a failed creation reports its EGL error
        // code in hex.
        val eglError = egl.eglGetError()
        if (eglError != 12288) { // EGL_SUCCESS
            throw RuntimeException("eglCreatePbufferSurface: EGL error: 0x" + Integer.toHexString(eglError))
        }
        if (surface == null) {
            throw RuntimeException("surface was null")
        }
        eglSurface = surface
        val currentCore = eglCore!!
        val offscreenSurface = eglSurface
        val currentEgl = currentCore.egl as EGL10
        if (!currentEgl.eglMakeCurrent(
                currentCore.display as EGLDisplay,
                offscreenSurface,
                offscreenSurface,
                currentCore.eglContext as javax.microedition.khronos.egl.EGLContext
            )
        ) {
            throw RuntimeException("eglMakeCurrent failed")
        }

        // Disable all GL state that has defaults other than off. For example, culling and depth
        // testing are both disabled by default. Unexpected GL state can cause errors when calling
        // libraries that depend on the default (or expected) GL state.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)

        // Set up a framebuffer which can be used to render into a texture.
        val framebuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        framebuffer = framebuffers[0]

        // Initialize the shaders
        val shader = this.shader
        // Locations 1 and 2 are bound before linking. Vertex data for position and
        // texture_coordinate must therefore be supplied at these indices.
        val attributes = hashMapOf("position" to 1, "texture_coordinate" to 2)
        val vertexShader = ShaderLoader.loadShader(
            GLES20.GL_VERTEX_SHADER,
            "uniform mat4 texture_transform;\nattribute vec4 position;\nattribute mediump vec4 texture_coordinate;\nvarying mediump vec2 sample_coordinate;\n\nvoid main() {\n  gl_Position = position;\n  sample_coordinate = (texture_transform * texture_coordinate).xy;\n}"
        )
        // Ends as 0 when either shader fails to load or linking fails, in which case the program
        // is deleted. A failed setup therefore leaves shader.program at 0 rather than throwing.
        var programName: Int
        if (vertexShader != 0) {
            // Divides rgb by alpha for partly transparent pixels. For example, a sample of (0.25,
            // 0.25, 0.25, 0.5) is written as (0.5, 0.5, 0.5, 0.5), while alpha 0 or 1 leaves rgb
            // unchanged.
            val fragmentShader = ShaderLoader.loadShader(
                GLES20.GL_FRAGMENT_SHADER,
                "varying mediump vec2 sample_coordinate;\nuniform sampler2D source;\n\nvoid main() {\n  mediump vec4 sp = texture2D(source, sample_coordinate);\n  if(sp.a < 1.0 && sp.a > 0.0){      sp.rgb = sp.rgb / sp.a;  }  gl_FragColor = sp;}"
            )
            if (fragmentShader != 0) {
                programName = GLES20.glCreateProgram()
                if (programName == 0) {
                    Log.e("ShaderUtil", "Could not create program")
                }
                GLES20.glAttachShader(programName, vertexShader)
                GLES20.glAttachShader(programName, fragmentShader)
                for ((key, value) in attributes) {
                    GLES20.glBindAttribLocation(programName, value, key)
                }
                GLES20.glLinkProgram(programName)
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(programName, GLES20.GL_LINK_STATUS, linkStatus, 0)
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    Log.e(
                        "ShaderUtil",
                        "Could not link program: " + GLES20.glGetProgramInfoLog(programName)
                    )
                    GLES20.glDeleteProgram(programName)
                    programName = 0
                }
            } else {
                programName = 0
            }
        } else {
            programName = 0
        }
        shader.program = programName
        shader.sourceLocation = GLES20.glGetUniformLocation(programName, "source")
        shader.transformLocation = GLES20.glGetUniformLocation(shader.program, "texture_transform")
        // The texture transform starts as identity, so sample_coordinate equals the incoming
        // texture coordinate until the matrix is changed.
        Matrix.setIdentityM(shader.transformMatrix as FloatArray, 0)
    }

    /**
     * If startup fails, GL state and the EGL core are released and the error is rethrown, but the
     * finally block still notifies lock. If startup succeeds, the loop runs until the looper is
     * quit, and the same cleanup follows.
     */
    override fun run() {
        try {
            Looper.prepare()
            handler = Handler()
            looper = Looper.myLooper()
            Log.d("GlThread", String.format("Starting GL thread %s", name))
            try {
                initGl()
            } catch (e: Throwable) {
                release()
                eglCore!!.release()
                throw e
            }
        } finally {
            // Notify anything waiting for the thread to start.
            synchronized(lock) { lock.notify() }
        }
        try {
            Looper.loop()
        } finally {
            looper = null
            release()
            eglCore!!.release()
            Log.d("GlThread", String.format("Stopping GL thread %s", name))
        }
    }

    /**
     * Posts the given callback to the render thread.
     *
     * @param r the callback to run on the render thread
     */
    fun post(r: AdRequestCallback) {
        val handler = this.handler
        if (handler != null) {
            // The callback is wrapped together with this thread and the tag 5. The handler runs
            // posted tasks on the looper in the order they were posted.
            handler.post(PostedRunnable(this, 5, r))
        }
    }

    /**
     * Posts drawing of the front bitmap onto the back bitmap to the render thread.
     *
     * @param front the input source bitmap
     * @param back the destination bitmap
     */
    fun postDraw(front: Bitmap, srcRect: Rect?, back: Bitmap, dstRect: Rect?) {
        val handler = this.handler
        if (handler != null) {
            // The drawing happens later on the render thread, so both bitmaps are used only when
            // the task actually runs.
            handler.post(TaskRunnable(this, front, srcRect, back, dstRect))
        }
    }

    /**
     * Release resources.
     */
    fun release() {
        // Must run on the render thread while the context is current, because the GLES deletes
        // here come before the context is detached. Deleting program 0 is ignored by GL.
        val framebuffer = this.framebuffer
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
            this.framebuffer = 0
        }
        GLES20.glDeleteProgram(shader.program)
        val primaryTexture = this.primaryTexture
        if (primaryTexture != null) GLES20.glDeleteTextures(1, intArrayOf(primaryTexture.id), 0)
        val secondaryTexture = this.secondaryTexture
        if (secondaryTexture != null) GLES20.glDeleteTextures(1, intArrayOf(secondaryTexture.id), 0)
        val outputTexture = this.outputTexture
        if (outputTexture != null) GLES20.glDeleteTextures(1, intArrayOf(outputTexture.id), 0)
        val core = eglCore!!
        val egl = core.egl as EGL10
        val display = core.display as EGLDisplay
        val noSurface = EGL10.EGL_NO_SURFACE
        // The context is detached before the surface is destroyed. If detaching fails, this throws
        // and eglSurface stays set.
        if (!egl.eglMakeCurrent(display, noSurface, noSurface, EGL10.EGL_NO_CONTEXT)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
        if (eglSurface != null) {
            val currentCore = eglCore!!
            val surface = eglSurface
            val currentEgl = currentCore.egl as EGL10
            currentEgl.eglDestroySurface(currentCore.display as EGLDisplay, surface)
            eglSurface = null
        }
    }
}
