package app.location

/** Reference to the current time in milliseconds since the epoch. */
val CURRENT_TIME_MILLIS: () -> Long = System::currentTimeMillis
