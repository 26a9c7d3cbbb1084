/*
 * Writes one frame of the grid into the first GL buffer by blending each interior vertex between
 * positions and backupVertices at progress. useAlpha sets which array the blend starts from. The
 * task does nothing unless cubeVertices, positions and backupVertices are all set.
 */
package app.gl.mask

import android.opengl.GLES20
import android.opengl.GLES31
import java.nio.ByteBuffer
import java.nio.ByteOrder

class VertexMorphTask(private val layer: GridFilter, private val progress: Float) :
    Runnable {
    override fun run() {
        layer.cubeVertices ?: return
        val verts = layer.positions ?: return
        val backup = layer.backupVertices ?: return
        val opg = if (layer.useAlpha) backup else verts
        val opd = if (layer.useAlpha) verts else backup
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, layer.bufferIds[0])
        // The range is verts.size*4 bytes, four bytes per float.
        val buffer = GLES31.glMapBufferRange(
            GLES20.GL_ARRAY_BUFFER,
            0,
            verts.size * 4,
            GLES31.GL_MAP_WRITE_BIT
        ) as ByteBuffer
        buffer.order(ByteOrder.nativeOrder())
        val out = buffer.asFloatBuffer()
        // Only t and s from 1 to 18 are written, so the outer ring of grid vertices is skipped.
        // For example, progress 0.25 from 0 to 0.4 writes 0.1.
        for (t in 1 until 19) {
            for (s in 1 until 19) {
                val base = t * 20 * 2 + s * 2
                val x1 = opg[base]
                val y1 = opg[base + 1]
                val x2 = opd[base]
                val y2 = opd[base + 1]
                val xd1 = (x2 - x1) * progress + x1
                val yd1 = (y2 - y1) * progress + y1
                out.put(base, xd1)
                out.put(base + 1, yd1)
            }
        }
        GLES31.glUnmapBuffer(GLES20.GL_ARRAY_BUFFER)
    }
}
