package app.auth.ui

// Library code that R8 had merged into FuelEntryScreens.kt, moved here unchanged so that the app
// screens of that file can be built. These are decompiled copies of library functions (not app
// code) and stay out of the build: collectEntries (an unidentified library's entry parser) and
// warpBitMatrix (zxing DefaultGridSampler.sampleGrid).

import java.util.TreeMap

fun collectEntries(source: S5.e_2): ArrayList<d6.b_2> {
    val entries = ArrayList<d6.b_2>()
    for (item in Q4.s0.i(source) as ArrayList<S5.j>) {
        val parts = item.c.F()
        val entry = d6.b_2()
        TreeMap<Any, Any>()
        entry.a = parts
        entries.add(entry)
    }
    return entries
}

@Throws(s3.i_2::class)
fun warpBitMatrix(image: y3.b_2, width: Int, height: Int, transform: y3.f_2): y3.b_2 {
    // A non-positive size throws before any matrix is allocated.
    if (width <= 0 || height <= 0) {
        throw s3.i_2.c
    }
    val result = y3.b_2(width, height)
    val pointCount = width * 2
    val points = FloatArray(pointCount)
    // Each row is sampled at pixel centres: column k becomes the point (k + 0.5, row + 0.5),
    // stored as an x,y pair at index 2k and 2k + 1, so the array holds width * 2 floats.
    for (row in 0 until height) {
        val rowCenter = row + 0.5f
        var index = 0
        while (index < pointCount) {
            points[index] = (index / 2).toFloat() + 0.5f
            points[index + 1] = rowCenter
            index += 2
        }
        val maxIndex = pointCount - 1
        // project the sample points through the perspective transform
        index = 0
        while (index < maxIndex) {
            val px = points[index]
            val py = points[index + 1]
            // Projective mapping: x' = (a·x + d·y + g) / (c·x + f·y + i) and y' = (b·x + e·y + h)
            // / (the same denominator), using the fields of transform.
            val denominator = transform.f * py + transform.c * px + transform.i
            points[index] = (transform.d * py + transform.a * px + transform.g) / denominator
            points[index + 1] = (transform.e * py + transform.b * px + transform.h) / denominator
            index += 2
        }
        val imageWidth = image.a
        val imageHeight = image.b
        // pull points lying one pixel outside the image back onto its edge, from the start
        var nudged = true
        var offset = 0
        // The scan stops at the first point that needed no nudge, so only the leading run of edge
        // points is checked here. A point in the middle that lands outside the image is caught
        // later by the ArrayIndexOutOfBoundsException handler.
        while (offset < maxIndex && nudged) {
            val x = points[offset].toInt()
            val y = points[offset + 1].toInt()
            // toInt truncates toward zero, so x = -1.5 gives -1 and is nudged to 0, while x = -2.0
            // or below is more than a pixel outside and aborts the whole warp.
            if (x < -1 || x > imageWidth || y < -1 || y > imageHeight) {
                throw s3.i_2.c
            }
            nudged = false
            if (x == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (x == imageWidth) {
                points[offset] = (imageWidth - 1).toFloat()
                nudged = true
            }
            if (y == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (y == imageHeight) {
                points[offset + 1] = (imageHeight - 1).toFloat()
                nudged = true
            }
            offset += 2
        }
        // and the same from the end
        nudged = true
        offset = pointCount - 2
        // Same rule as the forward pass, walking pairs backwards from index pointCount - 2 so the
        // trailing run of edge points is also pulled in.
        while (offset >= 0 && nudged) {
            val x = points[offset].toInt()
            val y = points[offset + 1].toInt()
            if (x < -1 || x > imageWidth || y < -1 || y > imageHeight) {
                throw s3.i_2.c
            }
            nudged = false
            if (x == -1) {
                points[offset] = 0.0f
                nudged = true
            } else if (x == imageWidth) {
                points[offset] = (imageWidth - 1).toFloat()
                nudged = true
            }
            if (y == -1) {
                points[offset + 1] = 0.0f
                nudged = true
            } else if (y == imageHeight) {
                points[offset + 1] = (imageHeight - 1).toFloat()
                nudged = true
            }
            offset -= 2
        }
        var sample = 0
        while (sample < pointCount) {
            // Any index the nudging did not catch surfaces as s3.i_2.c rather than as an array
            // exception.
            try {
                if (image.b(points[sample].toInt(), points[sample + 1].toInt())) {
                    result.h(sample / 2, row)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw s3.i_2.c
            }
            sample += 2
        }
    }
    return result
}

