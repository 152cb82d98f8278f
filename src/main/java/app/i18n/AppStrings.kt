package app.i18n

/** Texts of the shared Edit / Remove menu actions, in the rider's language. */
class AppStrings(val edit: String, val remove: String)
