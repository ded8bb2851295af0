/*
 * Plugin manifest in which every field is optional, so an empty object is valid.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable
data class PluginManifest(
    val name: String? = null,
    val pluginClassName: String? = null,
    val requiresResources: Boolean = false,
    val version: Int? = null,
)
