package app.account

/** The exported data document, as pretty-printed JSON. */
data class ExportPayload(val json: String)
