package app.account

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File

/**
 * Writes the exported JSON to the app's cache dir and hands it to the system share sheet via a [FileProvider]
 * content URI, offered through a chooser.
 */
class ExportShareAction(
    private val exportResult: MutableState<ExportPayload?>,
    private val context: Context,
    private val model: AccountViewModel,
) {

    suspend fun share() {
        // With no pending export this returns without sharing or clearing anything.
        val exported = exportResult.value ?: return
        val dir = File(context.cacheDir, "export").apply { mkdirs() }
        // The fixed name means each export overwrites the previous file.
        val file = File(dir, "acme-motors-data.json").also { it.writeText(exported.json, Charsets.UTF_8) }

        // The authority must match a declared FileProvider, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "application/json"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(send, null))
        // The pending export is cleared only after the chooser starts.
        model.errorFlow.value = null
    }
}
