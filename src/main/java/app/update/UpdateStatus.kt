package app.update

/** What the Updates sheet shows: [UpToDate] or [Available]. */
sealed interface UpdateStatus
