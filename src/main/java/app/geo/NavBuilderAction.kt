/*
 * Maps an integer id to one small function. Ids 0 to 2 build string keys from a SearchResult, 3
 * and 4 read a SavedPlace's id and label, 5 formats a seconds label and 6 sets an accessibility
 * description. The remaining ids set navigation argument types and defaults, or set pop-up
 * options. Each branch casts its argument to the type it expects, so passing the wrong type throws
 * ClassCastException. The pop-up branches 8, 10 and 25 create a new NavBuilderAction with id 9, 11
 * or 28 and run it inside the popUpTo block, so those ids act as nested steps.
 */
package app.geo

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import app.model.SavedPlace

/** List keys, labels, semantics and navigation builders sharing one class; [id] selects which one runs. */
class NavBuilderAction(val id: Int) : (Any?) -> Any? {

    /**
     * Returns a String for the key and label branches and the SavedPlace's id for branch 3. The
     * builder branches change the receiver they are given and return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        return when (this.id) {
            0 -> {
                // The h- prefix keeps these keys different from the r- and o- keys built from the
                // same name in branches 1 and 2. For example, a result named Park gives h-Park
                // here and r-Park in branch 1.
                val result = arg as SearchResult
                "h-" + result.name
            }
            1 -> {
                val result = arg as SearchResult
                "r-" + result.name
            }
            2 -> {
                // Latitude is appended as well, so two results with the same name but different
                // latitudes get different keys, such as o-Park-51.5.
                val result = arg as SearchResult
                "o-" + result.name + "-" + result.lat
            }
            3 -> {
                val place = arg as SavedPlace
                place.id
            }
            4 -> {
                val place = arg as SavedPlace
                place.label
            }
            5 -> {
                "${arg as Int?} seconds"
            }
            6 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // Sets the label that screen readers announce for the node this semantics block is
                // attached to.
                receiver.contentDescription = "Plan a ride"
                Unit
            }
            7 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                // When the route leaves this argument out, it takes the key of
                // SearchPurpose.Destination.
                builder.defaultValue = SearchPurpose.Destination.key
                Unit
            }
            8 -> {
                val options = arg as NavOptionsBuilder
                // Pops the back stack up to the search route pattern. NavBuilderAction(9) runs
                // with the PopUpToBuilder as its argument and makes the pop inclusive, so the
                // search entry itself is also removed.
                options.popUpTo("search?purpose={purpose}") { NavBuilderAction(9).invoke(this) }
                Unit
            }
            9 -> {
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }
            10 -> {
                val options = arg as NavOptionsBuilder
                // Pops up to graph_onboarding. Branch 11 makes the pop inclusive, so the
                // onboarding entry is removed too.
                options.popUpTo("graph_onboarding") { NavBuilderAction(11).invoke(this) }
                Unit
            }
            11 -> {
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }
            12 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.BoolType
                // A Boolean argument that reads false when it is not supplied.
                builder.defaultValue = false
                Unit
            }
            13 -> {
                val builder = arg as NavArgumentBuilder
                // Branches 13 to 17, 21, 22, 24 and 27 only set the String type and give no
                // default.
                builder.type = NavType.StringType
                Unit
            }
            14 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            15 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            16 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            17 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            18 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                // Branches 18 to 20 set the same String default, so these arguments may be left
                // out of the route.
                builder.defaultValue = ""
                Unit
            }
            19 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                Unit
            }
            20 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                Unit
            }
            21 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            22 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            23 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                // Reads create when the argument is absent.
                builder.defaultValue = "create"
                Unit
            }
            24 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            25 -> {
                val options = arg as NavOptionsBuilder
                // Same route as 10, but the pop-up to onboarding is inclusive (branch 28).
                options.popUpTo("graph_onboarding") { NavBuilderAction(28).invoke(this) }
                Unit
            }
            26 -> {
                val popUpTo = arg as PopUpToBuilder
                // Keeps the saved state of the popped entries so that a later navigate with
                // restoreState can bring it back. Unlike the other pop-up branches, this one does
                // not set inclusive.
                popUpTo.saveState = true
                Unit
            }
            27 -> {
                val builder = arg as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            else -> {
                // Runs for id 28, which branch 25 creates, and for any id not listed above. Every
                // such call needs a PopUpToBuilder argument, or the cast throws.
                val popUpTo = arg as PopUpToBuilder
                popUpTo.inclusive = true
                Unit
            }
        }
    }
}
