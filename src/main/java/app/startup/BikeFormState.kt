package app.startup

/**
 * The bike setup form: the picked model (and its brand, for catalogue models), and the tank size
 * and mileage as typed. [mileageEstimated] is true while the mileage is still the one filled in
 * from the picked model rather than typed by the rider.
 */
data class BikeFormState(
    val model: String = "",
    val tankLitres: String = "",
    val mileage: String = "",
    val brand: String? = null,
    val mileageEstimated: Boolean = false,
) {
    /** Brand and model as shown on the form; blank when no bike is picked yet. */
    val bikeName: String get() = if (brand.isNullOrBlank()) model else "$brand $model".trim()

    val tankText: String get() = tankLitres

    val mileageText: String get() = mileage

    /** The typed tank size in litres, or null unless it is a positive number. */
    fun tankLitres(): Double? = tankLitres.trim().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0.0 }

    /** The typed mileage in km per litre, or null unless it is a positive number. */
    fun mileage(): Double? = mileage.trim().replace(',', '.').toDoubleOrNull()?.takeIf { it > 0.0 }
}
