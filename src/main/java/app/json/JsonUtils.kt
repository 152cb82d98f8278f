package app.json

import org.json.JSONObject

/** The string at [key], or null when the key is absent or holds JSON null. */
fun safeOptString(obj: JSONObject, key: String): String? =
    if (!obj.has(key) || obj.isNull(key)) null else obj.optString(key)
