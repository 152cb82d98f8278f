/*
 * Sets or clears the rider photo. A null URI deletes the RIDER slot and clears the path; otherwise
 * the image is saved, and the path is stored only when saving returns one.
 */
package app.profile

import android.net.Uri
import com.ixraren.app.data.media.MediaType

class UploadPhotoAction(private val photoUri: Uri?, private val viewModel: OverviewViewModel) {
    suspend fun run() {
        val photoStore = viewModel.photoStore
        val identities = viewModel.identities
        if (photoUri == null) {
            photoStore.deleteSlot(MediaType.RIDER)
            identities.updatePhotoPath(null)
        } else {
            val path = photoStore.saveImage(photoUri, MediaType.RIDER)
            if (path != null) identities.updatePhotoPath(path)
        }
    }
}
