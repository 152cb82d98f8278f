package app.update

/**
 * Update endpoint and check interval; 24 h equals 86,400,000 ms.
 */
internal object UpdateConfig {

    const val VersionJsonUrl = "https://vendor.example/version.json"

    /** Re-check at most once per 24h. */
    const val TtlMillis = 24L * 60L * 60L * 1_000L
}
