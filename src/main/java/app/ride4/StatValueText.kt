package app.ride4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

/**
 * A stat such as "42 km" or "about 2 hrs": the figure (the first word holding a digit) in
 * semi-bold, the words around it as they are. A value without a digit is returned plain.
 */
fun statValueText(value: String): AnnotatedString = buildAnnotatedString {
    val words = value.split(" ")
    val figure = words.indexOfFirst { w -> w.any { it.isDigit() } }
    words.forEachIndexed { i, word ->
        if (i > 0) append(" ")
        if (i == figure) withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(word) } else append(word)
    }
}
