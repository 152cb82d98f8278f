package app.map

import android.content.Context
import androidx.work.WorkInfo
import com.ixraren.app.feature.map.SetupPackWorker

/** Maps the unique setup work's infos to a [DownloadState]. */
object MapSetupStatus {
    fun from(context: Context, infos: List<WorkInfo>): DownloadState {
        // Unique work keeps one chain; a replaced request leaves at most one unfinished info.
        val info = infos.firstOrNull { !it.state.isFinished } ?: infos.lastOrNull() ?: return Idle
        return when (WorkStateMapping.`$SwitchMap$work$WorkState`[info.state.ordinal]) {
            1 -> Done
            2 -> WorkingProgress(info.progress.getInt(SetupPackWorker.KEY_PERCENT, 0))
            3, 4 -> Queued
            5 -> Failed(info.outputData.getString(SetupPackWorker.KEY_ERROR))
            else -> Idle
        }
    }
}
