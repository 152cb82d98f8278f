/*
 * Turns a service category into its localised name for chips and labels. The when has no else
 * branch, so a new ServiceType needs a string here before this compiles.
 */
package app.map2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixraren.app.R

/** The on-screen name of a service category. */
@Composable
fun categoryLabel(type: ServiceType): String = stringResource(
    when (type) {
        ServiceType.FUEL -> R.string.cd_category_fuel
        ServiceType.FOOD -> R.string.cd_category_food
        ServiceType.STAY -> R.string.cd_category_stay
        ServiceType.MECHANIC -> R.string.cd_category_mechanic
        ServiceType.ATM -> R.string.cd_category_atm
        ServiceType.HOSPITAL -> R.string.cd_category_medical
    },
)
