/*
 * Carries a context, an optional name, a callback and two boolean flags as read-only properties.
 */
package app.db

import android.content.Context
import androidx.room.B_2

class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: B_2,
    val verifyChecksumsEveryBoot: Boolean,
    val forceActiveReleaseUpgradeSQL: Boolean,
)
