/*
 * Adjusts brightness, contrast, saturation, hue and white balance of a texture in one
 * fragment-shader pass. The public fields hold the values in their own units. queueUniforms turns
 * hue into radians and temperature into a mix factor, then hands each value to k with its location
 * from uniformLocation. The g override calls queueUniforms again after super.g(), so values stored
 * while every location was still -1 are passed once more. setAdjustParams sets all five values
 * from one MotionParams.
 */
package app.filter.engine.gl;

import app.gl.mask.ImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import n.h.a.h.motion.MotionParams;

/**
 * Colour adjustments in one pass: brightness (added, 0 leaves the picture), contrast and saturation
 * (factors, 1 leaves it), hue (degrees) and white-balance temperature (kelvin, 5000 leaves it).
 * Values are stored here and their uniforms queued for the next draw; until the program is built
 * the locations are -1, so init queues all stored values again.
 */
public final class ColorFilter extends ImageFilter {
    public float brightness = 0.0f;
    public float contrast = 1.0f;
    public float hue = 0.0f;
    public float saturation = 1.0f;
    public float temperature = 5000.0f;

    public ColorFilter() {
        // The order of steps matters. Brightness is added and clamped first, then contrast scales
        // around 0.5, then saturation mixes toward a weighted luminance. Hue then rotates the I/Q
        // chroma of YIQ by hueAdjust and keeps its length, and temperature blends toward an
        // overlay with the fixed warm colour. Alpha passes through unchanged. Example: brightness
        // 0.1 on a 0.95 channel clamps to 1.0 before contrast sees it.
        super(GPUImageFilter.NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform lowp float brightness;\n"
                + "uniform lowp float contrast;\n"
                + "uniform lowp float saturation;\n"
                + "uniform mediump float hueAdjust;\n"
                + "uniform lowp float temperature;\n"
                + "void main() {\n"
                + "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec3 rgb = clamp(color.rgb + vec3(brightness), 0.0, 1.0);\n"
                + "    rgb = clamp((rgb - vec3(0.5)) * contrast + vec3(0.5), 0.0, 1.0);\n"
                + "    rgb = mix(vec3(dot(rgb, vec3(0.2125, 0.7154, 0.0721))), rgb, saturation);\n"
                + "    mediump float y = dot(rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    mediump float i = dot(rgb, vec3(0.595716, -0.274453, -0.321263));\n"
                + "    mediump float q = dot(rgb, vec3(0.211456, -0.522591, 0.311135));\n"
                + "    mediump float angle = atan(q, i) - hueAdjust;\n"
                + "    mediump float chroma = sqrt(i * i + q * q);\n"
                + "    mediump vec3 yiq = vec3(y, chroma * cos(angle), chroma * sin(angle));\n"
                + "    rgb = clamp(vec3(dot(yiq, vec3(1.0, 0.9563, 0.6210)), dot(yiq, vec3(1.0, -0.2721, -0.6474)),"
                + " dot(yiq, vec3(1.0, -1.1070, 1.7046))), 0.0, 1.0);\n"
                + "    lowp vec3 warm = vec3(0.93, 0.54, 0.0);\n"
                + "    lowp vec3 overlay = mix(2.0 * rgb * warm, 1.0 - 2.0 * (1.0 - rgb) * (1.0 - warm), step(0.5, rgb));\n"
                + "    gl_FragColor = vec4(mix(rgb, overlay, temperature), color.a);\n"
                + "}");
    }

    /** The location found at init, or -1 before it. */
    public int uniformLocation(String name) {
        // A name that was never looked up gives -1 rather than null.
        Integer location = locationCache.get(name);
        return location != null ? location : -1;
    }

    /** White balance as a mix factor: 5000 K gives 0, cooler values go negative faster than warmer go positive. */
    public float temperatureToUniform(float kelvin) {
        // Example: 4000 K gives 0.0004 * -1000 = -0.4, and 6000 K gives 0.00006 * 1000 = 0.06. In
        // the shader's mix a negative factor moves the colour away from the warm overlay, and 0
        // leaves it unchanged.
        return kelvin < 5000.0f ? 0.0004f * (kelvin - 5000.0f) : 0.00006f * (kelvin - 5000.0f);
    }

    /** Takes all five values, in the fields FilterController's setters write them to. */
    public void setAdjustParams(MotionParams params) {
        // Values are stored as given, with no clamping, and queued at once; hue stays in degrees
        // until queueUniforms converts it.
        brightness = params.startTime;
        contrast = params.scale;
        hue = params.rotation;
        saturation = params.speed;
        temperature = params.duration;
        queueUniforms();
    }

    @Override
    public void f() {
        super.f();
        // These names must match the shader's uniform declarations; the hue value is read under
        // hueAdjust.
        getLocation("brightness");
        getLocation("contrast");
        getLocation("hueAdjust");
        getLocation("saturation");
        getLocation("temperature");
    }

    @Override
    public void g() {
        super.g();
        queueUniforms();
    }

    private void queueUniforms() {
        k(uniformLocation("brightness"), brightness);
        k(uniformLocation("contrast"), contrast);
        // Wraps to one turn, then converts degrees to radians: 450 becomes 90, about 1.5708.
        // Java's % keeps the sign, so -90 gives about -1.5708.
        k(uniformLocation("hueAdjust"), hue % 360.0f * (float) Math.PI / 180.0f);
        k(uniformLocation("saturation"), saturation);
        // The shader receives the mix factor, not kelvin.
        k(uniformLocation("temperature"), temperatureToUniform(temperature));
    }
}
