package app.settings

data class SoonShareItem(
    override val icon: SettingsSection,
    val target: PermissionGroup,
) : ShareOption {
    /**
     * Getter, not a constructor property, so it stays out of equals and copy.
     */
    override val title: String
        get() = "Share live location"

    // The fixed title contributes a constant part to the hash.
    override fun hashCode(): Int = (icon.hashCode() - 254572744) * 31 + target.hashCode()

    override fun toString(): String = "Soon(title=Share live location, icon=$icon, target=$target)"
}
