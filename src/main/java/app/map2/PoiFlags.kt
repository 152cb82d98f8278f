/*
 * Defines the attribute flags offered for each place category and indexes them by id. Each
 * category list is built once: flagsFor picks a list by category, and flagsById merges every list
 * into one id lookup that flagById reads. Paired opposites, such as good and bad food, point at
 * each other through excludesId and carry GOOD or CAUTION tones. All other flags keep the neutral
 * default.
 */
package app.map2

import com.ixraren.app.R

object PoiFlags {

    /**
     * Fuel available and fuel rare are an exclusive pair; the other four fuel flags carry no tone
     * or exclusion.
     */
    val fuelFlags = listOf(
        PoiFlag("fuel_available", R.string.poi_flag_fuel_available, R.string.poi_flag_fuel_available_s, HomeSummary.GOOD, excludesId = "fuel_rare"),
        PoiFlag("fuel_rare", R.string.poi_flag_fuel_rare, R.string.poi_flag_fuel_rare_s, HomeSummary.CAUTION, excludesId = "fuel_available"),
        PoiFlag("air_pump", R.string.poi_flag_air_pump, R.string.poi_flag_air_pump_s),
        PoiFlag("cash_only", R.string.poi_flag_cash_only, R.string.poi_flag_cash_only_s),
        PoiFlag("open_24h", R.string.poi_flag_open_24h, R.string.poi_flag_open_24h_s),
        PoiFlag("highway_side", R.string.poi_flag_highway_side, R.string.poi_flag_highway_side_s),
    )

    /**
     * open_24h here is equal to the PoiFlag in fuelFlags (same id and resources), so the merged
     * map keeps one entry for it.
     */
    val foodFlags = listOf(
        PoiFlag("good_food", R.string.poi_flag_good_food, R.string.poi_flag_good_food_s, HomeSummary.GOOD, excludesId = "bad_food"),
        PoiFlag("bad_food", R.string.poi_flag_bad_food, R.string.poi_flag_bad_food_s, HomeSummary.CAUTION, excludesId = "good_food"),
        PoiFlag("open_late", R.string.poi_flag_open_late, R.string.poi_flag_open_late_s),
        PoiFlag("open_24h", R.string.poi_flag_open_24h, R.string.poi_flag_open_24h_s),
        PoiFlag("bike_parking", R.string.poi_flag_bike_parking, R.string.poi_flag_bike_parking_s),
        PoiFlag("clean_toilet", R.string.poi_flag_clean_toilet, R.string.poi_flag_clean_toilet_s),
        PoiFlag("biker_adda", R.string.poi_flag_biker_adda, R.string.poi_flag_biker_adda_s),
    )

    /**
     * None of the mechanic flags has a tone or an excluded partner.
     */
    val mechanicFlags = listOf(
        PoiFlag("re_friendly", R.string.poi_flag_re_friendly, R.string.poi_flag_re_friendly_s),
        PoiFlag("all_bikes", R.string.poi_flag_all_bikes, R.string.poi_flag_all_bikes_s),
        PoiFlag("does_tyres", R.string.poi_flag_does_tyres, R.string.poi_flag_does_tyres_s),
        PoiFlag("roadside_help", R.string.poi_flag_roadside_help, R.string.poi_flag_roadside_help_s),
        PoiFlag("fair_price", R.string.poi_flag_fair_price, R.string.poi_flag_fair_price_s),
    )

    /**
     * bike_parking repeats the food list's flag with identical fields.
     */
    val stayFlags = listOf(
        PoiFlag("bike_parking", R.string.poi_flag_bike_parking, R.string.poi_flag_bike_parking_s),
        PoiFlag("secure_parking", R.string.poi_flag_secure_parking, R.string.poi_flag_secure_parking_s),
        PoiFlag("clean_stay", R.string.poi_flag_clean_stay, R.string.poi_flag_clean_stay_s),
        PoiFlag("good_staff", R.string.poi_flag_good_staff, R.string.poi_flag_good_staff_s),
        PoiFlag("budget_stay", R.string.poi_flag_budget_stay, R.string.poi_flag_budget_stay_s),
    )

    /**
     * ATM working and ATM rare exclude each other; atm_cash_out stands alone.
     */
    val atmFlags = listOf(
        PoiFlag("atm_working", R.string.poi_flag_atm_working, R.string.poi_flag_atm_working_s, HomeSummary.GOOD, excludesId = "atm_rare"),
        PoiFlag("atm_rare", R.string.poi_flag_atm_rare, R.string.poi_flag_atm_rare_s, HomeSummary.CAUTION, excludesId = "atm_working"),
        PoiFlag("atm_cash_out", R.string.poi_flag_atm_cash_out, R.string.poi_flag_atm_cash_out_s),
    )

    val hospitalFlags = listOf(
        PoiFlag("emergency_24h", R.string.poi_flag_emergency_24h, R.string.poi_flag_emergency_24h_s),
        PoiFlag("trauma_care", R.string.poi_flag_trauma_care, R.string.poi_flag_trauma_care_s),
        PoiFlag("ambulance", R.string.poi_flag_ambulance, R.string.poi_flag_ambulance_s),
    )

    /**
     * associateBy keeps the last flag for a repeated id, so for open_24h and bike_parking the
     * later list's copy wins; the copies are equal data class values, so lookups return the same
     * fields either way.
     */
    val flagsById: Map<String, PoiFlag> = (
        fuelFlags + foodFlags + mechanicFlags + stayFlags + atmFlags + hospitalFlags
    ).associateBy { it.id }

    /**
     * Returns null for an id that is in none of the category lists.
     */
    fun flagById(id: String): PoiFlag? = flagsById[id]

    /**
     * The when has no else, so it compiles only while it covers every ServiceType; a new category
     * needs its own branch here.
     */
    fun flagsFor(category: ServiceType) = when (category) {
        ServiceType.FUEL -> fuelFlags
        ServiceType.FOOD -> foodFlags
        ServiceType.MECHANIC -> mechanicFlags
        ServiceType.STAY -> stayFlags
        ServiceType.ATM -> atmFlags
        ServiceType.HOSPITAL -> hospitalFlags
    }
}
