package app.history

/**
 * A ridden duration, e.g. 135 → "2:15 h", 45 → "45 min". Same format as the route preview's
 * app.ride3.formatDuration; kept here so history and ride detail don't depend on the preview screen.
 */
fun formatDuration(minutes: Long): String {
    val hrs = minutes / 60
    val mins = minutes % 60
    return if (hrs > 0) "%d:%02d h".format(hrs, mins) else "$mins min"
}
