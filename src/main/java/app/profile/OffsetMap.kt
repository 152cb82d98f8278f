package app.profile

import androidx.compose.ui.text.input.OffsetMapping

/**
 * Cursor mapping between the raw date digits (up to 8, [originalLength] typed) and the 10-character
 * `DD/MM/YYYY` mask: raw digit i sits at [digitIndices]`[i]`; a mask position maps back through
 * [cursorOffsetMap], never past the typed digits.
 */
class OffsetMap(private val originalLength: Int) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int =
        digitIndices[offset.coerceIn(0, digitIndices.lastIndex)]

    override fun transformedToOriginal(offset: Int): Int =
        cursorOffsetMap[offset.coerceIn(0, cursorOffsetMap.lastIndex)].coerceAtMost(originalLength)
}
