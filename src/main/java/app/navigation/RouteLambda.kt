/*
 * Packs many small one-argument callbacks into one class, with the behaviour chosen by an index
 * fixed at construction: navigation argument and pop-up settings, image and icon lookups, label
 * formatting, map layer predicates and a view-model factory. Each branch casts its argument to the
 * type that index expects, so a wrong type throws. Indices 7 and 9 reuse the class by building
 * RouteLambda 8 and 10 for their pop-up options.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Group
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.lifecycle.ViewModelProvider
import stops.RouteSummary
import app.home.SafetyStep
import app.ride.RideMode
import app.ride.RideTaste
import app.ride.TimeSlots
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Person
import app.ride2.Waypoint
import coil.compose.AsyncImagePainter
import org.maplibre.android.maps.MapLibreMap
import java.time.LocalTime

class RouteLambda(private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // String route arguments with no default, so navigation has to supply them.
            0, 1 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                return Unit
            }
            // String arguments that default to an empty string, so a route can leave them out.
            2, 3, 4, 5, 6 -> {
                val b = p1 as NavArgumentBuilder
                b.type = NavType.StringType
                b.defaultValue = ""
                return Unit
            }
            // Pops back to welcome but, through index 8, leaves welcome itself on the stack.
            7 -> {
                (p1 as NavOptionsBuilder).popUpTo("welcome") { RouteLambda(8)(this) }
                return Unit
            }
            8 -> {
                (p1 as PopUpToBuilder).inclusive = false
                return Unit
            }
            // Pops to the ride-creation route pattern and, through index 10, removes that entry
            // too, so back does not return to it.
            9 -> {
                (p1 as NavOptionsBuilder).popUpTo("create_ride/{name}/{lat}/{lon}?oname={oname}&olat={olat}&olon={olon}") { RouteLambda(10)(this) }
                return Unit
            }
            10 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            11 -> {
                val p = p1 as String
                // drawable resource ids of the destination images
                val map = mapOf(
                    "dest_aravalli"      to 2131165204,
                    "dest_bhangarh"      to 2131165205,
                    "dest_damdama_lake"  to 2131165206,
                    "dest_india_gate"    to 2131165207,
                    "dest_neemrana"      to 2131165208,
                    "dest_sultanpur"     to 2131165210,
                    "dest_siliserh_lake" to 2131165209,
                )
                // Names missing from the table give 0 instead of null.
                return map[p] ?: 0
            }
            12 -> {
                val i = p1 as RideTaste
                return i.label
            }
            13 -> {
                val r = p1 as Pair<*, *>
                // Each coordinate is formatted with "%.5f", so the pair (28.6129, 77.2295) gives
                // "28.61290,77.22950".
                return "${String.format("%.5f", r.first)},${String.format("%.5f", r.second)}"
            }
            14 -> return TimeSlots.nextSlot(p1 as LocalTime)
            15 -> {
                val m = p1 as CardModel
                return m.id
            }
            16 -> return p1 as AsyncImagePainter.State
            17 -> {
                val r = p1 as RouteSummary
                return Unit
            }
            // Tastes are stored by their enum name.
            18 -> return (p1 as RideTaste).name
            19 -> {
                val w = p1 as Waypoint
                return w.name
            }
            20 -> {
                val p = p1 as String
                return Unit
            }
            // Exhaustive over the three steps, so a new SafetyStep needs a branch here before this
            // compiles.
            21 -> return when (p1 as SafetyStep) {
                SafetyStep.Maps -> "maps"
                SafetyStep.Contacts     -> "contacts"
                SafetyStep.Location -> "location"
            }
            // Predicates on map layer ids by prefix or suffix, e.g. "water_area" passes index 22
            // and "road_casing" passes index 23.
            22 -> { val k = p1 as String; return k.startsWith("water") }
            23 -> { val k = p1 as String; return k.endsWith("_casing") }
            24 -> { val k = p1 as String; return k.startsWith("building") }
            25 -> {
                p1 as MapLibreMap
                return Unit
            }
            // Indices 26 and 27 give a label and an icon for the same ride mode; both are
            // exhaustive, so a new RideMode needs a case in each.
            26 -> return when (p1 as RideMode) {
                RideMode.Solo  -> "Solo"
                RideMode.Group -> "In Groups"
                RideMode.Both  -> "Both"
            }
            27 -> return when (p1 as RideMode) {
                RideMode.Solo -> Icons.Outlined.Person
                RideMode.Group -> Icons.Outlined.Group
                RideMode.Both -> Icons.Outlined.MoreVert
            }
            28 -> {
                // Throws if the argument is null; otherwise it is ignored and a new
                // NewInstanceFactory is returned.
                p1!!
                return ViewModelProvider.NewInstanceFactory()
            }
        }
        // Reached only for indices outside 0–28, since every listed case returns; the result is
        // true when the argument is null.
        return p1 == null
    }
}
