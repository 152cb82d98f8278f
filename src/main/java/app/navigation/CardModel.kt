package app.navigation

/** A card shown in a keyed list; [id] is its list key (RouteLambda 15). */
interface CardModel {
    val id: Any
}
