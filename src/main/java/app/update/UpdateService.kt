package app.update

/** Fetches and parses the update manifest (`version.json`); the body is [fetchVersionJson]. */
class UpdateService {
    /** Blocking GET; the parsed manifest, or null on any failure. */
    fun fetch(url: String): UpdateManifest? = fetchVersionJson(url)
}
