/*
 * Draws geometry transformed by a 4x4 uniform matrix, using a fragment shader read from the app's
 * assets when the filter is built. The matrix starts as the identity and is uploaded only in f(),
 * after the superclass setup, so later changes to mvpMatrix are not sent by this class.
 */
package app.gl.mask;

import android.content.Context;

import com.zalvavio.pixahop.MainApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public final class MatrixFilter extends ImageFilter {
    public float[] mvpMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};

    public MatrixFilter() {
        super("\n             uniform mat4 uMVPMatrix;\n             attribute vec4 position;                  \n             attribute vec4 inputTextureCoordinate;\n             attribute vec4 a_color;\n             varying vec2 textureCoordinate;\n             varying vec4 v_color;\n             void main(){\n                    gl_Position = uMVPMatrix * position;\n                    textureCoordinate = inputTextureCoordinate.xy;\n                    v_color = a_color;\n            }", loadFragmentShader());
    }

    /**
     * Needs MainApplication.appContext to be set before construction. It reads filter/default.glsl
     * whole; any exception is logged and an empty source string is returned, and an empty asset
     * also yields an empty string.
     */
    private static String loadFragmentShader() {
        Context context = MainApplication.appContext;
        String shader = "";
        try {
            InputStream stream = context.getAssets().open("filter/default.glsl");
            // "\\A" makes the scanner return the whole stream as a single token
            Scanner scanner = new Scanner(stream).useDelimiter("\\A");
            String text;
            if (scanner.hasNext()) {
                text = scanner.next();
            } else {
                text = "";
            }
            stream.close();
            shader = text;
        } catch (Exception exception) {
            exception.printStackTrace();
            String message = "loadshader exception " + exception;
            e0.a.a.d.a(message);
        }
        return shader;
    }

    @Override
    public void f() {
        super.f();
        // This first lookup's result is discarded; the next call is served from the location
        // cache.
        getLocation("uMVPMatrix");
        int location = getLocation("uMVPMatrix");
        float[] matrix = this.mvpMatrix;
        setUniformMatrix4f(location, matrix);
    }
}
