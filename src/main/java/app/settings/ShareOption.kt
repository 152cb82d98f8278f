package app.settings

/** One row of the settings hub: a live entry ([LiveShareItem]) or one marked "soon" ([SoonShareItem]). */
sealed interface ShareOption {
    val title: String
    val icon: SettingsSection
    /** Text shown at the end of the row, if any. */
    val value: String? get() = null
}
