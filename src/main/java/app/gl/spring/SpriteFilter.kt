/*
 * Draws an input texture as a full-screen quad, then draws instanced quads over it. Each quad
 * samples the input at its own coordinates and fades in and out. onInit builds two programs, a
 * one-texel white sprite texture, a vertex array over a per-vertex quad buffer and a per-instance
 * buffer, and then fills the sprite list. onOutputSizeChanged then rewrites the quad so that it
 * stays square in pixels. Each onDraw moves every sprite by the clock gap since the previous draw,
 * writes 20 floats per sprite into the mapped instance buffer and issues one instanced draw.
 */
package app.gl.spring

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES31
import android.opengl.Matrix
import android.util.Log
import app.gl.mask.ImageFilter
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import kotlin.math.max
import kotlin.math.min

class SpriteFilter : ImageFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    /**
     * A 2D coordinate kept in maskWhite; randomMask picks one of them as a spawn point for a
     * sprite.
     */
    data class Point(var x: Float = 0f, var y: Float = 0f) {
        override fun toString() = "PointAsPer(x=$x, y=$y)"
    }

    /**
     * Seconds elapsed between this draw and the previous one; it is forced to 0 when useTimeDelta
     * is false, which freezes all sprite motion.
     */
    private var deltaTime = 0.0
    private var startTime = 0.0
    private var currentTime = 0.0
    /**
     * Wall-clock seconds of the previous draw; onInit seeds it so that the first gap is small.
     */
    private var previousTime = 0.0
    private var useTimeDelta = true

    /**
     * Y value that every sprite's origin is reset to in onDraw before its direction is recomputed.
     */
    private val spriteMinY = -0.5f
    /**
     * Copied into each sprite's damping every frame, so it is the rate at which amplitude grows
     * per second.
     */
    private val spriteSpeed = 0.2f
    private val spriteScale = 1f

    /**
     * Sizes instanceData at 20 floats per sprite; spriteCount must stay at or below this, or the
     * instance writes run past the buffer.
     */
    private val maxSprites = 100
    private val spriteCount = 50
    /**
     * Number of frames stacked vertically in the sprite sheet; the vertex shader divides the sheet
     * height by it.
     */
    private val spriteFrameCount = 5

    private var baseProgram = -1
    private var spriteProgram = -1

    private val vertexArrays = IntArray(1)
    private val quadBuffers = IntArray(1)
    /**
     * Index 0 holds the per-instance matrix and tex_shift data that onDraw maps each frame.
     */
    private val instancedBuffers = IntArray(2) // instance buffers

    private var spriteTexture: Int = -1

    /**
     * Plane (a, b, c, d) whose first two and last entries onDraw rewrites from the cube corner;
     * the shader also tests a mirrored copy, so it keeps a band around the origin.
     */
    private var clipPlane = floatArrayOf(0.0f, -1.0f, 0f, 1.0f)
    private val sprites = arrayListOf<Wobbler>()

    /**
     * CPU-side image of the instance buffer, used only to size it and give its first contents;
     * per-frame data goes straight into the mapped buffer.
     */
    private var instanceData = FloatArray(maxSprites * 20)
    private var maskWhite = ArrayList<Point>()

    /**
     * Location caches per program, so repeated lookups by name skip the GL query; a name that
     * resolves to -1 is never cached.
     */
    private val spriteUniforms = hashMapOf<String, Int>()
    private val attribLocations = hashMapOf<String, Int>()

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        GLES31.glClearColor(0.13f, 0.13f, 0.13f, 1.0f)

        // The base program is bound before the pending tasks run, so any uniform those tasks set
        // lands on it.
        GLES31.glUseProgram(baseProgram)
        runPendingOnDrawTasks()
        if (!isInitialized) {
            return
        }
        currentTime = (System.currentTimeMillis() / 1000.0)
        // Seconds as a Double; for example, draws at 100.000 s and 100.016 s give a gap of 0.016.
        deltaTime = if (useTimeDelta) (currentTime - previousTime) else 0.0
        previousTime = currentTime

        val glError = GLES31.glGetError()
        if (glError != 0) {
            Log.d("GLError", "ERROR : $glError")
        }

        // Prepare base image
        cubeBuffer.position(0)
        // Client-side arrays are used for the base quad, so no array buffer or VAO may be bound
        // here; onDraw unbinds both at the end of the sprite pass.
        GLES31.glVertexAttribPointer(
            getBaseLocation("position"), 2, GLES31.GL_FLOAT, false, 0, cubeBuffer
        )

        GLES31.glEnableVertexAttribArray(getBaseLocation("position"))
        textureBuffer.position(0)
        GLES31.glVertexAttribPointer(
            getBaseLocation("inputTextureCoordinate"), 2, GLES31.GL_FLOAT, false, 0, textureBuffer
        )

        GLES31.glEnableVertexAttribArray(getBaseLocation("inputTextureCoordinate"))

        if (textureId != -1) {
            GLES31.glActiveTexture(GLES31.GL_TEXTURE0)
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, textureId)
            GLES31.glUniform1i(uniformTexture, 0)
        }

        // Draw base image
        GLES31.glDrawArrays(GLES31.GL_TRIANGLE_STRIP, 0, 4)

        // Disabling these keeps the client-side attribute state from leaking into the sprite VAO
        // draw.
        GLES31.glDisableVertexAttribArray(getBaseLocation("position"))
        GLES31.glDisableVertexAttribArray(getBaseLocation("inputTextureCoordinate"))
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0)

        // With these factors each sprite fragment mixes its base colour over the image by its
        // alpha: alpha 0.25 keeps 75% of what is already drawn.
        GLES31.glEnable(GLES31.GL_BLEND)
        GLES31.glBlendFunc(GLES31.GL_SRC_ALPHA, GLES31.GL_ONE_MINUS_SRC_ALPHA)

        // onDestroy sets spriteTexture to -1, so after teardown only the base image is drawn.
        if (spriteTexture != -1) {
            // Draw sprites
            // use sprite program
            GLES31.glUseProgram(spriteProgram)

            // Base image
            if (textureId != -1) {
                GLES31.glActiveTexture(GLES31.GL_TEXTURE0)
                GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, textureId)
                GLES31.glUniform1i(getSpriteLocation("inputImageTexture"), 0)
            }

            // Sprite texture
            val spriteTextureLocation = getSpriteLocation("spriteImageTexture")
            // The sprite sheet uses unit 2 so that it does not clash with the base image on unit
            // 0.
            GLES31.glActiveTexture(GLES31.GL_TEXTURE2)
            GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, spriteTexture)
            GLES31.glUniform1i(spriteTextureLocation, 2)

            // Clip plane
            val A = -cubeBuffer[0]
            val B = -cubeBuffer[1]
            // For example, if cubeBuffer starts at (-0.8, -1.0), then A is 0.8, B is 1.0 and C is
            // 0.8.
            val C = Math.min(A, B)
            // The plane takes the narrower axis. In the example A < B, so the plane becomes (-1,
            // 0, 0, 0.8): the shader keeps fragments where -x + 0.8 >= 0 and x + 0.8 >= 0, which
            // means |x| <= 0.8.
            if (A >= B) {
                clipPlane[0] = 0f
                clipPlane[1] = -1f
            } else {
                clipPlane[0] = -1f
                clipPlane[1] = 0f
            }
            clipPlane[3] = C

            GLES31.glUniform4fv(getSpriteLocation("u_clipPlane"), 1, FloatBuffer.wrap(clipPlane))
            // The vertex shader turns frame index z and sheet coordinate w into a sheet row. With
            // 5 frames, z = 2 and w = 1 give y = 2/5 + 1/5 = 0.6.
            GLES31.glUniform1f(getSpriteLocation("u_spriteTexNums"), spriteFrameCount.toFloat())

            GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, instancedBuffers[0])
            // Mapped write-only over the whole buffer. Sprites that are not written this frame
            // leave undefined contents, so every instance that is drawn must be written here.
            val mapped = GLES31.glMapBufferRange(
                GLES31.GL_ARRAY_BUFFER, 0, instanceData.size * 4, GLES31.GL_MAP_WRITE_BIT
            ) as ByteBuffer
            // The GL reads the floats in native byte order; without this call the float view would
            // use big-endian order.
            mapped.order(ByteOrder.nativeOrder())
            val floatView = mapped.asFloatBuffer()

            val originY = spriteMinY
            // Each sprite's origin is pinned to (0, spriteMinY), and its direction is recomputed
            // only when the origin actually changed.
            sprites.forEachIndexed { index, wobbler ->
                if (wobbler.originX != 0f || wobbler.originY != originY) {
                    wobbler.originX = 0f
                    wobbler.originY = originY
                    wobbler.computeDirection()
                }
                wobbler.damping = spriteSpeed
                val damping = wobbler.damping
                wobbler.spread = spriteScale
                // move sprite
                val delta = deltaTime.toFloat()
                val amp = wobbler.amplitude
                val period = wobbler.period
                // restart the movement once the period has elapsed
                if (amp >= period) {
                    wobbler.amplitude = 0f
                    wobbler.prevX = wobbler.x
                    wobbler.prevY = wobbler.y
                }
                // Amplitude grows by gap times damping: a gap of 0.5 s at damping 0.2 adds 0.1.
                wobbler.amplitude = wobbler.amplitude + delta * damping
                // The drawn position is the base point pushed along the direction by the current
                // amplitude.
                wobbler.prevX = wobbler.x + wobbler.dirX * wobbler.amplitude
                wobbler.prevY = wobbler.y + wobbler.dirY * wobbler.amplitude
                // Triangle wave over one period: ratio 0.25 gives 0.5, 0.5 gives 1.0 and 0.75
                // gives 0.5, so the sprite fades in and then out.
                var ratio = wobbler.amplitude / period
                if (ratio <= 0.5f) ratio *= 2f
                else ratio = (1f - ratio) * 2
                wobbler.ratio = ratio
                // The fourth instance float reaches the shader as tex_shift.w, which becomes
                // spriteAlpha.
                wobbler.out[3] = ratio
                if (isInitialized) {
                    // A shared scratch matrix; it is safe to reuse for every sprite only because
                    // its values are copied into the buffer before the next sprite overwrites it.
                    val cameraSpriteMatrix = Wobbler.spriteMatrix
                    Matrix.setIdentityM(cameraSpriteMatrix, 0)
                    Matrix.translateM(cameraSpriteMatrix, 0, wobbler.prevX, wobbler.prevY, 0f)

                    // A rotation by 0 degrees about z leaves the matrix unchanged.
                    val angel = 0.0f
                    val vX = 0.0f
                    val vY = 0.0f
                    val vZ = 1.0f
                    Matrix.rotateM(cameraSpriteMatrix, 0, angel, vX, vY, vZ)

                    val scale = wobbler.scale * wobbler.spread
                    // Z is scaled to 0, which flattens the quad onto the z = 0 plane.
                    Matrix.scaleM(cameraSpriteMatrix, 0, scale, scale, 0f)

                    val s16 = cameraSpriteMatrix
                    val s4 = wobbler.out

                    check(s16.size >= 16)
                    // Each sprite owns a 20-float slot: sprite 3 starts at float 60.
                    val startAt = index * 20
                    check(startAt < instanceData.size)
                    // 16 matrix floats followed by the 4 tex_shift floats
                    for (i in 0..19) {
                        // The column-major matrix from android.opengl.Matrix fills floats 0–15,
                        // matching the mat4 at locations 3–6, and out fills floats 16–19 for
                        // tex_shift.
                        floatView.put(
                            startAt + i,
                            if (i < 16) s16[i]
                            else s4[i - 16]
                        )
                    }
                }
            }

            // The buffer must be unmapped before the draw reads it.
            GLES31.glUnmapBuffer(GLES31.GL_ARRAY_BUFFER)

            // Bind VAO and draw
            GLES31.glBindVertexArray(vertexArrays[0])
            // Six vertices make two triangles per quad, drawn once for each of the spriteCount
            // instances.
            GLES31.glDrawArraysInstanced(GLES31.GL_TRIANGLES, 0, 6, spriteCount)

            // cleanup
            GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, 0)
            GLES31.glBindVertexArray(0)
        }
    }

    override fun onInit() {
        super.onInit()

        val vCode = SPRITE_VERTEX_SHADER
        val fCode = SPRITE_FRAGMENT_SHADER
        // Either program is 0 if compiling or linking failed; drawing then proceeds with program
        // 0.
        spriteProgram = createProgram(vCode, fCode)
        baseProgram = createProgram(BASE_VERTEX_SHADER, BASE_FRAGMENT_SHADER)
        getSpriteLocation("spriteImageTexture")
        // The sprite sheet: one white texel, so every frame is a solid square whose alpha is the
        // sprite's fade.
        spriteTexture = OpenGlUtils.loadTexture(
            Bitmap.createBitmap(intArrayOf(Color.WHITE), 1, 1, Bitmap.Config.ARGB_8888), OpenGlUtils.NO_TEXTURE, true
        )

        GLES31.glGenVertexArrays(1, vertexArrays, 0)
        GLES31.glGenBuffers(1, quadBuffers, 0)

        // Set up quad and texture coordinate buffer
        GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, quadBuffers[0])

        // Placeholder quad with six floats per vertex; onOutputSizeChanged replaces it with sizes
        // that follow the aspect ratio.
        val quadData = floatArrayOf(
            0.0f, 0.1f, 0.0f, 1.0f, 0.0f, 0.1f,
            0.1f, 0.0f, 1.0f, 0.0f, 0.1f, 0.0f,
            0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 0.1f, 0.0f, 1.0f, 0.0f, 0.1f,
            0.1f, 0.1f, 1.0f, 1.0f, 0.1f, 0.1f,
            0.1f, 0.0f, 1.0f, 0.0f, 0.1f, 0.1f
        )

        GLES31.glBufferData(
            GLES31.GL_ARRAY_BUFFER, quadData.size * 4, toFloatBuffer(quadData), GLES31.GL_STATIC_DRAW
        )
        // The bindings and attribute pointers below are recorded in this VAO, and onDraw reuses
        // them by binding it alone.
        GLES31.glBindVertexArray(vertexArrays[0])
        GLES31.glEnableVertexAttribArray(0)
        // Location 0 reads the first four floats of each 24-byte vertex: position x, y and sheet
        // u, v.
        GLES31.glVertexAttribPointer(0, 4, GLES31.GL_FLOAT, false, 6 * 4, 0)

        GLES31.glEnableVertexAttribArray(1)
        // Location 1 reads the last two floats, starting at byte 16.
        GLES31.glVertexAttribPointer(1, 2, GLES31.GL_FLOAT, false, 6 * 4, 4 * 4)

        // Create and set up instanced buffers
        GLES31.glGenBuffers(2, instancedBuffers, 0)
        GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, instancedBuffers[0])
        // The instance buffer is created here at full maxSprites size, so the per-frame map never
        // needs a resize.
        GLES31.glBufferData(
            GLES31.GL_ARRAY_BUFFER,
            instanceData.size * 4,
            toFloatBuffer(instanceData),
            GLES31.GL_STATIC_DRAW
        )

        // Set instanced attributes
        GLES31.glEnableVertexAttribArray(3) // 0 for *transformMatrix @location 3
        // A mat4 attribute uses four consecutive locations, 3 to 6, one column each, at byte
        // offsets 0, 16, 32 and 48 of an 80-byte instance record.
        GLES31.glVertexAttribPointer(
            3,
            4,
            GLES31.GL_FLOAT,
            false,
            20 * 4,
            0 * 4
        ) // instance floats 0-3: transformMatrix - 0

        GLES31.glEnableVertexAttribArray(4) // 1 for *transformMatrix @location 4
        GLES31.glVertexAttribPointer(
            4,
            4,
            GLES31.GL_FLOAT,
            false,
            5 * 4 * 4,
            4 * 4
        ) // instance floats 4-7: transformMatrix - 1

        GLES31.glEnableVertexAttribArray(5) // 2 for *transformMatrix @location 5
        GLES31.glVertexAttribPointer(
            5,
            4,
            GLES31.GL_FLOAT,
            false,
            5 * 4 * 4,
            8 * 4
        ) // instance floats 8-11: transformMatrix - 2

        GLES31.glEnableVertexAttribArray(6)  // 3 for *transformMatrix @location 6
        GLES31.glVertexAttribPointer(
            6,
            4,
            GLES31.GL_FLOAT,
            false,
            5 * 4 * 4,
            12 * 4
        ) // instance floats 12-15: transformMatrix - 3
        GLES31.glEnableVertexAttribArray(7) // tex_shift @location 7
        GLES31.glVertexAttribPointer(
            7,
            4,
            GLES31.GL_FLOAT,
            false,
            5 * 4 * 4,
            16 * 4
        )   // instance floats 16-19

        // Map instanced attributes
        GLES31.glVertexAttribDivisor(0 + 3, 1)
        // A divisor of 1 advances these attributes once per instance instead of once per vertex;
        // locations 0 and 1 keep advancing per vertex.
        GLES31.glVertexAttribDivisor(1 + 3, 1)
        GLES31.glVertexAttribDivisor(2 + 3, 1)
        GLES31.glVertexAttribDivisor(3 + 3, 1)
        GLES31.glVertexAttribDivisor(4 + 3, 1)

        // clean
        GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, 0)
        GLES31.glBindVertexArray(0)

        // On a repeated init, existing sprites are reset in place and only missing ones are
        // created, so the list ends with at least spriteCount entries.
        repeat(spriteCount) {
            if (it < sprites.size) {
                val sprite = sprites[it]
                // Spawn points come from the mask only when it holds more than spriteCount × 0.2 =
                // 10 points; otherwise the sprite's own default placement is used.
                if (maskWhite.size > spriteCount * 0.2f) {
                    val mask = randomMask()
                    sprite.x = mask.x
                    sprite.y = mask.y
                }
                sprite.mode = spriteFrameCount

                sprite.randomize(true)
            } else {
                if (maskWhite.size > spriteCount * 0.2f) {
                    val mask = randomMask()
                    sprites.add(Wobbler(spriteFrameCount, mask.x, mask.y))
                } else {
                    sprites.add(Wobbler(spriteFrameCount))
                }
            }
        }

        GLES31.glUniform1f(getSpriteLocation("u_spriteTexNums"), spriteFrameCount.toFloat(),)

        // Times are in seconds as Doubles from the wall clock.
        startTime = System.currentTimeMillis() / 1000.0
        // The first frame then moves the sprites by its own gap, not by the whole clock.
        previousTime = startTime
    }

    override fun onDestroy() {
        super.onDestroy()
        GLES31.glDeleteProgram(spriteProgram)
        GLES31.glDeleteProgram(baseProgram)
        GLES31.glDeleteVertexArrays(1, vertexArrays, 0)
        GLES31.glDeleteBuffers(1, quadBuffers, 0)
        GLES31.glDeleteBuffers(2, instancedBuffers, 0)
        GLES31.glDeleteTextures(1, intArrayOf(spriteTexture), 0)
        // Resetting to -1 makes onDraw skip the sprite pass and the instance-buffer mapping.
        spriteTexture = -1
    }

    private fun toFloatBuffer(data: FloatArray): FloatBuffer {
        // GL needs a direct buffer in native byte order; position(0) lets the upload start at the
        // first float.
        val floatBuffer =
            ByteBuffer.allocateDirect(data.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
        floatBuffer.put(data).position(0)
        return floatBuffer
    }

    /**
     * Rebuilds the quad so that it is square in pixels, and relies on onInit having already
     * generated quadBuffers.
     */
    override fun onOutputSizeChanged(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height

        val min = min(width, height)
        val max = max(width, height)
        val ratio = min.toFloat() / max
        val spriteSize = 0.1f
        // For 1080×1920, ratio = 0.5625, dW = 0.1 and dH = 0.05625; these are 54 pixels on both
        // axes, because NDC spans the full 1080 and 1920.
        val dW = if (width > height) spriteSize * ratio else spriteSize * 1f
        val dH = if (width >= height) spriteSize * 1f else spriteSize * ratio
        // per vertex: sprite position (x, y), sprite texture coordinate (z, w), base texture coordinate
        val lastPosition = floatArrayOf(
            0f, dH, 0f, 1f, 0.45f, 0.55f,
            dW, 0f, 1f, 0f, .55f, .45f,
            0f, 0f, 0f, 0f, .45f, 0.45f,
            0f, dH, 0f, 1f, 0.45f, 0.55f,
            dW, dH, 1f, 1f, 0.55f, 0.55f,
            dW, 0f, 1f, 0f, 0.55f, 0.45f
        )

        // Only the buffer contents change; the VAO still points at the same buffer object, so its
        // attribute setup stays valid.
        GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, quadBuffers[0])
        GLES31.glBufferData(
            GLES31.GL_ARRAY_BUFFER, lastPosition.size * 4, toFloatBuffer(lastPosition), GLES31.GL_STATIC_DRAW
        )
        GLES31.glBindBuffer(GLES31.GL_ARRAY_BUFFER, 0)
    }

    ////////////////////////////////////////////
    /// BASE
    ///////////////////////////////////////////
    private fun compileShader(code: String, type: Int): Int {
        // Returns 0 when compiling fails, after logging the driver's info log, so callers test
        // against 0.
        val result = IntArray(1)
        var shader = GLES31.glCreateShader(type)
        GLES31.glShaderSource(shader, code)
        GLES31.glCompileShader(shader)
        GLES31.glGetShaderiv(shader, GLES31.GL_COMPILE_STATUS, result, 0)
        if (result[0] == 0) {
            val logging = GLES31.glGetShaderInfoLog(shader)
            val message = "Compilation $logging".trimIndent()
            Log.d("Load Shader Failed", message)
            shader = 0
        }
        return shader
    }

    /**
     * Returns 0 on a failed compile, create or link; on success the shaders are deleted after
     * linking, which is allowed because the program still holds them.
     */
    private fun createProgram(
        vsh: String,
        fsh: String
    ): Int {
        val programId: Int
        val vId = compileShader(vsh, GLES31.GL_VERTEX_SHADER)
        val result = IntArray(1)
        if (vId == 0) {
            Log.d("Load Program", "Vertex Shader Failed")
            return 0
        }
        var fId = compileShader(fsh, GLES31.GL_FRAGMENT_SHADER)
        if (fId == 0) {
            Log.d("Load Program", "Fragment Shader Failed")
            return 0
        }

        programId = GLES31.glCreateProgram()

        return if (programId == 0) {
            Log.d("Load Program", "Create Program Failed")
            0
        } else {
            GLES31.glAttachShader(programId, vId)
            GLES31.glAttachShader(programId, fId)

            GLES31.glLinkProgram(programId)
            GLES31.glGetProgramiv(programId, GLES31.GL_LINK_STATUS, result, 0)
            if (result[0] <= 0) {
                Log.d("Load Program", "Linking Failed")
                return 0
            }
            GLES31.glDeleteShader(vId)
            GLES31.glDeleteShader(fId)
            programId
        }
    }

    /**
     * Looks for an attribute first and then a uniform of that name in baseProgram, and caches the
     * first location found.
     */
    private fun getBaseLocation(name: String): Int {
        val get = attribLocations[name]
        if (get != null) return get
        var index = GLES31.glGetAttribLocation(baseProgram, name)
        if (index == -1) index = GLES31.glGetUniformLocation(baseProgram, name) // uniform
        if (index == -1) return -1
        attribLocations[name] = index
        return index
    }

    private fun getSpriteLocation(name: String): Int {
        val get = spriteUniforms[name]
        if (get != null) return get
        var index = GLES31.glGetAttribLocation(spriteProgram, name)
        if (index == -1) index = GLES31.glGetUniformLocation(spriteProgram, name) // uniform
        if (index == -1) return -1
        spriteUniforms[name] = index
        return index
    }

    /**
     * Picks a uniformly random entry; it is called only after the size check, because an empty
     * list would throw.
     */
    private fun randomMask() = maskWhite[(0 until maskWhite.size).random()]

    companion object {
        /**
         * GLSL ES 1.0 shaders passed to the ImageFilter parent; the drawing here uses baseProgram
         * and spriteProgram instead.
         */
        private const val VERTEX_SHADER =
            "attribute vec4 position;\n" + "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" + "varying vec2 textureCoordinate;\n" + " \n" + "void main()\n" + "{\n" + "    gl_Position = position;\n" + "    textureCoordinate = inputTextureCoordinate.xy;\n" + "}"

        private const val FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" + " \n" + "uniform sampler2D inputImageTexture;\n" + " \n" + "void main()\n" + "{\n" + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" + "}"

        /**
         * ES 3.0 version of the pass-through program; it draws the input quad unchanged.
         */
        private val BASE_VERTEX_SHADER = """#version 300 es
             in vec4 position;                  
             in vec4 inputTextureCoordinate;
             out vec2 textureCoordinate;
             void main() {
                    gl_Position = position;
                    textureCoordinate = inputTextureCoordinate.xy;
            }""".trimIndent()

        private val BASE_FRAGMENT_SHADER = """#version 300 es
             precision highp float;
             in highp vec2 textureCoordinate;                
             uniform sampler2D inputImageTexture;
             out vec4 fragColor;
             void main() {
                    fragColor = texture(inputImageTexture, textureCoordinate);
            }""".trimIndent()

        // Instanced sprite shaders drawn over the base image
        private val SPRITE_VERTEX_SHADER = """#version 300 es
             layout (location = 0) in vec4 position; // sprite vertex position            
//             layout (location = 1) in vec2 texSampleInBasePosition; // sprite generated vertex position in base image
//             layout (location = 2) in vec4 tex_shift; // sprite generated vertex position in base image
             layout (location = 3) in mat4 transformMatrix; // sprite generated vertex position in base image
             layout (location = 7) in vec4 tex_shift; // sprite generated vertex position in base image
             
             uniform vec4 u_clipPlane;        // User defined clipping plane, according to the output cubeBuffer
             uniform float u_spriteTexNums;   // The total sprite textures in an image

             out vec2 spriteTextureCoordinate;
             out vec2 baseTextureCoordinate;
             out float spriteAlpha;
             out float v_clipDist;
             out float v_clipDist2;
             void main() {
                    // position.xy -> sprite position                   
                    gl_Position = transformMatrix * vec4(position.x, position.y, 0.0, 1.0);
                    // position.zw -> sprite texture coordinate
                    spriteTextureCoordinate = position.zw;
                    
                    // tex_shift.xy -> sprite generated position
                    // tex_shift.xy -> output vertex coordinate + 
                    baseTextureCoordinate = tex_shift.xy;
                    
                    float texIdx = tex_shift.z;
                    spriteTextureCoordinate.x = position.z;
                    
                    // sprite texture calculation                    
                    float spriteTexNums = u_spriteTexNums; 
                    float oneTexHeight = 1.0/spriteTexNums; 
                    spriteTextureCoordinate.y = (texIdx * oneTexHeight) + oneTexHeight * position.w;
                    
                    spriteAlpha = tex_shift.w;
                    
                    // Compute the distance between the vertex and the clip plane
                    vec4 u_clipPlane2 = vec4(-u_clipPlane.x, -u_clipPlane.y, 0.0, u_clipPlane.w);
                    v_clipDist = dot(gl_Position.xyz, u_clipPlane.xyz) + u_clipPlane.w;
                    v_clipDist2 = dot(gl_Position.xyz, u_clipPlane2.xyz) + u_clipPlane2.w;
            }""".trimIndent()

        /**
         * Fragments outside either clip distance are dropped. The sheet and the input are sampled
         * with y flipped, and the output keeps the input's colour with alpha equal to the smaller
         * of the sheet's red channel and the fade.
         */
        private val SPRITE_FRAGMENT_SHADER = """#version 300 es
            precision highp float;
            in highp vec2 spriteTextureCoordinate;
            in highp vec2 baseTextureCoordinate;
            in float spriteAlpha;
            in float v_clipDist;
            in float v_clipDist2;
            uniform sampler2D inputImageTexture;            
            uniform sampler2D spriteImageTexture;   
            out vec4 fragColor;
            void main() {
                 // user clipping 
                 if (v_clipDist < 0.0 || v_clipDist2 < 0.0) discard;

                 // sprite rendering
                 vec2 flipped = vec2(spriteTextureCoordinate.x, 1.0-spriteTextureCoordinate.y);
                 vec4 spriteColor = texture(spriteImageTexture, flipped); // sprite
                 
                 vec2 flipped2 = vec2(baseTextureCoordinate.x, 1.0-baseTextureCoordinate.y);
                 vec4 baseColor = texture(inputImageTexture, flipped2); // base image            
                  
                 // exclude sprite black color, and decayed alpha
                 float alpha = min(spriteColor.r, spriteAlpha); 
                 fragColor = vec4(baseColor.rgb, alpha);
            }""".trimIndent()

    }

}
