package app.map2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF

object MarkerIcons {

    /** Accent colour for each category. */
    val categoryColors = mapOf(
        ServiceType.FUEL to "#4A90D9",
        ServiceType.FOOD to "#4A90D9",
        ServiceType.STAY to "#4A90D9",
        ServiceType.MECHANIC to "#4A90D9",
        ServiceType.ATM to "#4A90D9",
        ServiceType.HOSPITAL to "#E74C3C",
    )

    /**
     * Style image name for a marker. The rider's own places share one `_MINE`
     * image per category; the others carry the [ConfirmBadge] as a suffix.
     */
    fun iconName(category: ServiceType, badge: ConfirmBadge, mine: Boolean): String =
        if (mine) "poi_${category.name}_MINE" else "poi_${category.name}_${badge.name}"

    /** Renders a 72×72 stamped-circle marker bitmap for a category + state. */
    fun renderMarker(
        baseBitmap: Bitmap,
        color: String,
        badge: ConfirmBadge,
        mine: Boolean,
    ): Bitmap {
        // Radius 36 - 3 = 33 plus half the 4px stroke reaches 35, inside the 72px edge.
        val sizePx = 72
        val output = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val center = sizePx / 2f
        val radius = center - 3f
        // The rider's own places use the teal accent in place of the category colour.
        val accentColor = if (mine) "#00C2A8" else color

        // Faded markers are drawn at reduced alpha, up to the badge.
        if (badge == ConfirmBadge.FADED) {
            // Alpha 110 of 255 is about 43% opacity for the background, the border and the icon.
            canvas.saveLayerAlpha(0f, 0f, sizePx.toFloat(), sizePx.toFloat(), 110)
        }

        // Background — dark navy stamp.
        paint.color = Color.parseColor("#12181F")
        canvas.drawCircle(center, center, radius, paint)

        // Circle border — category or mine.
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f
        paint.color = Color.parseColor(accentColor)
        canvas.drawCircle(center, center, radius, paint)

        // Icon — the category bitmap used as a mask tinted with the accent colour.
        val iconInset = 18.72f
        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // SRC_IN keeps only the bitmap's alpha, so the icon's own colours are replaced by the
        // accent.
        maskPaint.colorFilter = PorterDuffColorFilter(Color.parseColor(accentColor), PorterDuff.Mode.SRC_IN)
        val src = Rect(0, 0, baseBitmap.width, baseBitmap.height)
        val dst = RectF(iconInset, iconInset, sizePx - iconInset, sizePx - iconInset)
        canvas.drawBitmap(baseBitmap, src, dst, maskPaint)

        if (badge == ConfirmBadge.FADED) {
            canvas.restore()
        }

        // Confirmation/mine badge — small circle in top-right (72px scale).
        val badgeX = 54.72f
        val badgeY = 17.279999f
        val badgeR = 14.400001f
        if (badge == ConfirmBadge.CONFIRMED) {
            val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            badgePaint.color = Color.parseColor("#2ECC71")
            canvas.drawCircle(badgeX, badgeY, badgeR, badgePaint)
            badgePaint.color = Color.WHITE
            badgePaint.textAlign = Paint.Align.CENTER
            badgePaint.textSize = 24.480001f
            val metrics = badgePaint.fontMetrics
            // Ascent is negative, so subtracting half of ascent + descent centres the glyph on
            // badgeY.
            val baseline = badgeY - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText("✓", badgeX, baseline, badgePaint)
        }
        // If a CONFIRMED badge was also drawn, this circle is painted over it.
        if (mine) {
            val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            badgePaint.color = Color.parseColor("#00C2A8")
            canvas.drawCircle(badgeX, badgeY, badgeR, badgePaint)
            badgePaint.color = Color.WHITE
            badgePaint.textAlign = Paint.Align.CENTER
            badgePaint.textSize = 24.480001f
            val metrics = badgePaint.fontMetrics
            val baseline = badgeY - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText("★", badgeX, baseline, badgePaint)
        }

        return output
    }
}
