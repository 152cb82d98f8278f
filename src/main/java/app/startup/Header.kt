/*
 * A ListItem entry that carries only a brand name.
 */
package app.startup

data class Header(val brand: String) : ListItem
