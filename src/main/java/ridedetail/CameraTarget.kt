package ridedetail

/** Where the ride detail map starts: centre, zoom, and whether to fit the camera to the route. */
data class CameraTarget(val latitude: Double, val longitude: Double, val zoom: Double, val fit: Boolean)
