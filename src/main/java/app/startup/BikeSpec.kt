/*
 * Catalogue bike entry; displayName joins brand and model with one space.
 */
package app.startup

data class BikeSpec(
    val tankLitres: Double,
    val brand: String,
    val model: String,
) {
    val displayName: String get() = "$brand $model"
}
