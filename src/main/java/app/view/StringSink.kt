package app.view

/** Receives one text value, e.g. the option the rider picked. */
fun interface StringSink {
    fun accept(value: String)
}
