package app.map

import android.content.Context
import app.model.routingDir
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The routing pack as the route screens show it. */
sealed interface GraphDownloadState {
    /** No pack on the phone and no setup running. */
    data object Idle : GraphDownloadState

    /** The setup work is queued or downloading; [progress] in percent. */
    data class Downloading(val progress: Int) : GraphDownloadState

    /** The download is complete and the pack and map regions are being installed. */
    data object Installing : GraphDownloadState

    /** The pack is installed. */
    data object Ready : GraphDownloadState

    /** The last setup failed; [message] says why when known. */
    data class Failed(val message: String?) : GraphDownloadState
}

/** The routing pack's state, from the "map-setup" work and the installed pack folder. */
fun graphDownloadState(context: Context): Flow<GraphDownloadState> =
    MapSetupScheduler.workInfoFlow(context).map { setup ->
        when (setup) {
            is WorkingProgress ->
                if (setup.percent >= 100) GraphDownloadState.Installing else GraphDownloadState.Downloading(setup.percent)
            Queued -> GraphDownloadState.Downloading(0)
            is app.map.Failed -> GraphDownloadState.Failed(setup.message)
            else -> if (routingDir(context).list().isNullOrEmpty()) GraphDownloadState.Idle else GraphDownloadState.Ready
        }
    }
