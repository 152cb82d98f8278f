/*
 * Loads a destination catalogue from a bundled JSON raw resource and provides it to the
 * composition through LocalCatalogue. Because of remember, parsing runs once per composition, and
 * DestinationsContentLambdas.providerContent renders beneath the provider.
 */
package app.di

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ixraren.app.R
import app.catalogue.Catalogue
import app.navigation.RouteLambda
import app.json.safeOptString
import app.locals.LocalCatalogue
import app.model.DestinationEntry
import app.model.FocalPoint
import app.model.Tier
import org.json.JSONArray
import org.json.JSONObject

object DestinationsLoaderComposable {
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        val catalogue = remember { loadCatalogue(context) }
        CompositionLocalProvider(
            LocalCatalogue provides catalogue,
            content = DestinationsContentLambdas.providerContent
        )
    }

    /**
     * Reads the whole resource as UTF-8 text and expects a top-level object with a destinations
     * array. It builds one DestinationEntry per element in array order. A missing required key or
     * a wrong type makes org.json throw JSONException, so no catalogue is returned.
     */
    private fun loadCatalogue(context: Context): Catalogue {
        val text: String = context.resources.openRawResource(R.raw.find)
            .bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
        // The resolver's result is cast to Int. Entries without imageRef skip it and get 0.
        val imageResolver = RouteLambda(11)
        val destinations: JSONArray = JSONObject(text).getJSONArray("destinations")
        val entries: ArrayList<DestinationEntry> = ArrayList()
        var i: Int = 0
        while (i < destinations.length()) {
            val entry: JSONObject = destinations.getJSONObject(i)
            // Optional keys go through safeOptString and may be null, while required keys use
            // getString and throw when absent.
            val imageRef: String? = safeOptString(entry, "imageRef")
            // focalPoint is required, and its x and y doubles are narrowed to Float.
            val focalPoint: JSONObject = entry.getJSONObject("focalPoint")
            // tier is lowercased before comparison, so "Verified" or "VERIFIED" give
            // Tier.Verified, and any other text, for example "draft", gives Tier.RouteFallback.
            entries.add(
                DestinationEntry(
                    entry.getString("destinationId"),
                    entry.getString("name"),
                    imageRef,
                    safeOptString(entry, "source"),
                    safeOptString(entry, "creator"),
                    safeOptString(entry, "license"),
                    safeOptString(entry, "licenseUrl"),
                    safeOptString(entry, "attribution"),
                    safeOptString(entry, "sourcePage"),
                    FocalPoint(
                        focalPoint.getDouble(
                            "x"
                        ).toFloat(), focalPoint.getDouble("y").toFloat()
                    ),
                    if ((entry.getString("tier").lowercase() == "verified")) Tier.Verified else Tier.RouteFallback,
                    entry.getBoolean("approved"),
                    entry.getDouble("matchLat"),
                    entry.getDouble("matchLon"),
                    entry.getDouble("matchRadiusKm"),
                    run {
                        // aliases is required but may be an empty array, which yields an empty
                        // list.
                        val aliasArray: JSONArray = entry.getJSONArray("aliases")
                        val aliases: ArrayList<String> = ArrayList()
                        var aliasIndex: Int = 0
                        while (aliasIndex < aliasArray.length()) {
                            aliases.add(aliasArray.getString(aliasIndex))
                            aliasIndex += 1
                        }
                        aliases
                    },
                    (if (imageRef != null) imageResolver(imageRef) as Int else 0)
                )
            )
            i += 1
        }
        // Entries keep the JSON order, and duplicate destinationIds are not filtered out here.
        return Catalogue(entries)
    }
}
