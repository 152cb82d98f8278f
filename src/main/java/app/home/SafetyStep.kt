package app.home

/** The setup step the Home safety card points to. */
enum class SafetyStep { Maps, Contacts, Location }
