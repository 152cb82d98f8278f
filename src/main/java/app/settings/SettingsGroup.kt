package app.settings

import app.ui.preferences.SettingsUtils

/**
 * A titled section holding its preference rows in the given order.
 */
data class SettingsGroup(
    val title: String,
    val rows: List<SettingsUtils.PreferenceListItem>
)
