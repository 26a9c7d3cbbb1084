/*
 * Rebuilds the layer's merged polygons, its pin overlay and a displaced copy of its grid from the
 * current pins and each listener's fitPoints border. Each pin that containsPoint rejects is split
 * into four triangles, one to each pair of neighbouring corners. Triangles crossed by a border
 * segment are dropped, and each survivor is merged into the first polygon it overlaps or else
 * added as a new polygon. Pins that lose all four triangles are collected and, when there are at
 * least three, form the overlay. A copy of positions is then pushed near border segments and
 * stored in backupVertices, which VertexMorphTask blends with positions.
 */
package app.gl.mask

import android.util.Log
import app.geom.AngularComparator
import app.geom.Overlay
import app.geom.Polygon
import app.math.Knot
import org.locationtech.jts.geom.Coordinate
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class PolygonMergeTask(private val layer: GridFilter) : Runnable {
    override fun run() {
        with(layer) {
            // Holds pins whose four triangles were all crossed by some border segment.
            val deflated: MutableList<Knot> = ArrayList()
            // Both are reset first, so each run works only from the current pins and never from a
            // previous run's polygons.
            polygons.clear()
            overlay = null
            // split the area around each free pin into triangles and keep those no border line crosses
            for (pin in pins) {
                if (containsPoint(pin)) continue
                val triangles: MutableList<Polygon> = ArrayList()
                triangles.add(Polygon(pin, topLeft, topRight))
                triangles.add(Polygon(pin, topRight, bottomRight))
                triangles.add(Polygon(pin, bottomRight, bottomLeft))
                triangles.add(Polygon(pin, bottomLeft, topLeft))
                if (triangles.isNotEmpty()) {
                    fetch@ for (l in listeners) {
                        // Consecutive fit points pair into segments, so n points give n - 1
                        // segments and fewer than two give none.
                        val border = l.fitPoints().zipWithNext()
                        val newList: MutableList<Polygon> = mutableListOf()
                        for (knots in border) {
                            newList.clear()
                            for (triangle in triangles) {
                                val poly = triangle.geometry
                                val trail: MutableList<Coordinate> = mutableListOf()
                                trail.add(Coordinate(knots.first.x.toDouble(), knots.first.y.toDouble(), 0.0))
                                trail.add(Coordinate(knots.second.x.toDouble(), knots.second.y.toDouble(), 0.0))
                                val line = triangle.geometryFactory.createLineString(trail.toTypedArray())
                                // JTS intersects also counts a shared boundary point, so a
                                // triangle the segment merely touches is removed as well.
                                if (poly.intersects(line)) newList.add(triangle)
                            }
                            // Removal waits until the whole list has been scanned, so triangles is
                            // never changed while it is being iterated.
                            triangles.removeAll(newList)
                            // With no triangles left, no later segment or listener can change the
                            // result, so both loops end.
                            if (triangles.isEmpty()) break@fetch
                        }
                    }
                }
                // A pin with only some triangles crossed keeps its survivors and is not deflated.
                if (triangles.isEmpty()) {
                    deflated.add(pin)
                }
                val trianglesIterator = triangles.iterator()
                while (trianglesIterator.hasNext()) {
                    val another = trianglesIterator.next()
                    var intersected = false
                    val iterator = polygons.iterator()
                    while (iterator.hasNext()) {
                        val polysWrapper = iterator.next()
                        val poly2 = polysWrapper.geometry
                        val poly1 = another.geometry
                        // the polygons overlap instead of only touching
                        if (poly2.intersects(poly1) && (!poly2.envelopeInternal.intersects(poly1.envelopeInternal) || !poly2.relate(poly1).isTouches(2, 2))) {
                            // The cast requires every stored geometry in polygons to be a JTS
                            // Polygon.
                            val polygon = polysWrapper.geometry as org.locationtech.jts.geom.Polygon
                            @Suppress("UNCHECKED_CAST")
                            val coordinates: Array<Coordinate> = if (!polygon.isEmpty) {
                                // The array is sized for every ring point and filled with the
                                // exterior ring first, then each interior ring in order.
                                var count = polygon.exteriorRing.numPoints
                                for (i in 0 until polygon.numInteriorRing) count += polygon.getInteriorRingN(i).numPoints
                                val all = arrayOfNulls<Coordinate>(count)
                                var index = -1
                                for (c in polygon.exteriorRing.coordinates) {
                                    index++
                                    all[index] = c
                                }
                                for (i in 0 until polygon.numInteriorRing) {
                                    for (c in polygon.getInteriorRingN(i).coordinates) {
                                        index++
                                        all[index] = c
                                    }
                                }
                                all as Array<Coordinate>
                            } else {
                                emptyArray()
                            }
                            // JTS Coordinate equality compares only x and y, so the set drops
                            // repeated points, including each ring's closing point.
                            val set = HashSet<Coordinate>()
                            // merge both outlines into one polygon ordered around their centre
                            if (set.addAll(coordinates) && set.addAll(another.vertices)) {
                                // This runs only when both addAll calls add something. If every
                                // triangle vertex is already on the polygon, the polygon stays
                                // unchanged, but the triangle is still discarded below.
                                val coors = set.toMutableList()
                                val size = coors.size
                                val center = if (size == 0) {
                                    Coordinate(0.0, 0.0, 0.0)
                                } else {
                                    // The centre is the plain mean of the distinct points. For
                                    // example, (0,0), (2,0), (2,2), (0,2) give (1,1).
                                    val sum = coors.reduce { acc, c -> Coordinate(acc.x + c.x, acc.y + c.y) }
                                    Coordinate(sum.x / size, sum.y / size, 0.0)
                                }
                                // Sorting by angle yields one outline with no holes, so the points
                                // of any interior ring join that outline.
                                coors.sortWith(AngularComparator(center))
                                // JTS needs a closed ring, so the first point is repeated at the
                                // end.
                                coors.add(coors.first().copy())
                                Log.d(
                                    "Geometry",
                                    "PolygonWrapper3::mergePolygon() at center : " + polysWrapper.format(center, 2)
                                )
                                var text = ""
                                for (c in coors) {
                                    text = "$text${polysWrapper.format(c, 2)}, "
                                }
                                Log.d("Geometry", text)
                                polysWrapper.geometry = polysWrapper.geometryFactory.createPolygon(coors.toTypedArray())
                            }
                            // A triangle merges only into the first polygon it overlaps. A
                            // triangle that overlaps none becomes a polygon of its own.
                            intersected =
                                true
                            break
                        }
                    }
                    if (!intersected) polygons.add(another)
                }
            }
            // Otherwise overlay stays null from the reset above.
            if (deflated.size >= 3) overlay = Overlay(deflated)
            val original = positions
            // Shifts go into this copy, while positions supplies the values that restored vertices
            // return to.
            val preImage = original?.copyOf()
            if (preImage != null && listeners.isNotEmpty()) {
                for (l in listeners) {
                    var border = l.fitPoints().zipWithNext()
                    // With useAlpha, each segment is reflected through v1, so vertices are pushed
                    // the opposite way. For example, v1=(0,0) and v2=(1,2) give (0,0)-(-1,-2).
                    if (useAlpha) {
                        val mirror: MutableList<Pair<Knot, Knot>> = mutableListOf()
                        for ((v1, v2) in border) {
                            val v3 = Knot(v1.x - (v2.x - v1.x), v1.y - (v2.y - v1.y))
                            mirror.add(Pair(v1, v3))
                        }
                        border = mirror
                    }
                    val backup = positions!!
                    // push grid vertices close to a border edge along that edge
                    for (t in 0 until 20) {
                        for (s in 0 until 20) {
                            // The grid has 20 by 20 vertices of two floats each, so base =
                            // (t*20+s)*2. For example, t=1 and s=3 give 46.
                            val base = t * 20 * 2 + s * 2
                            // x and y are read before any shift, so every segment measures from
                            // the vertex's unshifted place while the shifts add up.
                            val x = preImage[base]
                            val y = preImage[base + 1]
                            for ((v1, v2) in border) {
                                // The segment's box is padded by SAFARI and clamped to [-1, 2.2]
                                // as a cheap reject before the distance test.
                                val minX = max(min(v1.x, v2.x) - SAFARI, -1f)
                                val maxX = min(v1.x.coerceAtLeast(v2.x) + SAFARI, 2.2f)
                                val minY = max(min(v1.y, v2.y) - SAFARI, -1f)
                                val maxY = min(v1.y.coerceAtLeast(v2.y) + SAFARI, 2.2f)
                                if (x < (minX)) continue
                                if (x > (maxX)) continue
                                if (y < (minY)) continue
                                if (y > (maxY)) continue
                                val vx = v2.x - v1.x
                                val vy = v2.y - v1.y
                                val lx = x - v1.x
                                val ly = y - v1.y
                                // The distance is measured to the segment's first point v1, not to
                                // the whole segment.
                                val dist = sqrt((ly * ly + lx * lx).toDouble()).toFloat()
                                if (dist > (SAFARI)) continue
                                val scale = 1 - dist / SAFARI
                                // This is smoothstep of scale times 0.1. At dist 0.6, scale is 0.5
                                // and shift is 0.05, while at SAFARI the vertex does not move.
                                val shift = scale * scale * (3 - 2 * scale) * 0.1f
                                preImage[base] += vx * shift
                                preImage[base + 1] += vy * shift
                            }
                            val wut = Knot(x, y)
                            if (!containsPoint(wut)) {
                                var inside = false
                                overlay?.let {
                                    // The hull is computed once and kept on the overlay for later
                                    // vertices and runs.
                                    it.geometry ?: run {
                                        it.geometry = it.polygon.convexHull
                                    }
                                    it.geometry?.let { poly ->
                                        val point = it.factory.createPoint(Coordinate(wut.x.toDouble(), wut.y.toDouble(), 0.0))
                                        inside = poly.contains(point)
                                    }
                                }
                                // Vertices that pass neither the containsPoint test nor the hull
                                // test keep their accumulated shift.
                                if (!inside) continue
                            }
                            // vertices on a pin or inside the overlay keep their original place
                            preImage[base] = backup[base]
                            preImage[base + 1] = backup[base + 1]
                        }
                    }
                }
            }
            // When positions is null this stores null, which makes VertexMorphTask return early.
            backupVertices = preImage
        }
    }

    companion object {
        /**
         * SAFARI is both the padding of each segment's box and the radius within which vertices
         * are pushed.
         */
        const val SAFARI = 1.2f
    }
}
