/*
 * Downloads, verifies and installs the routing pack for a worker. The manifest gives the zip's
 * url, an optional size and a sha256. The zip streams to a cache file that is kept between runs,
 * so a later run can resume it with an HTTP Range request. Once the digest matches, the entries
 * are extracted into a staging folder. That folder replaces graph-corridor only after extraction
 * finishes, and then the cached zip is deleted.
 */
package app.map

import com.ixraren.app.feature.map.SetupPackWorker
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import org.json.JSONObject

/** Where the routing pack's manifest is published; a test or local run can point it elsewhere. */
@Volatile
internal var PACK_MANIFEST_URL: String = "https://packs.example/releases/download/delhi-ncr-v1/manifest.json"

internal suspend fun downloadPack(worker: SetupPackWorker) {
	val ctx = worker.applicationContext

	// ── 1. Fetch the release manifest ─────────────────────────────────────────
	val manifest = (URL(PACK_MANIFEST_URL).openConnection() as HttpURLConnection).run {
		connectTimeout = 15_000; readTimeout = 30_000; instanceFollowRedirects = true
		JSONObject(inputStream.use { it.readBytes().decodeToString() })
	}
	val zipFile = File(ctx.cacheDir, "graph-pack.zip.part")
	val zipUrl    = manifest.getString("url")
	// optLong yields 0 when the size is missing, which disables the skip check below and forces a
	// download.
	val zipBytes = manifest.optLong("sizeBytes")

	// ── 2. Download the pack zip (resume-aware) ───────────────────────────────
	val existing = if (zipFile.exists()) zipFile.length() else 0L
	// A part file already at the expected size skips the network. For example, size 1000 with 1000
	// bytes cached posts progress 100 and goes straight to verification.
	if (zipBytes <= 0L || existing < zipBytes) {
		val conn = (URL(zipUrl).openConnection() as HttpURLConnection).also {
			it.connectTimeout = 15_000; it.readTimeout = 30_000; it.instanceFollowRedirects = true
			if (existing > 0) it.setRequestProperty("Range", "bytes=$existing-")
		}
		// Only a 206 reply means the Range was honoured. Any other code means the server sent the
		// whole file, so the partial data is deleted and writing restarts at zero in overwrite
		// mode.
		val serverResumed = conn.responseCode == HttpURLConnection.HTTP_PARTIAL
		if (existing > 0L && !serverResumed) zipFile.delete()
		val startAt = if (serverResumed) existing else 0L
		// Without a manifest size, total is the bytes already kept plus the reply's
		// Content-Length.
		val total   = if (zipBytes > 0) zipBytes else startAt + conn.contentLengthLong
		val buf = ByteArray(65536)
		conn.inputStream.use { input ->
			FileOutputStream(zipFile, serverResumed).buffered().use { out ->
				var done = startAt
				var prev = -1
				var read: Int
				while (input.read(buf).also { read = it } >= 0) {
					out.write(buf, 0, read); done += read
					// Progress is posted only when the whole percentage changes. For example, 300
					// of 1000 bytes gives 30, and further reads inside the same percent post
					// nothing.
					if (total > 0) { val pct = (done * 100 / total).toInt()
						if (pct != prev) { prev = pct; worker.setProgressAsync(SetupPackWorker.progressData(worker, pct)) }
					}
				}
			}
		}
	} else {
		worker.setProgressAsync(SetupPackWorker.progressData(worker, 100))
	}

	// ── 3. Verify SHA-256 ─────────────────────────────────────────────────────
	val expectedSha = manifest.getString("sha256")
	val md = MessageDigest.getInstance("SHA-256")
	// The digest covers the whole file, including any resumed part, so a bad splice is caught here
	// too.
	zipFile.inputStream().buffered().use { i -> val b = ByteArray(65536); while (true) { val n = i.read(b); if (n < 0) break; md.update(b, 0, n) } }
	val actualSha = md.digest().joinToString("") { "%02x".format(it) }
	if (!actualSha.equals(expectedSha, ignoreCase = true)) {
		// Deleting the mismatched file makes the next attempt download from scratch instead of
		// resuming it.
		zipFile.delete()
		error("Download was corrupted \u2014 try again.")
	}

	// ── 4. Extract the zip into a staging dir, then swap it in ────────────────
	val staging = File(ctx.filesDir, "graph-corridor-staging").also { it.deleteRecursively(); it.mkdirs() }
	// The canonical root is computed once, so every entry can be checked against the same path.
	val root = staging.canonicalPath
	ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
		var entry = zis.nextEntry
		while (entry != null) { extractEntry(zis, entry, staging, root); entry = zis.nextEntry }
	}
	val finalDir = File(ctx.filesDir, "graph-corridor")
	// The old folder is removed first, so renameTo has no existing target to collide with.
	finalDir.deleteRecursively()
	check(staging.renameTo(finalDir)) { "Couldn't install the map data." }

	zipFile.delete()
}

/**
 * Writes one zip entry below [dir]. An entry whose path would leave [dir] (for example
 * "../x") is refused, so a crafted pack cannot write outside the staging folder.
 */
internal fun extractEntry(zis: ZipInputStream, entry: ZipEntry, dir: File, root: String) {
	val target = File(dir, entry.name)
	val path = target.canonicalPath
	// Canonical paths resolve ".." and symbolic links, so the prefix test sees the real
	// destination. The trailing separator stops a sibling such as "graph-corridor-staging-x" from
	// passing.
	if (path != root && !path.startsWith(root + File.separator)) error("Bad entry in the map data: ${entry.name}")
	if (entry.isDirectory) {
		target.mkdirs()
	} else {
		// Entries may arrive without their directory entries, so parent folders are created first.
		target.parentFile?.mkdirs()
		FileOutputStream(target).use { out -> zis.copyTo(out) }
	}
	zis.closeEntry()
}
