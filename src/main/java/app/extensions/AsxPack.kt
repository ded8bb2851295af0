package app.extensions

import kotlinx.serialization.json.JsonObject

/**
 * A parsed `.asx` pack: declarative source definition. [rawJson] is the original file text
 * exactly as received; the other fields are extracted from it for listing and validation.
 *
 * Pack shape (schemaVersion 1):
 * ```
 * { "schemaVersion":1, "id":..., "name":..., "version":...,
 *   "versionCode":..., "language":..., "nsfw":..., "description":..., "author":..., "homepage":...,
 *   "iconUrl":..., "minAppVersionCode":...,
 *   "defaults": { "headers": { ... } },          // optional: default headers
 *   "pipeline": { "resolve": [ step, ... ] } }    // required: ordered steps
 * ```
 * The `pipeline.resolve` steps are kept here as opaque [JsonObject]s.
 */
data class AsxPack(
    val schemaVersion: Int,
    val id: String,
    val name: String,
    val version: String,
    val versionCode: Int,
    val language: String,
    val nsfw: Boolean,
    val description: String?,
    val author: String?,
    val homepage: String?,
    val iconUrl: String?,
    val minAppVersionCode: Int?,
    val defaultHeaders: Map<String, String>,
    /** Ordered `pipeline.resolve` steps, each kept as a raw object. */
    val resolveSteps: List<JsonObject>,
    /** Exact original file contents. */
    val rawJson: String,
)
