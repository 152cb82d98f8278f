package app.ride.ui

/** Colour set of a styled button: the identity (accent) container or the alternate one. */
enum class ComponentContainer { Identity, Alternate }

/** The same colour sets, as the button content names them. */
typealias ButtonKind = ComponentContainer

/** The same colour sets, as the ride card action names them. */
typealias ActionStyle = ComponentContainer
