package app.model

/** Route preference. [profileName] is the GraphHopper profile it routes on; [disableCh] routes
 *  without contraction hierarchies (only the fastest profile gets them). */
enum class ModelPolicy(val profileName: String, val disableCh: Boolean) {
    FASTEST("motorcycle_fast", false),
    SCENIC("motorcycle", true);

    companion object {
        val DEFAULT: ModelPolicy = FASTEST
    }
}
