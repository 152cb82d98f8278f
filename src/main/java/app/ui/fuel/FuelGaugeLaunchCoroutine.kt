package app.ui.fuel

import K.d0_2

import p0.G_2

import q.c1_2

// Taps on the gauge are handed to GaugeTouchHandler.
suspend fun G_2.detectGaugeTap(
    validity: Float,
    rotation: Float,
    prefs: d0_2,
    maxDistance: Float,
    _previous: l0.a_2,
    action: (Float) -> Unit,
) {
    // The last handler argument is 0 here and 1 in detectGaugeDrag.
    val time = validity * c()
    val properties = rotation
    c1_2.d(
        this,
        null,
        GaugeTouchHandler(time, properties, prefs, maxDistance, _previous, action, 0),
        7,
    )
}
