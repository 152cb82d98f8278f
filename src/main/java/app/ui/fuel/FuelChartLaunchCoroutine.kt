package app.ui.fuel

import K.d0_2

import p0.G_2

import q.B_2
import q.D

// Drag start and drag movement on the gauge, with no-op end and cancel callbacks.
suspend fun G_2.detectGaugeDrag(
    name: Float,
    fullPath: Float,
    data: d0_2,
    passenger: Float,
    family: l0.a_2,
    action: (Float) -> Unit,
) {
    // Scaled the same way as in detectGaugeTap.
    val f = name * c()
    val level = fullPath
    // The same handler type as for taps, built with 1 instead of 0.
    val byte = GaugeTouchHandler(f, level, data, passenger, family, action, 1)
    val dragHandler = GaugeDragHandler(f, level, data, passenger, family, action)
    c0.d_2.y(this, D(byte, dragHandler, B_2.c, B_2.d, null))
}
