package com.ixraren.app.data.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Keeps one picked photo per [MediaType] in the app's private files, scaled down to at most
 * [MAX_SIDE] pixels and stored as JPEG. Each save writes a new file name, so image caches keyed by
 * path never show the old picture.
 */
class MediaCache(private val context: Context) {

    private val dir: File
        get() = File(context.filesDir, DIR).apply { mkdirs() }

    /** Copies the image at [uri] into the [type] slot; returns its path, or null when it can't be read. */
    suspend fun saveImage(uri: Uri, type: MediaType): String? =
        withContext(Dispatchers.IO) { saveResizedImage(uri, type) }

    /** Blocking form of [saveImage]; call it off the main thread. */
    fun saveResizedImage(uri: Uri, type: MediaType): String? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        runCatching { resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
            .getOrNull()
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= MAX_SIDE || bounds.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2
        }
        val decoded = runCatching {
            resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            }
        }.getOrNull() ?: return null
        val scaled = scaleDown(decoded)
        val file = File(dir, "${type.prefix}_${System.currentTimeMillis()}.jpg")
        val written = runCatching {
            FileOutputStream(file).use { out -> scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out) }
        }.getOrDefault(false)
        if (!written) {
            file.delete()
            return null
        }
        // The new file is in place, so older files of this slot can go.
        slotFiles(type).filter { it != file }.forEach { it.delete() }
        return file.absolutePath
    }

    /** Deletes every stored file of the [type] slot. */
    fun deleteSlot(type: MediaType) {
        slotFiles(type).forEach { it.delete() }
    }

    /** Same as [deleteSlot]. */
    fun delete(type: MediaType) = deleteSlot(type)

    private fun slotFiles(type: MediaType): List<File> =
        dir.listFiles { f -> f.isFile && f.name.startsWith(type.prefix + "_") }?.toList().orEmpty()

    private fun scaleDown(bitmap: Bitmap): Bitmap {
        val longest = maxOf(bitmap.width, bitmap.height)
        if (longest <= MAX_SIDE) return bitmap
        val factor = MAX_SIDE.toFloat() / longest
        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * factor).toInt().coerceAtLeast(1),
            (bitmap.height * factor).toInt().coerceAtLeast(1),
            true,
        )
    }

    private companion object {
        const val DIR = "media"
        const val MAX_SIDE = 1280
        const val JPEG_QUALITY = 85
    }
}
