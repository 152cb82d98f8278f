package app.model

import android.content.Context
import java.io.File

/** Where the routing pack is installed (PackDownloadTask unpacks it here). */
fun routingDir(context: Context): File = File(context.filesDir, "graph-corridor")
