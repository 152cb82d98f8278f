/*
 * Keeps an android.graphics.Outline and a matching clip in step with a shape and its settings.
 * updateShape records changes and marks the state dirty. updateOutline runs first in both draw and
 * currentOutline, and rebuilds only when the state is dirty. A rebuild sets the outline as a
 * rectangle, a rounded rectangle or a path, and stores the offset, size, radius or path that draw
 * clips to.
 */
package app.view

import android.graphics.Outline
import android.os.Build

/**
 * Utility class to deal with maintaining the base outline
 */
internal class ShapeOutline {
    private var originOffset: Long = 0L
    /**
     * Set by updateShape, then overwritten with the shape's own extents during a rebuild, so draw
     * clips to the shape's bounds.
     */
    private var size: Long = 0L
    private var shape: d0.J_2? = null
    /**
     * A reused path for round rects that c0.k_2.v rejects; it is reset and refilled on each
     * rebuild rather than reallocated.
     */
    private var path: d0.i_2? = null
    /**
     * The path last given to setPath; when it is non-null, draw clips with it and ignores the rect
     * and radius fields.
     */
    private var lastPath: d0.L_2? = null
    private var dirty = false
    private var notClippable = false

    /**
     * The clip path and round rect built by draw, reused while the offset, size and radius still
     * match.
     */
    private var roundRectPath: d0.L_2? = null
    private var cachedRoundRect: c0.j? = null
    /**
     * Non-zero only after setRoundRect; it selects the rounded branch in draw.
     */
    private var roundRectRadius = 0f

    /**
     * The current outline
     */
    val outline = Outline().apply {
        setAlpha(1.0f)
    }
    /**
     * True when a shape exists and either clipping or a positive shadow elevation is requested.
     */
    var hasClip = false
    var outlineEnabled = true

    /**
     * Calls updateOutline first so the clip matches the latest shape. It then clips to lastPath,
     * or else to a rounded or plain box spanning originOffset to originOffset plus size.
     */
    fun d0.s_2.draw() {
        updateOutline()
        lastPath?.let {
            this.f(it, 1)
        } ?: run {
            if (roundRectRadius > 0f) {
                val path = roundRectPath
                val cached = cachedRoundRect
                val offset = originOffset
                val size = size
                val reuseCachedPath = path != null &&
                        cached != null &&
                        c0.k_2.v(cached) &&
                        cached.a == c0.f_2.d(offset) &&
                        cached.b == c0.f_2.e(offset) &&
                        cached.c == (c0.f_2.d(offset) + c0.l_2.d(size)) &&
                        cached.d == (c0.f_2.e(offset) + c0.l_2.b(size)) &&
                        c0.a_2.b(cached.e) == roundRectRadius

                // Otherwise the existing path is reset and refilled, or a new one is created, and
                // then cached together with its round rect.
                val clipPath = if (reuseCachedPath) {
                    path!!
                } else {
                    val left = c0.f_2.d(offset)
                    val top = c0.f_2.e(offset)
                    val right = left + c0.l_2.d(size)
                    val bottom = top + c0.l_2.b(size)

                    val corner = roundRectRadius
                    val packedCorner = c0.b_2.d(corner, corner)
                    // The packed radius is unpacked and repacked, so each corner receives the same
                    // pair of values.
                    val cornerRadius = c0.b_2.d(c0.a_2.b(packedCorner), c0.a_2.c(packedCorner))
                    val roundRect = c0.j(
                        left,
                        top,
                        right,
                        bottom,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                        cornerRadius,
                    )
                    val newPath = if (path == null) {
                        d0.N_2.h()
                    } else {
                        (path as d0.i_2).e()
                        path
                    }
                    d0.L_2.b(newPath, roundRect)
                    cachedRoundRect = roundRect
                    roundRectPath = newPath
                    newPath
                }

                this.f(clipPath, 1)
            } else {
                this.j(
                    c0.f_2.d(originOffset),
                    c0.f_2.e(originOffset),
                    c0.f_2.d(originOffset) + c0.l_2.d(size),
                    c0.f_2.e(originOffset) + c0.l_2.b(size),
                    1,
                )
            }
        }
    }

