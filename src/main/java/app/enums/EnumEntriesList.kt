/*
 * Exposes an enum's value array as a read-only, serializable EnumEntries list. Lookups treat the
 * ordinal as the index and check identity, so contains and indexOf take constant time without
 * scanning.
 */
package app.enums

import java.io.Serializable
import kotlin.enums.EnumEntries

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) :
  AbstractList<T>(), EnumEntries<T>, Serializable {

  override val size: Int
    get() = entries.size

  override fun contains(element: T): Boolean {
    val ordinal = element.ordinal
    return entries.getOrNull(ordinal) === element
  }

  override fun get(index: Int): T {
    val length = size
    @Suppress("UNCHECKED_CAST")
    if (index < 0 || index >= length) throw IndexOutOfBoundsException("index: $index, size: $length")
    return entries[index] as T
  }

  override fun indexOf(element: T): Int {
    val ordinal = element.ordinal
    return if (ordinal >= 0 && ordinal < entries.size && entries[ordinal] === element) {
      ordinal
    } else {
      -1
    }
  }

  /**
   * Each constant sits once, at its ordinal, so the first and last index are the same.
   */
  override fun lastIndexOf(element: T): Int {
    return indexOf(element)
  }
}
