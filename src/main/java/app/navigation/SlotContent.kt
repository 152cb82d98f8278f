/*
 * Serves as one Compose content lambda for two uses, chosen by kind. Kind 0 hosts the app's
 * navigation graph inside the scaffold padding, taking the controller, start route and graph
 * argument from the three slots. Any other kind renders a Coil subcompose image, where the slots
 * hold optional renderers for the loading, success and error states.
 */
package app.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

class SlotContent(
    private val slotOne: Any?, private val slotTwo: Any?, private val slotThree: Any?,
    private val kind: Int
) {

    @Composable
    operator fun invoke(
        p0: Any?
    ) {
        when (kind) {
            0 -> {
                val innerPadding = p0 as PaddingValues
                val navController = slotOne as NavHostController
                val graphArg = slotThree as String
                // slotTwo is the start destination and slotThree is handed to appNavGraph when the
                // graph is built.
                NavHost(navController, slotTwo as String, Modifier.padding(innerPadding)) {
                    appNavGraph(navController, graphArg)
                }
            }
            else -> {
                val composeUi = p0 as SubcomposeAsyncImageScope
                // The branch is picked from the painter's state as read at this composition.
                val composeUiState = composeUi.painter.state
                var shouldMeasure = true
                when (composeUiState) {
                    is AsyncImagePainter.State.Loading -> {
                        val loadingRenderer = slotOne as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)?
                        if (loadingRenderer != null) {
                            loadingRenderer(composeUi, composeUiState)
                            // A renderer that ran replaces the default content, and this flag
                            // records that.
                            shouldMeasure = false
                        }
                    }
                    is AsyncImagePainter.State.Success -> {
                        val successRenderer = slotTwo as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)?
                        if (successRenderer != null) {
                            successRenderer(composeUi, composeUiState)
                            shouldMeasure = false
                        }
                    }
                    is AsyncImagePainter.State.Error -> {
                        val errorRenderer = slotThree as (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)?
                        if (errorRenderer != null) {
                            errorRenderer(composeUi, composeUiState)
                            shouldMeasure = false
                        }
                    }
                    is AsyncImagePainter.State.Empty -> {
                    }
                }
                // Default image content is drawn for the Empty state and for any state whose
                // renderer slot is null, e.g. a Success with slotTwo null still shows the loaded
                // image.
                if (shouldMeasure) {
                    composeUi.SubcomposeAsyncImageContent()
                }
            }
        }
    }
}
