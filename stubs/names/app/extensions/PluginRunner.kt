// Stand-in for the runner of CloudStream plugins (third-party code, not to be had here): runs nothing.
package app.extensions

import io.ktor.client.HttpClient

class PluginRunner(private val httpClient: HttpClient, private val runtime: ExtensionRuntime)
