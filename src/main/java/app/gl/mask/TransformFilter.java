/*
 * Moves, scales and rotates the sampled image by shifting texture coordinates around the texture
 * centre in the fragment shader. Values come from keyframes through applyKeyframe() or are reset
 * by setEnabled(false). Each change, and g(), hands i() a Runnable that uploads rotation, scale
 * and translation as uniforms. f() resolves all three uniform locations up front, so a shader
 * lacking any of them fails with IllegalStateException.
 */
package app.gl.mask;

import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.timeline.keyframe.data.model.KeyframeValue;

public final class TransformFilter extends ImageFilter {

    public float rotation;

    public float scale = 1.0f;

    public float[] translation = {0.0f, 0.0f};

    /**
     * Does nothing before isInitialized() is true; the values stay in the fields for a later call.
     */
    public static final void applyUniforms(TransformFilter transformFilter) {
        if (transformFilter.isInitialized()) {
            GLES20.glUniform1f(transformFilter.getLocation("u_rotation"), transformFilter.rotation);
            GLES20.glUniform1f(transformFilter.getLocation("u_scale"), transformFilter.scale);
            GLES20.glUniform2fv(transformFilter.getLocation("u_translate"), 1, FloatBuffer.wrap(transformFilter.translation));
        }
    }

    public TransformFilter() {
        // Per pixel, the coordinate is scaled about (0.5, 0.5) by 1/u_scale, rotated by u_rotation
        // times 0.01745, so rotation is given in degrees, then shifted by -u_translate. With scale
        // 2, coordinate (1, 0.5) samples (0.75, 0.5), which gives a 2x zoom.
        super("\n             attribute vec4 position;                  \n             attribute vec4 inputTextureCoordinate;\n             varying vec2 textureCoordinate;\n             void main() {\n                    gl_Position = position;\n                    textureCoordinate = inputTextureCoordinate.xy;\n            }",
                "\n            precision highp float;\n            varying highp vec2 textureCoordinate;                   \n            uniform sampler2D inputImageTexture;            \n            uniform float u_alpha;\n            uniform float u_rotation;\n            uniform float u_scale;\n            uniform vec2 u_translate;\n            \n            vec2 rotateUV(vec2 uv, vec2 pivot, float rotation) {\n                float sine = sin(rotation * 0.01745);\n                float cosine = cos(rotation * 0.01745);            \n                uv -= pivot;\n                uv = vec2(uv.x * cosine - uv.y * sine, uv.x * sine + uv.y * cosine);\n                uv += pivot;            \n                return uv;\n            }\n            \n            vec2 scaleUV(vec2 uv, vec2 scaleCenter, float scale) {                \n                return (uv - scaleCenter) * scale + scaleCenter;\n            }\n            \n            void main() {\n                 vec2 pivot = vec2(0.5, 0.5);\n                 vec2 coordinate = rotateUV(scaleUV(textureCoordinate.xy, pivot, 1.0/u_scale), pivot, u_rotation) - u_translate;                \n                 vec4 color1 = texture2D(inputImageTexture, coordinate); // filter\n                 gl_FragColor = color1;               \n                \n            }");
    }

    @Override
    public void f() {
        super.f();
        getLocation("u_rotation");
        getLocation("u_scale");
        getLocation("u_translate");
    }

    @Override
    public void g() {
        i(new Runnable() {
            @Override
            public final void run() {
                TransformFilter.applyUniforms(TransformFilter.this);
            }
        });
    }

    public final void applyKeyframe(KeyframeValue kfValue) {
        // Ignored while disabled or while isInitialized() is false; the keyframe is then dropped,
        // not stored for later.
        if (this.enabled && this.isInitialized()) {
            this.rotation = kfValue.rotation;
            this.scale = kfValue.scale;
            float res = (float) kfValue.size;
            PointF position = kfValue.position;
            PointF pivot = kfValue.pivot;
            // Offset from the pivot, normalized by the keyframe size
            this.translation[0] = (position.x - pivot.x) / res;
            // Y is negated, so position (150, 50), pivot (100, 100) and size 500 give translation
            // (0.1, 0.1). Size must be non-zero, as float division by zero yields infinite or NaN
            // offsets.
            this.translation[1] = -((position.y - pivot.y) / res);
            i(new Runnable() {
                @Override
                public final void run() {
                    TransformFilter.applyUniforms(TransformFilter.this);
                }
            });
        }
    }

    /**
     * false resets to the identity transform (rotation 0, scale 1, no shift) and schedules an
     * upload. true only sets the flag, leaving the reset values until the next applyKeyframe().
     */
    public final void setEnabled(boolean z) {
        this.enabled = z;
        if (!z) {
            this.rotation = 0.0f;
            this.scale = 1.0f;
            this.translation[0] = 0.0f;
            this.translation[1] = 0.0f;
            i(new Runnable() {
                @Override
                public final void run() {
                    TransformFilter.applyUniforms(TransformFilter.this);
                }
            });
        }
    }
}
