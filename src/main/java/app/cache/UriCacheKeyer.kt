/*
 * Builds cache keys from URIs; android.resource URIs also get the night-mode bits appended, so
 * light and dark themes key the same resource apart.
 */
package app.cache

import android.content.ContentResolver
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import app.image.ImageUtils
import app.mapping.MapperContext

internal class UriCacheKeyer : Keyer<Uri> {
  override fun key(data: Uri, mapperContext: MapperContext): String {
    return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
      val configuration: Configuration = mapperContext.context.resources.configuration
      // The mask keeps only the night bits of uiMode and drops the rest, such as UI type.
      val nightMode: Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
      val hardwareConfig: Bitmap.Config = ImageUtils.hardwareConfig
      "$data-$nightMode"

    } else {
      data.toString()
    }
  }
}
