// Stand-in for the routing pack the app downloads from its release host (app.map.PACK_MANIFEST_URL):
// not the real pack. It builds one from a small OSM extract made for runs and tests
// (resources localhost/corridor.osm), with the real GraphHopper, and publishes it under a
// LocalServer root as the app's setup worker expects it.
package localhost

import com.graphhopper.config.Profile
import com.graphhopper.reader.osm.GraphHopperOSM
import com.graphhopper.routing.util.EncodingManager
import org.json.JSONObject
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The routing pack: a GraphHopper graph folder (imported here with the vehicles and profiles that
 * `app.model.RouteEngine` loads it with), `landmarks.json` (names for turns) and `pois.json`
 * (services along the corridor), zipped flat, as `PackDownloadTask` unzips it into
 * `filesDir/graph-corridor`.
 *
 * - [buildGraph] writes the pack's files into a folder: a test can build it straight into
 *   `filesDir/graph-corridor`.
 * - [publish] writes `graph-pack.zip` and `manifest.json` (`url`, `sha256`, `sizeBytes`) into a
 *   [LocalServer] root; point `PACK_MANIFEST_URL` at `<server.url>/manifest.json`: the setup
 *   worker (`SetupPackWorker` / `downloadPack`) then downloads, checks and installs it.
 */
object RoutingPack {
    const val ZIP_NAME = "graph-pack.zip"
    const val MANIFEST_NAME = "manifest.json"
    private const val RESOURCES = "/localhost/"

    /** Builds the pack's files (graph, landmarks, POIs) into [dir], replacing what was there. */
    fun buildGraph(dir: File): File {
        dir.deleteRecursively()
        dir.mkdirs()
        val osm = File.createTempFile("corridor", ".osm")
        try {
            copyResource("corridor.osm", osm)
            val hopper = GraphHopperOSM()
            hopper.setDataReaderFile(osm.absolutePath)
            hopper.setGraphHopperLocation(dir.absolutePath)
            hopper.setEncodingManager(EncodingManager.create("car,motorcycle"))
            hopper.setProfiles(
                Profile("car_fast").setVehicle("car").setWeighting("fastest"),
                Profile("car").setVehicle("car").setWeighting("short_fastest"),
                Profile("motorcycle_fast").setVehicle("motorcycle").setWeighting("fastest"),
                Profile("motorcycle").setVehicle("motorcycle").setWeighting("short_fastest"),
            )
            // The extract is a handful of roads: keep them all.
            hopper.setMinNetworkSize(1)
            hopper.importOrLoad()
            hopper.close()
        } finally {
            osm.delete()
        }
        copyResource("landmarks.json", File(dir, "landmarks.json"))
        copyResource("pois.json", File(dir, "pois.json"))
        return dir
    }

    /** Builds the pack and publishes it under [root] (served at [baseUrl]); returns the manifest. */
    fun publish(root: File, baseUrl: String): File {
        val graph = buildGraph(File(root, "pack-build"))
        val zip = File(root, ZIP_NAME)
        ZipOutputStream(zip.outputStream().buffered()).use { out ->
            graph.listFiles().orEmpty().sortedBy { it.name }.filter { it.isFile }.forEach { f ->
                out.putNextEntry(ZipEntry(f.name))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        graph.deleteRecursively()
        val manifest = File(root, MANIFEST_NAME)
        manifest.writeText(
            JSONObject()
                .put("url", "$baseUrl/$ZIP_NAME")
                .put("sha256", sha256(zip))
                .put("sizeBytes", zip.length())
                .toString(),
        )
        return manifest
    }

    fun sha256(file: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(65536)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                md.update(buf, 0, n)
            }
        }
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    private fun copyResource(name: String, target: File) {
        val input = RoutingPack::class.java.getResourceAsStream(RESOURCES + name)
            ?: error("missing resource $RESOURCES$name")
        input.use { i -> target.outputStream().use { i.copyTo(it) } }
    }
}
