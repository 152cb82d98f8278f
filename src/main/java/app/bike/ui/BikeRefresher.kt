/*
 * Removes the bike photo: deletes the cached image first, then clears the profile's stored path.
 */
package app.bike.ui

import com.ixraren.app.data.media.MediaType

internal class BikeRefresher(private val viewModel: BikeDetailViewModel) {
    suspend operator fun invoke() {
        viewModel.photoStore.delete(MediaType.BIKE)
        viewModel.bikes.updatePhotoPath(null)
    }
}
