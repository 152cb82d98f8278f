package app.ride

/**
 * A ride's readiness checks. The worst state wins: a single [ReadinessState.NotReady]
 * check keeps the whole ride [ReadinessState.NotReady].
 */
data class RideReadiness(
    val checks: List<ReadinessCheck>,
    // When the checks were last verified, null if never.
    val lastVerifiedAt: Long?,
) {
    /**
     * Empty checks give Unknown, not Ready. Branch order matters: any NotReady wins, then any
     * Unknown; Partly covers the remaining mixes.
     */
    fun overallState(): ReadinessState = when {
        checks.isEmpty() -> ReadinessState.Unknown
        checks.any { it.level == ReadinessState.NotReady } -> ReadinessState.NotReady
        checks.any { it.level == ReadinessState.Unknown } -> ReadinessState.Unknown
        checks.all { it.level == ReadinessState.Ready } -> ReadinessState.Ready
        else -> ReadinessState.Partly
    }

    /**
     * Every check whose level is anything but Ready.
     */
    fun pendingChecks(): List<ReadinessCheck> = checks.filter { it.level != ReadinessState.Ready }
}
