package app.animation

/**
 * Spec built from another animation [spec], a [startOffset] mode and an offset of [delayNanos].
 */
 class DelayedSpec<T>(val spec: SpecFactory, val startOffset: OffsetMode, val delayNanos: Long): VectorizedAnimationSpec<T>{
    override fun vectorize(d: ImageRequestType): UpcomingTripsFlow {
        // The inner spec is vectorized with the same d before being wrapped.
        return GetTripStopsContinuation(spec.vectorize(d), startOffset, delayNanos)
    }

    override fun equals(other: Any?): Boolean =
        other is DelayedSpec<*> && other.spec == spec && other.startOffset == startOffset &&
            other.delayNanos == delayNanos

    /**
     * Combines the three fields equals compares, so equal specs give equal hashes.
     */
    override fun hashCode(): Int = (spec.hashCode() * 31 + startOffset.hashCode()) * 31 + delayNanos.hashCode()
}
