package app.history

/** A ridden duration, e.g. 135 → "2:15 h", 45 → "45 min" (the route preview's format). */
fun formatDuration(minutes: Long): String = app.ride3.formatDuration(minutes)
