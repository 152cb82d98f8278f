/*
 * Immutable bike values for the screen; only brand is nullable.
 */
package app.bike.ui

data class YourBikeUiState(
    val model: String,
    val brand: String?,
    val tankLitres: Double,
    val mileageKmPerL: Double,
    val reserveFraction: Double,
)
