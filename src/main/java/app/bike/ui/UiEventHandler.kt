/*
 * Handles saves from the bike edit menus, and every handler ends by setting menuState to
 * FuelEditTarget.None. Profile field edits go through BikesViewModel.perform, which launches in
 * the background, so the menu closes before the write finishes.
 */
package app.bike.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.startup.BikeSpec
import kotlinx.coroutines.launch

/** Saves what was picked in a menu, then closes the menu. */
internal class UiEventHandler(
    private val viewModel: BikesViewModel,
    private val menuState: MutableState<FuelEditTarget>,
) {
    fun onBikePicked(bike: BikeSpec) {
        // Changes only the model; the stored brand stays as it was.
        viewModel.perform { it.copy(model = bike.model) }
        menuState.value = FuelEditTarget.None
    }

    fun onBrandSaved(brand: String) {
        viewModel.perform { it.copy(brand = brand) }
        menuState.value = FuelEditTarget.None
    }

    fun onMileageSaved(kmPerLitre: Double) {
        viewModel.perform { it.copy(mileageKmPerL = kmPerLitre) }
        menuState.value = FuelEditTarget.None
    }

    fun onTankSaved(capacityLitres: Double) {
        viewModel.perform { it.copy(tankLitres = capacityLitres) }
        menuState.value = FuelEditTarget.None
    }

    fun onFuelLevelSaved(percent: Double) {
        // Skips perform and writes the value through FuelLevelSaver unchanged.
        viewModel.viewModelScope.launch { FuelLevelSaver(viewModel, percent).invoke() }
        menuState.value = FuelEditTarget.None
    }
}
