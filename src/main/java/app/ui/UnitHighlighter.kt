/*
 * Bolds number-plus-unit runs in a string, such as speeds, distances and durations, by walking the
 * regex matches and copying the text between them unstyled.
 */
package app.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.theme.AppFonts

object UnitHighlighter {
    /**
     * A match needs a leading digit, then optional decimals, a fraction glyph and one space before
     * the unit, e.g. "12.5 km".
     */
    val unitPattern = Regex("""\d[\d,]*(?:\.\d+)?[½¼¾]?\s?(?:km/h|km/l|km|mins?|hours?|hrs?|m|L|%)""")

    /** Styles every number-with-unit match in [text], leaving the rest plain. */
    fun annotateUnits(text: String): AnnotatedString = buildAnnotatedString {
        var lastIndex = 0
        unitPattern.findAll(text).forEach { match ->
            append(text.substring(lastIndex, match.range.first))
            withStyle(SpanStyle(fontWeight = FontWeight.W600, fontFamily = AppFonts.highlight)) {
                append(match.value)
            }
            // range.last is inclusive, so adding one resumes copying just after the match.
            lastIndex = match.range.last + 1
        }
        append(text.substring(lastIndex))
    }
}
