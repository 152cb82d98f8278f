/*
 * Matches files whose names begin with mbgl-offline.db, including longer suffixed names.
 */
package app.map

import java.io.File
import java.io.FileFilter

class OfflineDbFileFilter : FileFilter {
	override fun accept(file: File) = file.name.startsWith("mbgl-offline.db")
}
