package app.memo

import blocks.ContentBlock
import holder.ItemStateHolder
import items.Slots
import lambdas.ContentLambda
import java.util.LinkedHashMap

/**
 * Cache of content blocks by key. A block is reused while the entry's
 * [CacheEntry.changed] and [CacheEntry.input] match the request.
 */
class ComposeCache(
    val slotTable: ItemStateHolder,
    val slotProvider: () -> Slots,
) {
    val entries = LinkedHashMap<Any?, CacheEntry>()

    /**
     * Returns the block stored for [key], or a new entry's block when
     * [changed] or [inputs] differ from the stored ones.
     */
    fun memoize(
        changed: Int,
        key: Any?,
        inputs: Any?,
    ): Function2<*, *, *> {
        val existing = entries[key]
        // A hit needs both changed and inputs to match, compared with equals, so an equal but
        // distinct inputs object still reuses the block.
        if (existing != null &&
            existing.changed == changed &&
            existing.input == inputs
        ) {
            // The block is built once and then kept on the entry
            return existing.block
                ?: ContentBlock(1403994769, ContentLambda(12, existing.owner, existing), true)
                    .also { existing.block = it }
        }

        val entry = CacheEntry(this, changed, key, inputs)
        // A miss replaces the old entry and its block, while the key keeps its first insertion
        // position.
        entries[key] = entry
        return entry.block
            ?: ContentBlock(1403994769, ContentLambda(12, this, entry), true)
                .also { entry.block = it }
    }

    /**
     * Look up the stored input for [key], falling back to the provided slots.
     */
    fun lookup(key: Any?): Any? {
        if (key == null) return null
        // A stored entry wins even when its input is null, so the slots are not consulted.
        entries[key]?.let { return it.input }
        // Fall back to the provider's index of the key
        val slots = slotProvider()
        val idx = slots.anchors.indexOf(key)
        if (idx != -1) return slots.slotAt(idx)
        return null
    }
}
