/*
 * Maps each status level onto one of five theme colors.
 */
package app.ride.ui

import app.ui.theme.RideColors

/**
 * Status severity, mapped onto the theme's colors.
 */
enum class StatusLevel {
    Ready, Partial, NotReady, Caution, Danger, Info, Offline, Unknown;

    /**
     * A new constant fails to compile until this exhaustive when maps it.
     */
    fun colorFor(c: RideColors) = when (this) {
        Ready -> c.success
        Partial, Caution -> c.warning
        NotReady, Danger -> c.error
        Info -> c.info
        Offline, Unknown -> c.muted
    }
}
