/*
 * Builds a 20×20 grid of vertices spanning clip space, split into 722 triangles, and draws the
 * input texture through that mesh. f() uploads positions, indices and texture coordinates into
 * three GL buffer objects, and d() reads them back by id. f() must therefore run before d(), which
 * requires the client buffers f() creates. The default fragment shader tints each pixel by a
 * per-vertex color, weighted by that color's largest channel. containsPoint tests a knot against
 * the polygons list using JTS geometry.
 */
package app.gl.mask;

import android.opengl.GLES20;

import app.draw.PathRecorder;
import app.geom.Overlay;
import app.geom.Polygon;
import app.math.Knot;
import app.util.StringUtils;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.Point;

import kotlin.collections.ArraysKt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GridFilter extends ImageFilter {
    /**
     * Three copies of the same starting grid are kept: positions, cubeVertices and backupVertices,
     * each filled by f() with x then y per vertex.
     */
    public float[] backupVertices;
    public final boolean useAlpha;
    public float[] cubeVertices;
    public Overlay overlay;
    public ShortBuffer indexBuffer;
    public FloatBuffer textureBuffer;
    /**
     * Equals 19 columns × 19 rows × 2 triangles × 3 indices, which is the length of indices built
     * in f(); d() draws exactly this many.
     */
    public final int indexCount = 2166;
    public FloatBuffer vertexBuffer;
    public short[] indices;
    public float[] textureCoords;
    public float[] positions;
    public CopyOnWriteArrayList<PathRecorder> listeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced as a whole by MaskBlendFilter.setPins, with points in normalized device coordinates
     * for FIT_CENTER images.
     */
    public CopyOnWriteArrayList<Knot> pins = new CopyOnWriteArrayList<>();
	/**
	 * The four corners of clip space, where the grid's outer vertices start.
	 */
	public final Knot topLeft = new Knot(-1.0f, 1.0f);
	public final Knot bottomLeft = new Knot(-1.0f, -1.0f);
	public final Knot topRight = new Knot(1.0f, 1.0f);
	public final Knot bottomRight = new Knot(1.0f, -1.0f);
	public final int bufferCount = 3;
	/**
	 * Slot 0 holds positions, slot 1 the indices and slot 2 the texture coordinates; glGenBuffers
	 * fills them in f().
	 */
	public int[] bufferIds = new int[bufferCount];
    public ArrayList<Polygon> polygons = new ArrayList<>();

    /**
     * Mask 7 selects both default shaders and forces useAlpha to false.
     */
    public GridFilter() {
        this(false, null, null, 7);
    }

	/**
	 * Bit 2 of defaultsMask picks the built-in vertex shader and bit 4 the built-in fragment
	 * shader; otherwise null is passed to the superclass. Bit 1 forces useAlpha false. In the
	 * fragment shader a vertex color of (0,0,0) gives max 0, so the texture shows unchanged.
	 */
	public GridFilter(boolean useAlpha, String vertexShader, String fragmentShader, int defaultsMask) {
		super((defaultsMask & 2) != 0 ? "\n             attribute vec4 position;                  \n             attribute vec4 inputTextureCoordinate;\n             attribute vec4 a_color;\n             varying vec2 textureCoordinate;\n             varying vec4 v_color;\n             void main(){\n                    gl_Position = position;\n                    textureCoordinate = inputTextureCoordinate.xy;\n                    v_color = a_color;\n            }" : null,
				(defaultsMask & 4) != 0 ? "\n            precision highp float;\n            varying highp vec2 textureCoordinate;\n            varying highp vec4 v_color; \n            uniform sampler2D inputImageTexture;\n            void main() {\n                 vec4 color = texture2D(inputImageTexture, textureCoordinate.xy);                 \n                 float max = max(max(v_color.r, v_color.g), v_color.b);\n                 gl_FragColor = max * v_color + (1.0 - max) * color;\n            }" : null);
		this.useAlpha = (defaultsMask & 1) != 0 ? false : useAlpha;
	}

	@Override
	public void f() {
        super.f();
		GLES20.glGetAttribLocation(this.getProgram(), "a_color");
		float x = -1.0f;
		float y = 1.0f;
		// 19 cells per side gives 20 vertices per row and column, spaced 2/19 apart from -1 to 1.
		int vertexSize=19;
		float sx = 2.0f / (vertexSize);
		float sy = 2.0f / (vertexSize);
		float[] localPos = new float[vertexSize+1];
		Float[] allPos = new Float[localPos.length * localPos.length * 2];

		for(int i=0;i<allPos.length;i++) {
			allPos[i] = 0.0f;
		}
		// 各点を正規化されたデバイス座標で指定
		int top = 0;

		// Row-major order: row i runs from top (y = 1) to bottom (y = -1) and column j from left
		// to right, so vertex k sits at allPos[2k] and allPos[2k+1].
		for (int i = 0; i < localPos.length; i++) {
			for (int j = 0; j < localPos.length; j++) {
				allPos[top]=x + j * sx;
				allPos[top+1]=y + i * -sy;
				top+=2;
			}
		}
    	this.positions = ArraysKt.toFloatArray(allPos);//先にx、その後にy
		cubeVertices = ArraysKt.toFloatArray(allPos);
		backupVertices = ArraysKt.toFloatArray(allPos);
		//インデックス。
		Short[] localIndices = new Short[(localPos.length - 1) * (localPos.length - 1) * 2 * 3 ];
		for(int i=0;i<localIndices.length;i++) {
			localIndices[i] = (short)0;
		}
		int indexTop = 0;
		// Each cell yields triangles (0,1,2) and (0,2,3) of the sketch; for cell (0,0) that is
		// 0,20,21 and 0,21,1. The largest index, 399, fits in a short.
		for (int i = 0; i < localPos.length - 1; i++) {//上から19行。
			for (int j = 0; j < localPos.length -1; j++) {//左から19列。四角形を作る
				// 0--3
				// |\ |
				// | \|
				// 1--2
				short  square0 =  (short) (i   * (localPos.length) + j  ); // 左上の頂点
				short  square1 =  (short) ((i+1) * (localPos.length) + j  ); // 左下の頂点
				short  square2 =  (short) ((i+1) * (localPos.length) + j + 1); // 右下の頂点
				short  square3 =  (short) (i   * (localPos.length) + j + 1); // 右上の頂点
				// 四角形を2つの三角形として描画
				localIndices[indexTop] = square0;
				localIndices[indexTop+1] = square1;
				localIndices[indexTop+2] = square2;
				indexTop+=3;
				localIndices[indexTop] = square0;
				localIndices[indexTop+1] = square2;
				localIndices[indexTop+2] = square3;
				indexTop+=3;
			}
		}

		short[] indexArray = new short[localIndices.length];
		for (int i = 0; i < localIndices.length; i++) {
			indexArray[i] = localIndices[i];
		}
		this.indices = indexArray;
		Float[] allTextures = new Float[localPos.length * localPos.length * 2];
		for (int i = 0; i < allTextures.length; i++) {
			allTextures[i] = 0f;
		}
		top = 0;
		// Texture v grows downward with the row, so the top row samples v = 0 while its y is 1;
		// vertex (i, j) maps to (j/19, i/19).
		for (int i = 0; i < localPos.length; i++) {
			for (int j = 0; j < localPos.length; j++) {
				allTextures[top] = j * (1f / (localPos.length - 1));
				allTextures[top+1] = i * (1f / (localPos.length - 1));
				top+=2;
			}
		}
        textureCoords = ArraysKt.toFloatArray(allTextures);
		// Sizes are 4 bytes per float and 2 per short, written into direct buffers that GL reads
		// outside the Java heap.
		ByteBuffer bb = ByteBuffer.allocateDirect(cubeVertices.length * 4);
		this.vertexBuffer = StringUtils.asNativeFloatBuffer(bb);
		if (vertexBuffer != null) {
			vertexBuffer.put(cubeVertices).position(0);
		}
		bb = ByteBuffer.allocateDirect(textureCoords.length * 4);
		this.textureBuffer = StringUtils.asNativeFloatBuffer(bb);
		if (textureBuffer != null) {
			textureBuffer.put(textureCoords).position(0);
		}
		ByteBuffer ib = ByteBuffer.allocateDirect(indices.length * 2);
		// Native byte order makes GL read the shorts as written.
		ib.order(ByteOrder.nativeOrder());
		this.indexBuffer = ib.asShortBuffer();
		this.indexBuffer.put(this.indices).position(0);
		//インデックス完了。
		// バッファ作成
		if (!(positions != null && indices != null && textureCoords != null)) {
			throw new IllegalStateException("Check failed.");
		}
		if (positions != null && indices != null) {
			// Uploads with GL_STREAM_DRAW into the three ids, then unbinds both targets so later
			// binds start from zero.
			GLES20.glGenBuffers(bufferCount, bufferIds, 0);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[0]); // bind
			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, positions.length * 4, vertexBuffer, GLES20.GL_STREAM_DRAW);
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, bufferIds[1]); // bind
			GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.length * 2, indexBuffer, GLES20.GL_STREAM_DRAW);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[2]); // bind
			GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, textureCoords.length * 4, textureBuffer, GLES20.GL_STREAM_DRAW);
			GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0); // unbind
			GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0); // unbind
		}
    }

    @Override
    public void d(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureCubeBuffer) {
		// These throw NullPointerException when f() has not built the client buffers yet.
		Objects.requireNonNull(vertexBuffer);
		Objects.requireNonNull(textureBuffer);
		Objects.requireNonNull(indexBuffer);
		int count = indexCount;
		GLES20.glUseProgram(this.getProgram());
		this.j();
		if (!this.isInitialized()) {
			return;
		}
		// Geometry comes from buffer objects 0 and 2 filled in f(), read from offset 0 with two
		// floats per vertex.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.bufferIds[0]); // vertexBufferを使う
		GLES20.glVertexAttribPointer(this.getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0, 0);
		GLES20.glEnableVertexAttribArray(this.getAttribPosition());
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferIds[2]); // textureBufferの準備
		GLES20.glVertexAttribPointer(this.getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0, 0);
		GLES20.glEnableVertexAttribArray(this.getAttribTextureCoordinate());
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0); // 頂点バッファとテクスチャーの座標をunbind
		// An id of -1 skips binding, so the draw samples whatever is already bound to unit 0.
		if (textureId != -1) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
			GLES20.glUniform1i(this.getUniformTexture(), 0);
		}
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, this.bufferIds[1]);
		// Draws all 2166 indices from element buffer 1 as triangles; the attributes are then
		// disabled and the bindings cleared.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, count, GLES20.GL_UNSIGNED_SHORT, 0);
		GLES20.glDisableVertexAttribArray(this.getAttribPosition());
		GLES20.glDisableVertexAttribArray(this.getAttribTextureCoordinate());
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
    }

    /**
     * Returns true as soon as any polygon's geometry contains p taken as (x, y, 0), and false
     * when polygons is empty.
     */
    public final boolean containsPoint(Knot p) {
        for(Polygon polygon:polygons ) {
            Geometry geometry = polygon.geometry;
            // Each polygon's own factory builds the point, with z fixed at 0.
            Point point = polygon.geometryFactory.createPoint(new Coordinate(p.x, p.y, 0.0));
            if(geometry.contains(point))return true;
        }
        return false;
    }


}
