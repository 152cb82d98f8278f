package app.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle


/**
 * [VisualTransformation] that renders the text as `DD/MM/YYYY` with fixed separators.
 * Only the entered characters are colored with [textColor]; the separators and the
 * remaining placeholder letters use [separatorColor].
 * The mask is always 10 characters long regardless of how many digits are entered.
 */
class DateMaskTransformation(
    val textColor: Color,
    val separatorColor: Color,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val original = text.text
        val builder = AnnotatedString.Builder()
        var digitIndex = 0

        // Output length follows the template, not the input: each non-separator position takes the
        // next input character, and extra input is dropped. If separatorPositions marks the
        // template's slashes, "1503" renders as "15/03/YYYY".
        maskTemplate.forEachIndexed { position, char ->
            when {
                position in separatorPositions -> {
                    builder.withStyle(SpanStyle(color = separatorColor)) { append('/') }
                }
                // Characters are copied as given; nothing here checks that they are digits.
                digitIndex < original.length -> {
                    builder.withStyle(SpanStyle(color = textColor)) { append(original[digitIndex]) }
                    digitIndex++
                }
                else -> {
                    // Past the end of the input, the template's own placeholder letter is shown.
                    builder.withStyle(SpanStyle(color = separatorColor)) { append(char) }
                    digitIndex++
                }
            }
        }

        val transformed = builder.toAnnotatedString()
        return TransformedText(transformed, OffsetMap(original.length))
    }

    private companion object {
        const val maskTemplate = "DD/MM/YYYY"
    }
}
