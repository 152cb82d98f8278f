package app.map2

/** The add-a-place flow's steps under the name PlacesViewModel uses (the enum is [Step]). */
typealias AddPlaceStep = Step
