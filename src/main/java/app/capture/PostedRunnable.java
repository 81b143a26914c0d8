/*
 * Composites two textures held by the render thread off screen. It takes both textures, the shader
 * and the framebuffer from the renderer and keeps its render target in renderer.outputTexture, so
 * later runs of the same size reuse it. Before the callback runs, it resets the GL state it
 * changed: the bound framebuffer and texture, blending, and vertex arrays 1 and 2.
 */
package app.capture;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.callback.AdRequestCallback;
import app.gl.GlRenderThread;
import app.gl.ShaderProgram;
import texture.GlTexture;

/**
 * Runs on the GL thread after {@link GlRenderThread#postDraw}: draws the front texture over the back
 * texture into the framebuffer, reads the pixels back (RGBA, back-texture size) and hands the
 * buffer to the callback. Without both textures nothing is drawn and the callback gets null.
 */
public final class PostedRunnable implements Runnable {
    /**
     * A full-viewport quad drawn as a triangle strip, 16 bytes per vertex: clip-space position,
     * then texture coordinate, with texture (0,0) at the bottom-left corner.
     */
    private static final float[] QUAD = {
            // x, y, s, t
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    public final GlRenderThread renderer;
    public final int kind;
    public final AdRequestCallback callback;

    public PostedRunnable(GlRenderThread renderer, int kind, AdRequestCallback callback) {
        this.renderer = renderer;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        GlTexture front = renderer.primaryTexture;
        GlTexture back = renderer.secondaryTexture;
        // Either texture missing ends the run before any GL call; the callback still gets null, so
        // each run calls it exactly once.
        if (front == null || back == null) {
            callback.accept(null);
            return;
        }
        // The back texture sets the output size. A front texture of another size is stretched,
        // since both are drawn on the same quad.
        int width = back.width;
        int height = back.height;
        GlTexture output = renderer.outputTexture;
        // A new target is made only when none exists or the size differs. For example, a 600x800
        // back after a 300x400 one deletes the old texture and allocates a 600x800 RGBA one.
        if (output == null || output.width != width || output.height != height) {
            if (output != null) {
                GLES20.glDeleteTextures(1, new int[]{output.textureId}, 0);
            }
            int[] names = new int[1];
            GLES20.glGenTextures(1, names, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, names[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Null data allocates storage without uploading pixels; the clear below gives it
            // defined contents.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            output = new GlTexture(names[0], width, height);
            renderer.outputTexture = output;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.framebuffer);
        // Attached on every run, so the framebuffer draws into the current target even after it
        // was replaced above.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, output.textureId, 0);
        GLES20.glViewport(0, 0, width, height);
        // Areas that neither draw covers stay fully transparent.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        ShaderProgram shader = renderer.shader;
        GLES20.glUseProgram(shader.getProgram());
        GLES20.glUniformMatrix4fv(shader.getTransformLocation(), 1, false, shader.getTransformMatrix(), 0);
        // The sampler reads texture unit 0, which matches the glActiveTexture(GL_TEXTURE0) call
        // below.
        GLES20.glUniform1i(shader.getSourceLocation(), 0);
        // A direct buffer in native byte order, as client-side vertex arrays need: 16 floats take
        // 64 bytes.
        FloatBuffer quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        // Attribute locations 1 (position) and 2 (texture coordinate) are fixed here, so the
        // shader must use them. Moving the position to 2 makes the second pointer start at s, t.
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(1);
        quad.position(2);
        GLES20.glVertexAttribPointer(2, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(2);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // The back first, as is; then the front blended over it.
        GLES20.glDisable(GLES20.GL_BLEND);
        // Blending is off for this draw, so the back texture's pixels, alpha included, are copied
        // as they are.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, back.textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard "over" blending: a front alpha of 0.25 gives 25% front colour plus 75% of what
        // lies below.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, front.textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);

        // Four bytes per pixel: a 600x800 output needs 1,920,000 bytes. Rows arrive bottom row
        // first, because glReadPixels starts at the lower-left corner.
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        // The buffer is rewound so the receiver reads from byte 0.
        pixels.rewind();
        GLES20.glDisableVertexAttribArray(1);
        GLES20.glDisableVertexAttribArray(2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The callback runs on the GL thread.
        callback.accept(pixels);
    }
}
