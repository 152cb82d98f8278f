/*
 * Converts a request's data value into another form, chosen by the integer kind. Kind 0 wraps a
 * byte array, 1 turns a file-style Uri into a File, 2 turns an HttpUrl into a string, 3 turns a
 * resource id into an android.resource Uri, and 4 rewrites a name-based android.resource Uri into
 * an id-based one. Any other kind parses a String as a Uri. A null result means the input does not
 * fit the kind, and a data value of the wrong type throws on the cast.
 */
package app.mapping

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import request.MapperContext
import util.isAndroidAssetUri

class ModelMapper(
    val kind: Int,
) {
    fun map(
        data: Any,
        options: MapperContext,
    ): Any? {
        return when (kind) {
            0 -> {
                ByteBuffer.wrap(data as ByteArray)
            }

            1 -> {
                // Asset URIs are not mapped to files.
                val uri = data as Uri
                if (uri.isAndroidAssetUri()) {
                    null
                } else if (uri.scheme.let { it == null || it == ContentResolver.SCHEME_FILE } &&
                    // Path must start with the "/" character.
                    uri.path.orEmpty().firstOrNull() == '/' &&
                    // Requires at least one path segment.
                    uri.pathSegments.firstOrNull() != null
                ) {
                    // With the file scheme only the path is used. With no scheme the whole string
                    // is the path, so "/sdcard/a.jpg" becomes File("/sdcard/a.jpg").
                    if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path?.let(::File) else File(uri.toString())
                } else {
                    null
                }
            }

            2 -> {
                (data as HttpUrl).toString()
            }

            3 -> {
                val context = options.context
                val drawableId = (data as Number).toInt()
                try {
                    // An unknown id makes getResourceEntryName throw NotFoundException, which is
                    // caught below and yields null.
                    if (context.resources.getResourceEntryName(drawableId) == null) {
                        null
                    } else {
                        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$drawableId")
                    }
                } catch (e: Resources.NotFoundException) {
                    null
                }
            }

            4 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    null
                } else {
                    val authority = uri.authority
                    if (authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                        null
                    } else {
                        // An uninstalled package throws NameNotFoundException here, and it is not
                        // caught.
                        val resources = options.context.packageManager.getResourcesForApplication(uri.authority.orEmpty())
                        val drawableId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], uri.authority.orEmpty())
                        // getIdentifier returns 0 when the type and name match no resource, so
                        // check throws IllegalStateException instead of building a Uri with id 0.
                        check(drawableId != 0) { "Invalid android.resource URI: $data" }
                        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${uri.authority}/$drawableId")
                    }
                }
            }

            else -> {
                Uri.parse(data as String)
            }
        }
    }
}
