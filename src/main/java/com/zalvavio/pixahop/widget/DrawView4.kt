/*
 * Draws an editing overlay above an image and turns touch input into the data the overlay holds:
 * dashed curves ending in arrowheads, pin points, freeze and erase mask strokes, and a ring
 * pointer whose position is reported in normalized coordinates. The current Mode decides both what
 * onDraw paints and how onTouchEvent handles DOWN, MOVE and UP. Input is only accepted inside
 * drawableRect, the image area that applyImageSize computes from the view size, the image size and
 * scaleType. Finished strokes and pins are pushed onto undoStack, moved between the two stacks by
 * undo and redo, and reported through OpListener. Callers read the results through
 * normalizedPaths, normalizedPins and the bitmap getters, which render the mask by briefly
 * switching to FROZEN_EXPORT.
 */
package com.zalvavio.pixahop.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.draw.CommandPath
import app.draw.PathMode
import app.draw.PathRecorder
import app.draw.PinSet
import app.draw.VertexCoord
import app.geometry.PathSimplifier
import app.math.Knot
import com.zalvavio.pixahop.R
import kotlin.math.sqrt

/**
 * All overlay state lives in memory, and nothing appears until invalidate triggers onDraw. The
 * mode setters, clearAll, undo, redo and onTouchEvent all call invalidate.
 */
