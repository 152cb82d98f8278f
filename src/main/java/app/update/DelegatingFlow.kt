package app.update

/**
 * Update endpoint and check interval; 24 h equals 86,400,000 ms.
 */
object UpdateConfig {

    const val VersionJsonUrl = "https://vendor.example/version.json"

    /** Where the check fetches `version.json`; a test or local run can point it elsewhere. */
    @Volatile
    var versionJsonUrl: String = VersionJsonUrl

    /** Re-check at most once per 24h. */
    const val TtlMillis = 24L * 60L * 60L * 1_000L
}
