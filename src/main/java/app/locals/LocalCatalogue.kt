package app.locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.catalogue.Catalogue

/** The destinations catalogue loaded from R.raw.find at the root of the UI; empty until then. */
val LocalCatalogue = staticCompositionLocalOf { Catalogue.EMPTY }
