/*
 * Deletes the stored RIDER photo slot, then clears the identity's saved photo path.
 */
package app.profile

import com.ixraren.app.data.media.MediaType

class ClearRiderTypeAction(private val viewModel: OverviewViewModel) {
    suspend fun run() {
        viewModel.photoStore.deleteSlot(MediaType.RIDER)
        viewModel.identities.updatePhotoPath(null)
    }
}
