package app.overlay

/** Whether the route line is shown over the map; the map draws the route only while [visible]. */
data class RouteOverlayState(val visible: Boolean)