class DrawView4(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    /**
     * FROZEN_EXPORT has no setter of its own; only frozenBitmap and spriteMaskBitmap set it, and
     * only for one draw call, to render the mask opaque on black.
     */
    enum class Mode {
        CURVE,
        PIN,
        FROZEN,
        FROZEN_ERASE,
        REMOVAL,
        FROZEN_EXPORT,

        DISPERATION
    }

    /**
     * Pixel size of the displayed image; onSizeChanged passes it to applyImageSize, and the
     * normalize getters copy it onto the exported data.
     */
    @JvmField var imageWidth = 0
    @JvmField var imageHeight = 0
    /**
     * Reports a finished edit through onDrawComplete.
     */
    private fun notifyChanged() {
        opFinishedListener?.onDrawComplete()
    }

    var opFinishedListener: OpListener? = null

    /**
     * Position of the previous touch event, set on DOWN and at the end of each MOVE; MOVE and UP
     * build their segments from it rather than from the current event.
     */
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * Where the gesture began; UP compares it with lastX/lastY to detect a tap that never moved.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Set by applyImageSize. Until then it is an empty Rect, and isInsideDrawable rejects every
     * touch.
     */
    private var drawableRect = Rect()
    private var insideDrawable: Boolean = false
    /**
     * These are defaults that init replaces from resources, except exportColor, which stays white
     * and is used for strokes in the export render.
     */
    private var curveColor = Color.CYAN
    private var curveDrawingColor = Color.BLUE
    private var pinColor = Color.BLUE
    private var freezeColor = Color.YELLOW
    private var exportColor = Color.WHITE
    private var mode = Mode.CURVE
    /**
     * Copied into currentPath.strokeWidth when a frozen stroke starts or is committed, so each
     * stroke keeps the width that was current at that moment.
     */
    @JvmField var strokeWidth = 96f
    /**
     * Frozen or erase stroke being drawn; paths holds the committed ones, and smooth marks an
     * erase stroke.
     */
    @JvmField var currentPath = CommandPath()
    private var paths = ArrayList<CommandPath>()

    /**
     * Curve being drawn; gradientPaths holds the committed curves. On commit the recorder is added
     * to the list and replaced by a new instance, not reset, because the list keeps the same
     * object.
     */
    private var gradientPath = PathRecorder()
    private var gradientPaths = ArrayList<PathRecorder>()
    /**
     * pins.points are the visible pins; removedPoints holds pins taken off by redo so that undo
     * can bring back the most recent one.
     */
    private var pins = PinSet()
    /**
     * Both stacks hold PathMode entries. redo moves an entry from undoStack to redoStack and
     * reverses its effect; undo moves it back and reapplies it.
     */
    private var undoStack = ArrayList<PathMode>()
    private var redoStack = ArrayList<PathMode>()
    /**
     * Pointer position for DISPERATION mode; -1 means unset, and onDraw then puts the pointer at
     * the view centre.
     */
    private var clampedX = -1f
    private var clampedY = -1f

    init {
        curveColor = resources.getColor(R.color.curveColor)
        curveDrawingColor = resources.getColor(R.color.curveDrawingColor)
        pinColor = resources.getColor(R.color.pinColor)
        freezeColor = resources.getColor(R.color.freezeColor)

    }

    /**
     * Shared painter for freeze strokes: SRC_OVER draws over earlier strokes, and the 10 px normal
     * blur softens the mask edge. choosePaint overwrites its width and color before every use.
     */
    var mFreezePainter = Paint().apply {
        maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        strokeWidth = 12f
        color = Color.WHITE
    }
    /**
     * Shared painter for erase strokes: CLEAR makes covered pixels fully transparent, so on the
     * offscreen bitmap it removes freeze strokes drawn before it.
     */
    var mFreezeErasePainter = Paint().apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        strokeWidth = 12f
        color = Color.WHITE

    }
    /**
     * Copies the offscreen mask onto the view; onDraw sets its color on each frame, and the alpha
     * of that color sets how opaque the mask looks.
     */
    var mFreezeBitmapPainter = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    /**
     * Ring style for the two DISPERATION pointer circles, with radii of 10 and 120 px.
     */
    var mDisperationPointerPainter = Paint().apply {
        color = Color.parseColor("#FF03DAC5")
        strokeWidth = 8f
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }


    /**
     * Empties every kind of overlay data and both history stacks; the listener is not notified.
     */
    fun clearAll() {
        currentPath.reset()
        paths.clear()

        gradientPath.reset()
        gradientPaths.clear()

        pins.points.clear()
        pins.removedPoints.clear()

        undoStack.clear()
        redoStack.clear()
        invalidate()
    }

    /**
     * Read only by applyImageSize, to place drawableRect inside the view; the normalize getters
     * stamp FIT_CENTER whatever this holds.
     */
    @JvmField var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * Stamps the current view size, image size and FIT_CENTER onto every committed curve and
     * returns a new list holding the same recorder objects, so the stored curves change too. The
     * curve still being drawn is not included.
     */
    val normalizedPaths: ArrayList<PathRecorder>
        get() {
            val nPaths = ArrayList<PathRecorder>()
            for (path in gradientPaths) {
                path.viewWidth = width
                path.viewHeight = height
                path.imageWidth = imageWidth
                path.imageHeight = imageHeight
                path.scaleType = ImageView.ScaleType.FIT_CENTER
                nPaths.add(path)
            }
            Log.d("Path", "path size : " + nPaths.size)
            return nPaths
        }
    /**
     * Applies the same stamping to the pin set and returns the live object.
     */
    val normalizedPins: PinSet
        get() {
            pins.viewWidth = width
            pins.viewHeight = height
            pins.imageWidth = imageWidth
            pins.imageHeight = imageHeight
            pins.scaleType = ImageView.ScaleType.FIT_CENTER

            return pins
        }

    /**
     * Committed curves are simplified with a tolerance of 2 and keep their own width; the curve in
     * progress is drawn unsimplified at 12 px in curveDrawingColor.
     */
    private fun drawCurves(canvas: Canvas) {

        for (capsule in gradientPaths) {
            val points = PathSimplifier.simplify(capsule.points, 2f)
            drawCurve(canvas, points, capsule.strokeWidth, curveColor)
        }
        drawCurve(canvas, gradientPath, 12f, curveDrawingColor)
    }

    /**
     * Path overload: draws the shape as it is, with a dash of 10 on and 20 off.
     */
    private fun drawCurve(canvas: Canvas, points: Path, strokeWidth: Float, curveColor: Int) {
        val curvePaint = Paint().apply {
            isDither = true
            color = curveColor
            this.strokeWidth = strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        }

        canvas.drawPath(points, curvePaint)
    }

    /**
     * Knot overload: fits a smooth curve through the knots and adds a start dot, an arrowhead and
     * end caps. A single knot is drawn as a white dot whose radius is 1.2 times strokeWidth, and
     * an empty list draws nothing.
     */
    private fun drawCurve(canvas: Canvas, capsule: ArrayList<Knot>, strokeWidth: Float, curveColor: Int) {
        val curvePaint = Paint().apply {
            isDither = true
            color = curveColor
            this.strokeWidth = strokeWidth
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        }

        // Control points of a smooth cubic Bezier spline through the knots:
        // first control points at [0, n), second control points at [n, 2n).
        fun getCurveControlPoints(knots: ArrayList<Knot>): Array<Knot?> {
            // Needs at least three knots, because with n segments it indexes a[n - 2]; createPath
            // draws two knots as a straight line instead. Example in x only, knots 0, 1, 2: rhs =
            // [2, 10], b = [2, 7], a = [2], c = [1]. Solving gives first control points 1/3 and
            // 4/3 and second ones 2/3 and 5/3, so evenly spaced knots give an evenly paced
            // straight curve.
            val n = knots.size - 1 // Number of segments
            val controlPoints = arrayOfNulls<Knot>(n * 2)

            // Right hand side vector.
            val rhs = arrayOfNulls<Knot>(n)
            // Inner rows are 2(2K[i] + K[i+1]) with 4 on the diagonal; the first and last rows
            // carry the end conditions, hence 2 and 7 on the main diagonal and 2 as the last lower
            // entry.
            rhs[0] = Knot(knots[0].x + 2 * knots[1].x, knots[0].y + 2 * knots[1].y)
            for (i in 1 until (n - 1)) {
                rhs[i] = Knot((2 * knots[i].x + knots[i + 1].x) * 2, (2 * knots[i].y + knots[i + 1].y) * 2)
            }
            rhs[n - 1] = Knot(8 * knots[n - 1].x + knots[n].x, 8 * knots[n - 1].y + knots[n].y)

            val a = arrayOfNulls<Float>(n - 1) // Lower diagonal.
            for (i in 0 until (n - 2)) {
                a[i] = 1.0f
            }
            a[n - 2] = 2.0f
            val b = arrayOfNulls<Float>(n) // Main diagonal.
            b[0] = 2.0f
            for (i in 1 until (n - 1)) {
                b[i] = 4.0f
            }
            b[n - 1] = 7.0f
            val c = arrayOfNulls<Float>(n - 1) // Upper diagonal.
            for (i in 0 until (n - 1)) {
                c[i] = 1.0f
            }

            // Solves the tridiagonal system with the Thomas algorithm.
            val dPrime = arrayOfNulls<Knot>(n)
            // Forward sweep: cPrime and dPrime are the upper diagonal and right side after each
            // row's lower entry is eliminated, with x and y solved together inside each Knot.
            val cPrime = arrayOfNulls<Float>(n - 1)
            cPrime[0] = c[0]!! / b[0]!!
            dPrime[0] = rhs[0]?.let {
                val scale = 1 / b[0]!!
                Knot(it.x * scale, it.y * scale)
            }
            for (i in 1 until (n - 1)) {
                cPrime[i] = c[i]!! / (b[i]!! - cPrime[i - 1]!! * a[i - 1]!!)
            }
            for (i in 1 until n) {
                val scale = 1 / (b[i]!! - cPrime[i - 1]!! * a[i - 1]!!)
                dPrime[i] = rhs[i]?.let { rhsI ->
                    val previous = dPrime[i - 1]?.let { Knot(it.x * a[i - 1]!!, it.y * a[i - 1]!!) }!!
                    Knot((rhsI.x - previous.x) * scale, (rhsI.y - previous.y) * scale)
                }
            }

            // Back substitution from the last row gives the first control point of every segment.
            controlPoints[n - 1] = dPrime[n - 1]
            for (i in n - 2 downTo 0) {
                controlPoints[i] = dPrime[i]?.let {
                    val next = controlPoints[i + 1]!!
                    Knot(it.x - next.x * cPrime[i]!!, it.y - cPrime[i]!! * next.y)
                }
            }

            // Second control points.
            for (i in 0 until (n - 1)) {
                // Each second control point mirrors the next segment's first control point about
                // the shared knot, which keeps the tangent continuous there; the last one lies
                // halfway between the final knot and the last first control point.
                controlPoints[i + n] = Knot(2 * knots[i + 1].x - controlPoints[i + 1]!!.x, 2 * knots[i + 1].y - controlPoints[i + 1]!!.y)
            }
            controlPoints[2 * n - 1] = Knot((knots[n].x + controlPoints[n - 1]!!.x) * 0.5f, (knots[n].y + controlPoints[n - 1]!!.y) * 0.5f)

            return controlPoints
        }

        fun createPath(knots: ArrayList<Knot>): Path {
            // Fewer than two knots throws IllegalArgumentException; drawCurve only calls this with
            // two or more.
            require(knots.size >= 2) { "Collection must contain at least two knots" }

            val path = Path()
            val firstKnot = knots[0] // Starting knot
            path.moveTo(firstKnot.x, firstKnot.y) // Move to starting point

            val n = knots.size - 1
            if (n == 1) {
                val lastKnot = knots[1]
                path.lineTo(lastKnot.x, lastKnot.y)
            } else {
                val controlPoints = getCurveControlPoints(knots)

                // Segment i runs from knot i to knot i + 1, using control points i and i + n.
                for (i in 0 until n) {
                    val endKnot = knots[i + 1]
                    val firstControlPoint = controlPoints[i]!!
                    val secondControlPoint = controlPoints[i + n]!!

                    path.cubicTo(firstControlPoint.x, firstControlPoint.y, secondControlPoint.x, secondControlPoint.y, endKnot.x, endKnot.y)
                }
            }
            return path
        }

        if (capsule.size > 0) {
            if (capsule.size == 1) {
                val knot = capsule.first()
                canvas.drawCircle(knot.x, knot.y, strokeWidth * 1.2f, Paint().apply {
                    style = Paint.Style.FILL
                    isDither = true
                    isAntiAlias = true
                    color = Color.WHITE
                })
            } else {
                val path = createPath(capsule)
                canvas.drawPath(path, curvePaint)

                //start-stop
                val firstKnot = capsule.first()
                // A white dot marks where the curve starts; the end gets the arrowhead instead.
                canvas.drawCircle(firstKnot.x, firstKnot.y, 1.2f * strokeWidth, Paint().apply {
                    style = Paint.Style.FILL
                    isDither = true
                    isAntiAlias = true
                    color = Color.WHITE
                })

                val lastKnot = capsule.last()
                // The arrow points along the chord from the second-last knot to the last one, not
                // along the fitted spline.
                val secondLastKnot = capsule[capsule.size - 2]

                val secondLastX = secondLastKnot.x
                val secondLastY = secondLastKnot.y
                val lastX = lastKnot.x
                val lastY = lastKnot.y

                val linePaint = Paint().apply {
                    style = Paint.Style.STROKE
                    isDither = true
                    isAntiAlias = true
                    this.strokeWidth = strokeWidth
                    color = curveColor
                    strokeCap = Paint.Cap.ROUND
                }

                val dX = lastX - secondLastX
                val dY = lastY - secondLastY
                // ratio is 16 divided by the chord length, so each wing ends 16 px behind the tip
                // and 16 px to the side of the chord. Example: second-last (0, 0) and last (32, 0)
                // give ratio 0.5 and wings at (16, -16) and (16, 16).
                val ratio = (1 / (sqrt((dY * dY + dX * dX).toDouble()) / 16)).toFloat()
                val inverseRatio = 1 - ratio

                val newX1 = inverseRatio * dX + ratio * dY + secondLastX
                val newY1 = inverseRatio * dY - ratio * dX + secondLastY

                val newX2 = inverseRatio * dX - ratio * dY + secondLastX
                val newY2 = inverseRatio * dY + ratio * dX + secondLastY

                val arrowPath = Path()

                //arrow-head-right
                arrowPath.moveTo(newX1, newY1)
                // The same Path object gets both wings, because it is not reset in between, so the
                // second drawPath draws both contours.
                arrowPath.lineTo(lastX, lastY)
                arrowPath.close()
                canvas.drawPath(arrowPath, linePaint)

                //arrow-head-left
                arrowPath.moveTo(newX2, newY2)
                arrowPath.lineTo(lastX, lastY)
                arrowPath.close()
                canvas.drawPath(arrowPath, linePaint)

                //arrow-end-circles
                val capPaint = Paint().apply {
                    style = Paint.Style.FILL
                    isDither = true
                    isAntiAlias = true
                    color = curveColor
                }
                // Round dots of half the stroke width at the tip and at both wing ends cover the
                // joints of the wing lines.
                val capRadius = strokeWidth / 2
                canvas.drawCircle(lastX, lastY, capRadius, capPaint)
                canvas.drawCircle(newX1, newY1, capRadius, capPaint)
                canvas.drawCircle(newX2, newY2, capRadius, capPaint)
            }
        }
    }

    /**
     * Each pin is a filled circle of radius 12 in pinColor, at its stored view position.
     */
    private fun drawPins(canvas: Canvas) {
        val pins = pins
        val pinColor = pinColor
        for (point in pins.points) {
            val pinPainter = Paint().apply {
                style = Paint.Style.FILL
                isDither = true
                isAntiAlias = true
                color = pinColor
            }
            canvas.drawCircle(point.x, point.y, 12f, pinPainter)
        }
    }

    /**
     * Takes the newest redoStack entry and restores what redo removed: a curve or frozen stroke is
     * added again, and for a pin the most recently removed point returns. Entries of other modes
     * only move between the stacks, and an empty redoStack only triggers a redraw.
     */
    fun undo() {
        if (redoStack.isEmpty().not()) {
            val pathMode = redoStack.last()
            when (pathMode.mode) {
                Mode.CURVE -> {
                    // Drops any unfinished curve before the stored one is added back.
                    gradientPath.reset()
                    if (pathMode.path is PathRecorder) {
                        gradientPaths.add(pathMode.path as PathRecorder)
                    }
                }

                Mode.PIN -> {
                    // A pin entry holds only a one-point Path, so the pin to restore is picked by
                    // order: the last entry of removedPoints.
                    var pinSize = pins.removedPoints.size
                    if (pinSize > 0) {
                        val lastRemovedPoint = pins.removedPoints.last()
                        pins.points.add(lastRemovedPoint)
                        pins.removedPoints.removeAt(pinSize - 1)
                    }

                }

                Mode.FROZEN, Mode.FROZEN_ERASE -> {
                    // Drops any unfinished frozen stroke before the stored one is added back.
                    currentPath.reset()
                    if (pathMode.path is CommandPath) {
                        paths.add(pathMode.path as CommandPath)
                    }
                }

                else -> {}
            }
            redoStack.remove(pathMode)
            undoStack.add(pathMode)
            notifyChanged()
        }
        invalidate()
    }

    /**
     * Takes the newest undoStack entry and removes its effect: a curve or frozen stroke leaves its
     * list, and for a pin the last visible pin moves to removedPoints. The entry then goes onto
     * redoStack.
     */
    fun redo() {
        if (undoStack.isEmpty().not()) {
            val pathMode = undoStack.last()

            when (pathMode.mode) {
                Mode.CURVE -> {
                    gradientPath.reset()
                    gradientPaths.remove(pathMode.path)
                }

                Mode.PIN -> {
                    var pinSize = pins.points.size
                    if (pinSize > 0) {
                        val lastPoint = pins.points.last()
                        pins.removedPoints.add(lastPoint)
                        pins.points.removeAt(pinSize - 1)
                    }

                }

                Mode.FROZEN, Mode.FROZEN_ERASE -> {
                    currentPath.reset()
                    paths.remove(pathMode.path)
                }

                else -> {}
            }
            undoStack.remove(pathMode)
            redoStack.add(pathMode)
            notifyChanged()
        }
        invalidate()
    }

    /**
     * One layer is painted per mode: CURVE shows curves, PIN shows pins, REMOVAL shows both, the
     * frozen modes show the mask, and DISPERATION shows only the pointer.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when (mode) {
            Mode.CURVE -> {
                drawCurves(canvas)
            }

            // A new offscreen bitmap is built on each frame, so an erase stroke's CLEAR only wipes
            // earlier strokes and never the view's own canvas. Strokes are replayed in commit
            // order, followed by the one in progress.
            Mode.FROZEN, Mode.FROZEN_ERASE, Mode.FROZEN_EXPORT -> {
                val saveForExport = mode == Mode.FROZEN_EXPORT
                if (saveForExport) {
                    // Export draws on black, so the mask comes out light on black.
                    canvas.drawColor(Color.BLACK)
                }
                val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val bCanvas = Canvas(b)
                for (capsule in paths) {
                    val painter = choosePaint(saveForExport, capsule.smooth, capsule.strokeWidth)
                    bCanvas.drawPath(capsule, painter)
                }
                val finalPainter = choosePaint(saveForExport, currentPath.smooth, currentPath.strokeWidth)
                bCanvas.drawPath(currentPath, finalPainter)
                // On screen the bitmap is drawn at alpha 0x60, about 38 percent, so the image
                // shows through; export draws it fully opaque.
                val s = if (saveForExport) "#FFFFFFFF" else "#60FFFFFF"
                mFreezeBitmapPainter.color = Color.parseColor(s)
                canvas.drawBitmap(b, 0f, 0f, mFreezeBitmapPainter)
            }

            Mode.PIN -> {
                drawPins(canvas)
            }

            Mode.DISPERATION -> {
                // An unset pointer starts at the view centre, and that value is kept until the
                // next touch.
                if (clampedX < 0) {
                    clampedX = width / 2f
                }
                if (clampedY < 0) {
                    clampedY = height / 2f
                }
                canvas.drawCircle(clampedX, clampedY, 10f, mDisperationPointerPainter)
                canvas.drawCircle(clampedX, clampedY, 120f, mDisperationPointerPainter)
            }

            Mode.REMOVAL -> {
                drawCurves(canvas)
                drawPins(canvas)
            }
        }


    }

    /**
     * Every event redraws the view and returns true, so this view receives the whole gesture.
     * insideDrawable is recomputed for the current event before any branch reads it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        val x = event.x
        val y = event.y
        insideDrawable = isInsideDrawable(x, y)

        when (event.action) {
            //-------------------------------DOWN--------------------------------
            MotionEvent.ACTION_DOWN -> {
                // DOWN sets both the gesture start and the previous point, so a tap with no MOVE
                // reaches UP with lastX equal to downX.
                downX = x
                downY = y
                lastX = x
                lastY = y
                when (mode) {
                    Mode.CURVE -> {
                        //draw curve
                        if (insideDrawable) {
                            // A curve that starts outside the image is not begun here; MOVE starts
                            // it with moveTo when the touch first enters.
                            gradientPath.reset()
                            gradientPath.moveTo(x, y)
                        }
                    }

                    Mode.PIN -> {
                        gradientPath.reset()
                    }

                    Mode.REMOVAL -> {
                        if (insideDrawable) {
                            //curves erasing
                            var removedCurve = false
                            // Curves are tested first: each committed curve is intersected with a
                            // 60 by 60 square around the touch, and every curve with a non-empty
                            // overlap is removed.
                            val list = ArrayList<PathRecorder>()
                            var rect = createEraseRect(x, y)
                            for (capsule in gradientPaths) {
                                // Path.op stores the intersection in rect itself, so rect no
                                // longer holds the square and is rebuilt after each curve.
                                rect.op(capsule, Path.Op.INTERSECT)
                                if (rect.isEmpty.not()) {
                                    list.add(capsule)
                                }
                                rect = createEraseRect(x, y) // resetting rectangle
                            }
                            if (list.isEmpty().not()) {
                                removedCurve = true
                                for (capsule in list) {
                                    gradientPaths.remove(capsule)
                                }
                            }
                            //if no curves: erase pins
                            // remove pins when touch event is inside the bounds of small rectangle around the touch event
                            if (list.isEmpty()) {
                                // Pins are only tested when no curve was hit. The test reaches 30
                                // px in each direction, and every pin inside is removed at once.
                                val pinWidth = 30f
                                val pinHeight = 30f
                                val pinRect = RectF(x - pinWidth, y - pinHeight, x + pinWidth, y + pinHeight)
                                val removed = ArrayList<Knot>()
                                for (pin in pins.points) {
                                    val pinPoint = pin
                                    if (pinRect.contains(pinPoint.x, pinPoint.y)) {
                                        removed.add(pin)
                                    }
                                }
                                // Erased curves and pins are not pushed onto either history stack,
                                // and erased pins do not go into removedPoints.
                                pins.points.removeAll(removed)
                                if (removed.isNotEmpty())
                                    removedCurve = true
                            }

                            //erasing done
                            if (removedCurve) {
                                notifyChanged()
                            }
                        }

                    }

                    Mode.FROZEN, Mode.FROZEN_ERASE -> {
                        //draw curve
                        if (insideDrawable) {
                            // The erase flag and width are fixed on the stroke when it starts, so
                            // later mode or width changes don't alter it.
                            currentPath.reset()
                            currentPath.moveTo(x, y)
                            currentPath.smooth = mode == Mode.FROZEN_ERASE
                            currentPath.strokeWidth = strokeWidth
                            opFinishedListener?.onOpPerformed()
                        }

                    }

                    Mode.DISPERATION -> {
                        // Moves the pointer to the touch point, clamped to the image, and reports
                        // onPinsChanged.
                        clampToDrawable(x, y)
                        opFinishedListener?.onPinsChanged()
                    }

                    else -> {}
                }

            }
            //-------------------------------MOVE--------------------------------

            MotionEvent.ACTION_MOVE -> {


                // Segments are built from lastX/lastY, which are only advanced after this block,
                // so each MOVE adds the stretch from the previous event.
                when (mode) {
                    Mode.CURVE -> {
                        //draw new curve
                        if (insideDrawable) {
                            // A segment is added only when both its ends are inside the drawable.
                            // The quad uses the previous point as control and ends at the
                            // midpoint, which smooths the stroke. Entering from outside starts the
                            // stroke at the touch point.
                            if (isInsideDrawable(lastX, lastY)) {
                                gradientPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                            } else {
                                gradientPath.moveTo(x, y)
                            }
                        } else {
                            // Leaving the image ends the curve. It is finished at the last inside
                            // point, committed and announced, and a new recorder takes its place,
                            // so re-entering starts a separate curve.
                            if (isInsideDrawable(lastX, lastY)) {
                                gradientPath.lineTo(lastX, lastY)
                                undoStack.add(PathMode(gradientPath, Mode.CURVE))
                                gradientPaths.add(gradientPath)
                                gradientPath = PathRecorder()
                                notifyChanged()
                            }
                        }
                    }

                    Mode.PIN, Mode.REMOVAL -> {

                    }

                    Mode.FROZEN, Mode.FROZEN_ERASE -> {

                        if (insideDrawable) {
                            if (isInsideDrawable(lastX, lastY)) {
                                // Unlike curve mode, this quad ends at the actual touch point.
                                // Re-entering from outside starts the stroke at the touch point.
                                currentPath.quadTo(lastX, lastY, x, y)
                            } else {
                                currentPath.moveTo(x, y)
                            }
                        } else {
                            // Commits on leaving the image as curves do, but without
                            // notifyChanged; the new stroke copies the current erase flag and
                            // width.
                            if (isInsideDrawable(lastX, lastY)) {
                                currentPath.lineTo(lastX, lastY)
                                undoStack.add(PathMode(currentPath, mode))
                                paths.add(currentPath)
                                currentPath = CommandPath()
                                currentPath.smooth = mode == Mode.FROZEN_ERASE
                                currentPath.strokeWidth = strokeWidth
                            }
                        }
                    }

                    Mode.DISPERATION -> {
                        // The pointer follows the previous event position, not this one, clamped
                        // to the image.
                        clampToDrawable(lastX, lastY)
                        //map position to normalized coordinates
                        var finalX = lastX
                        var finalY = lastY
                        val rectWidth = drawableRect.width()
                        val rectHeight = drawableRect.height()
                        finalX -= drawableRect.left.toFloat()
                        finalY -= drawableRect.top.toFloat()

                        // clampToDrawable does not change lastX/lastY, so these checks clamp the
                        // offset again.
                        if (lastX > drawableRect.right) {
                            finalX = rectWidth.toFloat()
                        } else if (lastX < drawableRect.left) {
                            finalX = 0f
                        }

                        if (lastY > drawableRect.bottom) {
                            finalY = rectHeight.toFloat()
                        } else if (lastY < drawableRect.top) {
                            finalY = 0f
                        }
                        finalX = finalX * 2.0f / rectWidth - 1
                        finalY = finalY * -2.0f / rectHeight + 1
                        val coord = VertexCoord(finalX, finalY)
                        opFinishedListener?.onVertexChanged(coord)

                    }

                    else -> {}
                }
                // Advanced after every MOVE, whatever the mode.
                lastX = x
                lastY = y
            }
            //-------------------------------UP--------------------------------

            MotionEvent.ACTION_UP -> {

                // UP works from lastX/lastY of the final MOVE, not from the UP position, while
                // insideDrawable reflects the UP position.
                when (mode) {
                    Mode.CURVE -> {
                        //end curve line
                        if (insideDrawable) {
                            gradientPath.lineTo(lastX, lastY)
                            // For a tap that never moved, a 1 by 2 px loop is added so the stroke
                            // still has some length.
                            if (downX == lastX && downY == lastY) {
                                gradientPath.lineTo(lastX, lastY + 2)
                                gradientPath.lineTo(lastX + 1, lastY + 2)
                                gradientPath.lineTo(lastX + 1, lastY)
                            }
                            undoStack.add(PathMode(gradientPath, Mode.CURVE))
                            gradientPaths.add(gradientPath)
                            gradientPath = PathRecorder()
                            notifyChanged()

                        }
                    }

                    Mode.PIN -> {
                        //add single pin
                        if (insideDrawable) {
                            // The history entry is a Path holding only a moveTo at the pin; undo
                            // and redo restore pins by list order, not from this Path.
                            val startPath = Path()
                            startPath.moveTo(lastX, lastY)
                            undoStack.add(PathMode(startPath, Mode.PIN))
                            pins.points.add(Knot(lastX, lastY))
                            notifyChanged()
                        }
                    }

                    Mode.FROZEN, Mode.FROZEN_ERASE -> {

                        if (insideDrawable) {
                            //end freeze line
                            currentPath.lineTo(lastX, lastY)
                            // Handles a tap the same way as in curve mode, then commits the stroke
                            // and notifies the listener.
                            if (downX == lastX && downY == lastY) {
                                currentPath.lineTo(lastX, lastY + 2)
                                currentPath.lineTo(lastX + 1, lastY + 2)
                                currentPath.lineTo(lastX + 1, lastY)
                            }
                            undoStack.add(PathMode(currentPath, mode))
                            paths.add(currentPath)
                            currentPath = CommandPath()
                            currentPath.smooth = mode == Mode.FROZEN_ERASE
                            currentPath.strokeWidth = strokeWidth
                            notifyChanged()

                        }
                    }

                    Mode.DISPERATION -> {
                        // Places the pointer at the last MOVE position and reports onPathsChanged;
                        // no normalized coordinate is sent on UP.
                        clampToDrawable(lastX, lastY)
                        opFinishedListener?.onPathsChanged()

                    }

                    else -> {}
                }
            }
            //-------------------------------CANCEL--------------------------------

            MotionEvent.ACTION_CANCEL -> {
                // Cancel drops both unfinished strokes without committing or recording them.
                insideDrawable = false
                gradientPath.reset()
                currentPath.reset()

            }
        }
        invalidate()
        return true
    }

    /**
     * Computes the part of the view the image covers, in whole pixels. It returns early, leaving
     * drawableRect unchanged, when both image sizes or both view sizes are not positive; scale
     * types other than FIT_XY and FIT_CENTER also leave it unchanged.
     */
    fun applyImageSize(drawableWidth: Int, drawableHeight: Int) {
        if (drawableHeight <= 0 && drawableWidth <= 0) return
        if (height <= 0 && width <= 0) return

        when (scaleType) {
            ImageView.ScaleType.FIT_XY -> {
                // Rect's set operator fills in left, top, right and bottom, so the rect here is
                // the whole view.
                drawableRect[0, 0, width] = height
            }
            ImageView.ScaleType.FIT_CENTER -> {
                val viewAspectRatio = width.toFloat() / height
                val drawableAspectRatio = drawableWidth.toFloat() / drawableHeight

                // Example: a view of 1080 by 1920 and an image of 1000 by 500. The image ratio 2.0
                // is above the view's 0.5625, so scaledHeight = 1080 * 500 / 1000 = 540, padding
                // is 690, and the rect is (0, 690, 1080, 1230).
                if (drawableAspectRatio >= viewAspectRatio) {
                    // Wider than view: reduce height
                    val scaledHeight = width * drawableHeight / drawableWidth
                    val padding = (height - scaledHeight) / 2
                    drawableRect[0, padding, width] = (height + scaledHeight) / 2
                } else {
                    // Taller than view: reduce width
                    val scaledWidth = height * drawableWidth / drawableHeight
                    val padding = (width - scaledWidth) / 2
                    drawableRect[padding, 0, (width + scaledWidth) / 2] = height
                }
            }
            else -> {
                // Do nothing for unsupported scale types
            }
        }
    }

    /**
     * Each mode setter only swaps the mode and redraws; strokes in progress are left as they are.
     */
    fun setCurveMode() {
        mode = Mode.CURVE
        invalidate()
    }

    fun setFrozenEraseMode() {
        mode = Mode.FROZEN_ERASE
        invalidate()
    }

    fun setFrozenMode() {
        mode = Mode.FROZEN
        invalidate()
    }

    fun setPinMode() {
        mode = Mode.PIN
        invalidate()
    }

    fun setRemovalMode() {
        mode = Mode.REMOVAL
        invalidate()
    }

    fun setDisperationMode() {
        mode = Mode.DISPERATION
        invalidate()
    }

    /**
     * Builds a 60 by 60 square path centred on the touch. A new one is needed for each test,
     * because Path.op overwrites it.
     */
    private fun createEraseRect(eventX: Float, eventY: Float): Path {
        val rect = Path()
        rect.moveTo(eventX, eventY)
        val eraseSize = 30f
        val eraserRect = RectF(eventX - eraseSize, eventY - eraseSize, eventX + eraseSize, eventY + eraseSize)
        rect.addRect(eraserRect, Path.Direction.CW)
        return rect
    }

    /**
     * Returns one of two shared Paint objects after overwriting its width and color, so the result
     * must be used before the next call. smooth selects the CLEAR painter, and export swaps
     * freezeColor for exportColor.
     */
    private fun choosePaint(saveForExport: Boolean, smooth: Boolean, dpi: Float): Paint {
        val finalPainter = if (smooth) mFreezeErasePainter else mFreezePainter
        val finalColor = if (saveForExport) exportColor else freezeColor
        // Stroke width comes from the strokeWidth stored on the stroke when it started, which is
        // the view's strokeWidth (96 by default).
        finalPainter.strokeWidth = dpi
        finalPainter.color = finalColor
        return finalPainter
    }

    /**
     * A black bitmap the size of the whole view, with no strokes on it.
     */
    val blankFrozenBitmap: Bitmap
        get() {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bCanvas = Canvas(b)
            val color = Color.BLACK
            bCanvas.drawColor(color)
            return b
        }

    /**
     * Renders the view in FROZEN_EXPORT mode into an offscreen bitmap through draw, which calls
     * onDraw, then restores the previous mode and crops to drawableRect. Example: for drawableRect
     * (0, 690, 1080, 1230) the result is 1080 by 540.
     */
    val frozenBitmap: Bitmap
        get() {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bCanvas = Canvas(b)
            val lastMode = mode
            mode = Mode.FROZEN_EXPORT
            draw(bCanvas)
            mode = lastMode
            return Bitmap.createBitmap(b, drawableRect.left, drawableRect.top, drawableRect.width(), drawableRect.height())
        }

    /**
     * Gives the same export render as frozenBitmap, uncropped, so the black area outside the image
     * is included.
     */
    val spriteMaskBitmap: Bitmap
        get() {
            val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val bCanvas = Canvas(b)
            val lastMode = mode
            mode = Mode.FROZEN_EXPORT
            draw(bCanvas)
            mode = lastMode
            return b
        }

    /**
     * Truncates to whole pixels before the test, and Rect.contains excludes the right and bottom
     * edges.
     */
    private fun isInsideDrawable(x: Float, y: Float): Boolean {
        return drawableRect.contains(x.toInt(), y.toInt())
    }

    /**
     * Clamps a point to the edges of drawableRect, right and bottom included, and stores it as the
     * pointer position that onDraw shows. It returns the point as a VertexCoord in view pixels.
     */
    private fun clampToDrawable(x: Float, y: Float): VertexCoord {
        var finalX: Float
        var finalY: Float
        finalX = x
        finalY = y
        val rectWidth = drawableRect.width()
        val rectHeight = drawableRect.height()


        if (finalX > drawableRect.right) {
            finalX = drawableRect.right.toFloat()
        } else if (finalX < drawableRect.left) {
            finalX = drawableRect.left.toFloat()
        }

        if (finalY > drawableRect.bottom) {
            finalY = drawableRect.bottom.toFloat()
        } else if (finalY < drawableRect.top) {
            finalY = drawableRect.top.toFloat()
        }
        clampedX = finalX
        clampedY = finalY
        return VertexCoord(finalX, finalY)
    }

    /**
     * Uses imageWidth and imageHeight as they stand, so while both are 0 the call leaves
     * drawableRect unset.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // drawableRect is recomputed here and in applyImageSize, which the image loaders call once
        // the image size is known.
        applyImageSize(imageWidth, imageHeight)

    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnOpFinished(l: OpListener) {
        this.opFinishedListener = l
    }

    /**
     * onOpPerformed fires when a frozen stroke begins, and onDrawComplete after commits, erasing,
     * undo and redo. onPinsChanged and onPathsChanged fire on DISPERATION DOWN and UP, and
     * onVertexChanged gets each normalized pointer position during MOVE.
     */
    interface OpListener {
        fun onOpPerformed()
        fun onDrawComplete()
        fun onPinsChanged()
        fun onPathsChanged()
        fun onVertexChanged(point: VertexCoord)
    }
}
