/*
 * ImageFilter subclass that draws an external OES texture, bound to texture unit 4 and sampled
 * through sTexture, at vertices moved by a matrix built from scale and translation. initLocations
 * adds the two extra uniform names to the base lookups. bindTexture binds textureId, points the
 * sampler at unit 4 and uploads the matrix, while queueUpdate hands updateMatrix to runOnQueue
 * instead of running it directly. The matrix upload is skipped while enabled is false.
 */
package app.gl.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gl.mask.ImageFilter;

final public class ExternalTextureFilter extends ImageFilter {
    public ExternalTextureFilter() {
        // The vertex shader multiplies each position by uMVPMatrix and passes the texture
        // coordinate through. The fragment shader requires the GL_OES_EGL_image_external extension
        // and writes the sTexture color at that coordinate to gl_FragColor. Source lines starting
        // with // are GLSL comments and have no effect.
        super("\n" +
                "             attribute vec4 position;                               \n" +
                "             attribute vec4 inputTextureCoordinate;\n" +
                "             uniform mat4 uMVPMatrix;\n" +
                "             varying vec2 textureCoordinate;\n" +
                "             void main() {\n" +
                "                    gl_Position = uMVPMatrix * position;\n" +
                "//                    gl_Position = position;\n" +
                "                    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "            }",
                "\n" +
                        "            #extension GL_OES_EGL_image_external : require\n" +
                        "            precision highp float;\n" +
                        "            varying highp vec2 textureCoordinate;                   \n" +
                        "            uniform sampler2D inputImageTexture;            \n" +
                        "            uniform samplerExternalOES sTexture;   \n" +
                        "            uniform float u_rotation;\n" +
                        "            uniform float u_scale;\n" +
                        "            uniform vec2 u_translate;\n" +
                        "            \n" +
                        "            void main() {                 \n" +
                        "                 vec2 coordinate = textureCoordinate.xy;                \n" +
                        "                 vec4 color1 = texture2D(inputImageTexture, coordinate); // filter\n" +
                        "                 vec4 transformed = vec4(coordinate.xy, 0.0, 1.0);\n" +
                        "                 vec4 color2 = texture2D(sTexture, transformed.xy); // filter\n" +
                        "//                 gl_FragColor = 1.0 - (1.0 - color1) * (1.0 - color2);                 \n" +
                        "                 gl_FragColor = color2;                 \n" +
                        "//                 gl_FragColor.w = color2.r;\n" +
                        "\n\n" +
                        "                // greenscreen\n" +
                        "//                vec4 colorToReplace = vec4(0.0, 1.0, 0.0, 1.0);\n" +
                        "//                 \n" +
                        "//                float maskY = 0.2989 * colorToReplace.r + 0.5866 * colorToReplace.g + 0.1145 * colorToReplace.b; \n" +
                        "//                float maskCr = 0.7132 * (colorToReplace.r - maskY); \n" +
                        "//                float maskCb = 0.5647 * (colorToReplace.b - maskY); \n" +
                        "//                \n" +
                        "//                float Y = 0.2989 * color2.r + 0.5866 * color2.g + 0.1145 * color2.b; \n" +
                        "//                float Cr = 0.7132 * (color2.r - Y); \n" +
                        "//                float Cb = 0.5647 * (color2.b - Y);                \n" +
                        "//                \n" +
                        "//                float thresholdSensitivity  = 0.5; \n" +
                        "//                float smoothing  = 0.1; \n" +
                        "//                float blendValue = smoothstep(thresholdSensitivity, thresholdSensitivity + smoothing, distance(vec2(Cr, Cb), vec2(maskCr, maskCb)));\n" +
                        "//                gl_FragColor = color2;\n" +
                        "//                gl_FragColor.w = smoothstep(0.0001, 0.3, blendValue);\n" +
                        "            }");
    }

    /**
     * This uniform factor scales x and y in updateMatrix and leaves z unscaled.
     */
    public float scale = 1;
    /**
     * The x and y offsets given to translateM; since translateM multiplies on the right of the
     * scale, the offset is itself scaled. For example, scale 2 with translation (0.5, 0) moves the
     * vertex at (0, 0) to (1, 0).
     */
    public float[] translation = {0f, 0f};
    /**
     * Column-major 4x4 buffer, the layout that android.opengl.Matrix and glUniformMatrix4fv with
     * transpose false expect. updateMatrix rebuilds it from identity on every call, so values
     * written into it directly never reach the shader.
     */
    public float mvpMatrix[] = new float[]{1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1};

    @Override
    public void initLocations() {
        super.initLocations();
        // getLocation is called for the two uniforms this subclass adds, after the base class has
        // handled its own.
        getLocation("sTexture");
        getLocation("uMVPMatrix");
    }

    @Override
    public void queueUpdate() {
        // runOnQueue receives updateMatrix as a task rather than the upload running here on the
        // caller's thread.
        runOnQueue(() -> updateMatrix());
    }

    public final void updateMatrix() {
        if (!enabled) return;

        // scale
        Matrix.setIdentityM(mvpMatrix, 0);
        // Order matters: calling scaleM and then translateM gives M = S * T, so a vertex is
        // translated first and then scaled; translateM also shifts z by 1.
        Matrix.scaleM(mvpMatrix, 0, scale, scale, 1);
        // rotation is fixed at 0 degrees
        Matrix.rotateM(mvpMatrix, 0, 0, 0, 0, 1);
        // move from the center
        Matrix.translateM(mvpMatrix, 0, translation[0], translation[1], 1);

        // A count of 1 with transpose false uploads the single column-major matrix unchanged; as
        // with any glUniform call, this needs the program that declares uMVPMatrix to be current.
        GLES20.glUniformMatrix4fv(getLocation("uMVPMatrix"), 1, false, mvpMatrix, 0);
    }

    @Override
    public void bindTexture() {
        int sTextureLocation = getLocation("sTexture");
        // The unit chosen by glActiveTexture (GL_TEXTURE4) must match the integer 4 given to the
        // sampler, and this call leaves unit 4 active for any later binds.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(sTextureLocation, 4);
        // Binding also refreshes the matrix, so scale and translation changes take effect whenever
        // the texture is bound, even without queueUpdate.
        updateMatrix();
    }
}
