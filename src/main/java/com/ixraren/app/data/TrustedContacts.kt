package com.ixraren.app.data

import com.ixraren.app.data.db.TrustedContactDao
import com.ixraren.app.data.db.TrustedContactEntity
import com.ixraren.app.data.db.toDomain
import kotlinx.coroutines.flow.map

class TrustedContactRepository(
    private val dao: TrustedContactDao,
) {

    /**
     * Adds a contact. Returns false when three contacts are already stored, when the number has
     * too few digits, or when the same number is already stored.
     */
    suspend fun addContact(name: String, phoneNumber: String): Boolean {
        // At most three contacts; the cap is checked before the number is looked at.
        if (dao.count() >= 3) return false
        val number = phoneNumber.trim()
        // Example: "+1 (555) 123-4567" and "555.123.4567" both give "5551234567", so the second is
        // refused as a duplicate.
        val key = normalizeNumber(number)
        if (key.length < MIN_NUMBER_DIGITS) return false
        if (dao.getAll().any { normalizeNumber(it.phoneNumber) == key }) return false
        val trimmedName = name.trim()
        // A blank name falls back to the trimmed number, so the row always has a display name.
        val displayName = if (trimmedName.isBlank()) number else trimmedName
        dao.insert(
            TrustedContactEntity(
                name = displayName,
                phoneNumber = number,
                addedAt = System.currentTimeMillis(),
            )
        )
        return true
    }

    /**
     * The digits of a phone number, keeping only the trailing [NUMBER_KEY_DIGITS], so differently
     * formatted copies of the same number compare equal.
     */
    fun normalizeNumber(phone: String): String =
        phone.filter(Char::isDigit).takeLast(NUMBER_KEY_DIGITS)

    fun observeContacts() = dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    suspend fun removeContact(id: Long) {
        dao.deleteById(id)
    }

    private companion object {
        const val MIN_NUMBER_DIGITS = 10
        const val NUMBER_KEY_DIGITS = 10
    }
}
