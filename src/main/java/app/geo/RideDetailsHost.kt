package app.geo

import app.ride4.RideDetailActions
import app.ride4.RideKey

/** What ViewModelFunction's kind 2 hands a ride's key and the detail screen's callbacks to. */
fun interface RideDetailsHost {
    fun handle(key: RideKey, options: RideDetailActions): Any?
}
