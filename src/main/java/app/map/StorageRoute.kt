/*
 * Shows how much offline map and routing-pack data is on the phone and lets the rider start setup
 * or wipe it. The setup work's state comes from MapSetupScheduler.workInfoFlow. Each change of
 * that state, or each bump of the refresh counter, reloads the region size through
 * OfflineRegionsLoader and sums the pack folder's bytes on the IO dispatcher. Deleting runs two
 * independent paths, file removal in a coroutine and region deletion through OfflineManager's
 * callback, and each bumps the counter when it ends so the sizes are read again.
 */
package app.map

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.model.routingDir
import app.ride4.OfflineRegionsLoader
import app.ride.ui.DismissAction
import app.settings.NotificationStatusAction
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.SectionLabel
import app.ui.components.TopBar
import app.ui.theme.AppSpacing
import app.ui.theme.AppTypography
import app.ui.theme.LocalAppColors
import com.ixraren.app.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.maplibre.android.offline.OfflineManager

/**
 * `settings_storage`: the offline map regions and the routing pack on this phone, with their size
 * and the setup progress; download (or update) them, or delete them.
 */
@Composable
fun StorageRoute(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    // Remembered per context so recomposition reuses the same flow instead of restarting
    // collection; Idle is shown until the first value arrives.
    val setup by remember(context) { MapSetupScheduler.workInfoFlow(context) }.collectAsState(Idle)
    // Bumped after a delete or a finished download, so the sizes are read again.
    val refresh = remember { mutableIntStateOf(0) }
    // Typed Any? because OfflineRegionsLoader writes into it, but it is cast back to PackStatus
    // below, so the loader must store a PackStatus; the starting value of 0 bytes and not present
    // reads as not saved until the first load.
    val regions = remember { mutableStateOf<Any?>(PackStatus(0L, false)) }
    val packBytes = remember { mutableStateOf(0L) }
    val error = remember { mutableStateOf<String?>(null) }
    // Keyed on both the counter and the setup state, so progress, a finish or a failure also
    // re-reads the sizes, and a new key cancels a load still running.
    LaunchedEffect(refresh.intValue, setup) {
        OfflineRegionsLoader(context, regions).load()
        // Walking the folder reads every file's length, so it runs on IO; a missing folder counts
        // as 0, which the screen shows as not saved.
        packBytes.value = withContext(Dispatchers.IO) { folderSize(routingDir(context)) }
    }
    val maps = regions.value as PackStatus
    Column(Modifier.fillMaxSize().background(colors.background)) {
        TopBar(icon = DismissAction.Back, onIconClick = onBack, title = stringResource(R.string.storage_title))
        Column(Modifier.fillMaxWidth().padding(AppSpacing.screenPadding), verticalArrangement = Arrangement.spacedBy(AppSpacing.itemGap)) {
            SectionLabel(stringResource(R.string.storage_maps))
            // Bytes become MiB as a Double for the format string, e.g. 52,428,800 / 1,048,576 =
            // 50.0.
            Text(
                if (maps.present) stringResource(R.string.storage_size_mb, maps.sizeBytes / (1024.0 * 1024.0))
                else stringResource(R.string.storage_not_saved),
                style = AppTypography.body,
                color = colors.textPrimary,
            )
            SectionLabel(stringResource(R.string.storage_routing))
            Text(
                if (packBytes.value > 0) stringResource(R.string.storage_size_mb, packBytes.value / (1024.0 * 1024.0))
                else stringResource(R.string.storage_not_saved),
                style = AppTypography.body,
                color = colors.textPrimary,
            )
            // While work is running, queued or failed, its line wins over the stored sizes; a
            // failure without a message passes an empty string to the format.
            val status = when (val s = setup) {
                is WorkingProgress -> stringResource(R.string.storage_downloading, s.percent)
                Queued -> stringResource(R.string.storage_queued)
                is Failed -> stringResource(R.string.storage_failed, s.message ?: "")
                // The line follows what is saved: ready while the regions and the pack are both on the phone.
                else -> if (maps.present && packBytes.value > 0) stringResource(R.string.storage_done) else null
            }
            // A null status draws nothing, e.g. Idle with the pack or the regions gone.
            status?.let { Text(it, style = AppTypography.bodyMedium, color = colors.textSecondary) }
            error.value?.let { Text(it, style = AppTypography.bodyMedium, color = colors.danger) }
            // Disabled only while the work is running or queued; Idle, Done and Failed leave it
            // enabled, so a finished or failed setup can be run again.
            PrimaryButton(
                text = stringResource(R.string.storage_download),
                onClick = { NotificationStatusAction(context, 0).invoke() },
                modifier = Modifier.fillMaxWidth(),
                enabled = setup !is WorkingProgress && setup != Queued,
            )
            // The old error is cleared first so a stale message does not linger. Regions are
            // deleted through OfflineManager's callback: with no regions it just refreshes, and on
            // failure the message is shown in the danger colour and the sizes are read again.
            SecondaryButton(
                text = stringResource(R.string.storage_delete),
                onClick = {
                    error.value = null
                    // The files go off the main thread; the maps are deleted even if the screen is left meanwhile.
                    scope.launch {
                        // Only file work runs on IO; the counter bump after it happens back in the
                        // composition's scope and re-reads the sizes.
                        withContext(Dispatchers.IO) { deletePack(context) }
                        refresh.intValue++
                    }
                    OfflineManager.getInstance(context).listOfflineRegions(
                        DeleteRegionsCallback(
                            onNoRegions = { refresh.intValue++ },
                            onFailure = { message -> error.value = message; refresh.intValue++ },
                        ),
                    )
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** Removes the installed routing pack, its staging copy and a partial download. */
internal fun deletePack(context: Context) {
    // Three fixed paths under filesDir and cacheDir; a path that is already gone is skipped, so
    // deleting twice leaves the same result.
    File(context.filesDir, "graph-corridor").deleteRecursively()
    File(context.filesDir, "graph-corridor-staging").deleteRecursively()
    File(context.cacheDir, "graph-pack.zip.part").delete()
}

/**
 * Sums only regular files, walking the tree top-down; folders add nothing, so files of 10 and 20
 * bytes in nested folders give 30.
 */
private fun folderSize(dir: File): Long = if (!dir.exists()) 0L else dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
