/*
 * Finds the ServiceType whose enum name exactly equals the tag, or returns null.
 */
package app.map2

object CategoryLookup {
    fun findCategory(tag: String): ServiceType? = ServiceType.entries.firstOrNull { it.name == tag }
}
