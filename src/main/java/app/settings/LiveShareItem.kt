/*
 * Holds a live share option for a permission group, with an optional value and an attention flag.
 */
package app.settings

data class LiveShareItem(
    override val title: String,
    override val value: String?,
    val target: PermissionGroup,
    override val icon: SettingsSection,
    val attention: Boolean,
) : ShareOption {
    /**
     * The text is labelled Live and prints all five properties in declaration order.
     */
    override fun toString(): String =
        "Live(title=$title, value=$value, target=$target, icon=$icon, attention=$attention)"
}
