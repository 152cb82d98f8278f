package app.startup

/** A row of the bike model list: a brand [Header] or a [Bike]. */
sealed interface ListItem
