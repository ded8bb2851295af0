/*
 * Turns `.asx` JSON text into an AsxPack, rejecting packs that break the schema rules, and
 * projects a parsed pack into an ExtensionSource row. parse reads the root object with the shared
 * Json instance and checks required fields in a fixed order, so the first failing check decides
 * the message. It then fills optional fields with defaults and keeps the untouched input text as
 * rawJson. Field reads go through the stringProp and intProp helpers at the bottom, which return
 * null for absent, null or non-primitive values. toSourceInfo only copies fields, so it relies on
 * a pack that parse has already validated.
 */
package app.extensions

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Parses and validates `.asx` packs.
 */
object AsxParser {

    /**
     * Lowercase letters, digits and hyphens only, with at least one character: "my-src" passes,
     * while "My_Src" fails.
     */
    private val ID_PATTERN = Regex("^[a-z0-9-]+$")
    private val json = Json {
        prettyPrint = false
    }

    /**
     * Validate [json] text and return an [AsxPack]. Throws [IllegalArgumentException] or
     * [IllegalStateException] with a descriptive message on any validation failure.
     */
    fun parse(json: String): AsxPack {
        // The parameter named json shadows this property, so the parser is reached by its
        // qualified name. Text whose root is not a JSON object fails here with an exception from
        // the library.
        val root = AsxParser.json.parseToJsonElement(json).jsonObject

        val schemaVersion = root.intProp("schemaVersion")
            ?: error("Invalid .asx: missing schemaVersion")
        require(schemaVersion == 1) { "Unsupported .asx schemaVersion $schemaVersion (need 1)" }

        // The id is trimmed before matching, so " my-src " is accepted and stored as "my-src",
        // while rawJson keeps the spaces.
        val id = root.stringProp("id")?.trim().orEmpty()
        require(id.isNotEmpty() && ID_PATTERN.matches(id)) { "Invalid .asx id (use [a-z0-9-]+)" }

        val name = root.stringProp("name")?.trim().orEmpty()
        require(name.isNotEmpty()) { "Invalid .asx: missing name" }

        val version = root.stringProp("version")?.trim().orEmpty()
        require(version.isNotEmpty()) { "Invalid .asx: missing version" }

        val versionCode = root.intProp("versionCode") ?: error("Invalid .asx: missing versionCode")
        require(versionCode >= 1) { "Invalid .asx: versionCode must be >= 1" }

        val defaults = root["defaults"]?.jsonObject
        // Only primitive header values survive: {"A":"x","B":5,"C":null,"D":{}} gives A to "x" and
        // B to "5". A defaults or headers value that is not an object throws.
        val defaultHeaders = defaults?.get("headers")
            ?.jsonObject
            ?.mapNotNull { (k, v) -> (v as? JsonPrimitive)?.contentOrNull?.let { k to it } }
            ?.toMap()
            ?: emptyMap()

        val pipeline = root["pipeline"]?.jsonObject
            ?: error("Invalid .asx: missing pipeline")
        val resolve = pipeline["resolve"]?.jsonArray
            ?: error("Invalid .asx: missing pipeline.resolve")
        require(resolve.isNotEmpty()) { "Invalid .asx: pipeline.resolve is empty" }
        // Entries that are not objects are dropped silently, so [1, {...}] yields one step, and
        // [1, 2] passes the emptiness check above but fails the next one.
        val steps = resolve.mapNotNull { it as? JsonObject }
        require(steps.isNotEmpty()) { "Invalid .asx: no resolve steps" }

        return AsxPack(
            schemaVersion = schemaVersion,
            id = id,
            name = name,
            version = version,
            versionCode = versionCode,
            language = root.stringProp("language") ?: "all",
            nsfw = (root["nsfw"] as? JsonPrimitive)?.booleanOrNull ?: false,
            description = root.stringProp("description"),
            author = root.stringProp("author"),
            homepage = root.stringProp("homepage"),
            iconUrl = root.stringProp("iconUrl"),
            minAppVersionCode = root.intProp("minAppVersionCode"),
            defaultHeaders = defaultHeaders,
            resolveSteps = steps,
            rawJson = json,
        )
    }

    /**
     * Project an [AsxPack] and its install location into the flat [ExtensionSource] row
     * for an installed source.
     */
    fun toSourceInfo(pack: AsxPack, fileName: String?, repositoryUrl: String): ExtensionSource {
        // Installed and latest versions both take the pack's values. Id "my-src" gives pkgName
        // "asx.my-src".
        return ExtensionSource(
            id = pack.id,
            name = pack.name,
            language = pack.language,
            version = pack.version,
            iconUrl = pack.iconUrl,
            isNsfw = pack.nsfw,
            engine = ExtensionEngine.ANISURGE,
            downloadUrl = repositoryUrl,
            installedPath = fileName,
            installed = true,
            isEnabled = true,
            versionCode = pack.versionCode,
            latestVersion = pack.version,
            latestVersionCode = pack.versionCode,
            runtimeId = pack.id,
            pkgName = "asx." + pack.id,
        )
    }
}

private fun JsonObject.stringProp(name: String): String? = (get(name) as? JsonPrimitive)?.contentOrNull

// Accepts both numeric values and numbers written as strings.
private fun JsonObject.intProp(name: String): Int? =
    (get(name) as? JsonPrimitive)?.intOrNull ?: (get(name) as? JsonPrimitive)?.contentOrNull?.toIntOrNull()
