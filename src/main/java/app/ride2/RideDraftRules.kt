package app.ride2

import app.location.FixAvailability

// The wizard's pure business rules, kept out of the view so they are easy to test.

/**
 * Why the wizard may not leave [step] yet, or null when it may.
 */
fun getStepError(
    step: CreateRideStep,
    draft: CreateRideDraft,
): String? =
    when (step) {
        // A distance with no route points still fails.
        CreateRideStep.Route ->
            if (!draft.isRouted) "We're still working out the route" else null
        CreateRideStep.Details ->
            if (draft.startAtMillis == null) "Choose Now, or pick a date & time" else null
        // Zero passes, since it is the solo "just me" capacity.
        CreateRideStep.WhoIsComing ->
            // No limit (null) is allowed; a negative capacity is not.
            if (draft.maxRiders != null && draft.maxRiders < 0) "A ride can't have room for less than nobody" else null
        // Repeats the Route check so leaving Review also needs a distance and route points, even
        // if the draft changed after the Route step.
        CreateRideStep.Review ->
            if (!draft.isRouted) "We're still working out the route" else null
    }

/** "Start to Destination", or just the destination when no start is given. */
fun formatRoute(
    start: String?,
    destination: String?,
): String? = if (start != null && !start.isBlank()) "$start to $destination" else destination

/**
 * Whether a device fix can be used: permission first (refused again once already asked, i.e.
 * [asked], counts as blocked), then location services, then a last known fix.
 */
fun locationStatus(
    hasPermission: Boolean,
    asked: Boolean,
    servicesOn: Boolean,
    hasFix: Boolean,
): FixAvailability = when {
    !hasPermission -> if (asked) FixAvailability.PermissionBlocked else FixAvailability.PermissionMissing
    !servicesOn -> FixAvailability.ServicesOff
    !hasFix -> FixAvailability.NoFixYet
    else -> FixAvailability.Available
}
