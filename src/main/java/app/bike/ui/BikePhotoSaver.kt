/*
 * Stores or clears the bike photo for one URI. A null URI deletes the cached bike image and clears
 * the profile's path; otherwise a resized copy is saved on the IO dispatcher.
 */
package app.bike.ui

import android.net.Uri
import com.ixraren.app.data.media.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BikePhotoSaver(
    private val photoUri: Uri?,
    private val viewModel: BikeDetailViewModel,
) {
    suspend operator fun invoke() {
        val photos = viewModel.photoStore
        val profile = viewModel.bikes
        if (photoUri == null) {
            photos.delete(MediaType.BIKE)
            profile.updatePhotoPath(null)
        } else {
            // Saving the photo is file work, kept off the main thread.
            val saved = withContext(Dispatchers.IO) {
                photos.saveResizedImage(photoUri, MediaType.BIKE)
            }
            // A null result leaves the stored path unchanged.
            if (saved != null) {
                profile.updatePhotoPath(saved)
            }
        }
    }
}
