/*
 * Base filter for the mask pipeline. It passes its GLSL sources to the superclass, records the
 * per-draw targets handed down by a FilterGroup, and resolves shader variables by name. render()
 * stores the framebuffer id, texture id and group buffers before calling d(), so d() overrides can
 * read them, and getLocation() caches each name it resolves.
 */
package app.gl.mask;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.HashMap;

import app.util.StringUtils;

public class ImageFilter extends a0.a.a.a.a.p.a {
    public int frameBufferId;
    public FloatBuffer groupCubeBuffer;
    public FloatBuffer groupTextureBuffer;
    /**
     * Stays -1 until render() supplies a value.
     */
    public int textureId = -1;
    /** Attribute and uniform locations looked up so far, by name. */
    public final HashMap<String, Integer> locationCache = new HashMap<>();
    /** Read by the filters that can be switched off (TransformFilter, ExternalTextureFilter). */
    public boolean enabled = true;

    public ImageFilter() {
        this("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public ImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Binds frameBufferId before d(), so drawing goes into that target; 0 is the default
     * framebuffer.
     */
    public final void render(int i, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameBufferId, int textureId, FloatBuffer groupCubeBuffer, FloatBuffer groupTextureBuffer) {
        this.frameBufferId = frameBufferId;
        this.textureId = textureId;
        this.groupCubeBuffer = groupCubeBuffer;
        this.groupTextureBuffer = groupTextureBuffer;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);
        d(i, cubeBuffer, textureBuffer);
    }

    /**
     * Tries an attribute first, then a uniform of the same name. Only hits are cached, so a
     * missing name queries GL again on each call and throws IllegalStateException.
     */
    public final int getLocation(String str) {
        Integer num = this.locationCache.get(str);
        if (num != null) {
            return num.intValue();
        }
        int glGetAttribLocation = GLES20.glGetAttribLocation(getProgram(), str);
        if (glGetAttribLocation == -1) {
            glGetAttribLocation = GLES20.glGetUniformLocation(getProgram(), str);
        }
        boolean z = false;
        if (glGetAttribLocation != -1) {
            z = true;
        }
        if (z) {
            this.locationCache.put(str, Integer.valueOf(glGetAttribLocation));
            return glGetAttribLocation;
        }
        throw new IllegalStateException(StringUtils.concat("Could not get attrib or uniform location for ", str).toString());
    }
}
