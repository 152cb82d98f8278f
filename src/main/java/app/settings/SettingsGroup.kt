/*
 * Pairs a section title with its ShareOption rows, compared by value.
 */
package app.settings

data class SettingsGroup(
    val title: String,
    val rows: List<ShareOption>
)