    /**
     * The outline to apply, or null when none is needed or it is not supported.
     */
    val currentOutline: Outline?
        get() {
            // Example: a non-convex path on API 28 leaves outlineEnabled false, so this returns
            // null.
            updateOutline()
            return if (hasClip && outlineEnabled) outline else null
        }

    /**
     * Invalidate the shape of the cached outline.
     *
     * @return true if the old shape was different from the new shape.
     */
    fun updateShape(
        shape: d0.J_2?,
        alpha: Float,
        clip: Boolean,
        shadowElevation: Float,
        size: Long
    ): Boolean {
        // Alpha is applied on every call and never marks the outline dirty.
        outline.setAlpha(alpha)
        val shapeChanged = this.shape != shape
        if (shapeChanged) {
            this.shape = shape
            dirty = true
        }
        this.size = size
        // An outline is needed only for clipping or for casting a shadow.
        val clipOutline = shape != null &&
                (clip || shadowElevation > 0f)
        // Example: with clip false and elevation 0 while hasClip is true, hasClip flips to false
        // and dirty is set, so currentOutline then returns null.
        if (hasClip != clipOutline) {
            hasClip = clipOutline
            dirty = true
        }
        // A change in hasClip alone marks the state dirty but still returns false.
        return shapeChanged
    }

    fun updateOutline() {
        if (dirty) {
            // All derived state is cleared first, so a rebuild that yields nothing leaves draw
            // with a plain box of the stored size at offset zero.
            originOffset = 0L
            roundRectRadius = 0f
            lastPath = null
            dirty = false
            notClippable = false

            val shape = shape
            // A zero or negative extent in either dimension empties the outline and leaves
            // outlineEnabled unchanged.
            if (shape != null && hasClip && c0.l_2.d(size) > 0f && c0.l_2.b(size) > 0f) {
                // Re-check outline validity whenever values update as they may have
                // gone from invalid to valid
                outlineEnabled = true
                when (shape) {
                    is d0.H_2 -> {
                        val bounds = shape.a
                        val left = bounds.a
                        val top = bounds.b
                        originOffset = c0.g_2.c(
                            left,
                            top,
                        )
                        size = c0.m_2.f(
                            bounds.c(),
                            bounds.b(),
                        )
                        outline.setRect(
                            Math.round(left),
                            Math.round(top),
                            Math.round(bounds.c),
                            Math.round(bounds.d)
                        )
                    }
                    is d0.I_2 -> {
                        val roundRect = shape.a
                        val radius = c0.a_2.b(roundRect.e)
                        val left = roundRect.a
                        val top = roundRect.b
                        originOffset = c0.g_2.c(
                            left,
                            top,
                        )
                        size = c0.m_2.f(
                            roundRect.b(),
                            roundRect.a(),
                        )
                        if (c0.k_2.v(roundRect)) {
                            outline.setRoundRect(
                                Math.round(left),
                                Math.round(top),
                                Math.round(roundRect.c),
                                Math.round(roundRect.d),
                                radius
                            )
                            // Only this branch sets roundRectRadius, which steers draw to its
                            // rounded-clip branch.
                            roundRectRadius = radius
                        } else {
                            // Round rects that c0.k_2.v rejects are drawn into the reused path and
                            // handled as a general path.
                            val cachedPath = this.path ?: d0.N_2.h().also { this.path = it }
                            cachedPath.e()
                            d0.L_2.b(cachedPath, roundRect)
                            setPath(cachedPath)
                        }
                    }
                    is d0.G_2 -> {
                        setPath(shape.a)
                    }
                }
            } else {
                outline.setEmpty()
            }
        }
    }

    fun setPath(path: d0.L_2) {
        if (
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.P &&
            !(path as d0.i_2).a.isConvex
        ) {
            // Up to API 28 only convex paths are set as outlines
            outlineEnabled = false
            outline.setEmpty()
            notClippable = true
        } else {
            // On API 29 and above, any path type other than d0.i_2 throws.
            if (path !is d0.i_2) {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
            outline.setConvexPath(
                path.a
            )
            notClippable = !outline.canClip()
        }
        // Recorded even when the outline was emptied, so draw still clips to the path.
        lastPath = path
    }
}
