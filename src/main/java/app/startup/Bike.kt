/*
 * Wraps one catalogue BikeSpec as a ListItem entry.
 */
package app.startup

data class Bike(val spec: BikeSpec) : ListItem
