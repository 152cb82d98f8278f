package app.image

/** Get the current time in milliseconds. */
object ClockFunction : Function0<Long> {
    /**
     * Wall-clock time, which moves if the system clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
