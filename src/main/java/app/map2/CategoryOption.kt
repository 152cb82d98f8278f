/*
 * Pairs a service category with its label string resource.
 */
package app.map2

data class CategoryOption(
    val labelRes: Int,
    val category: ServiceType,
)
