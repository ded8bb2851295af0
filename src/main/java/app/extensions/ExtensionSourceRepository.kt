package app.extensions

import io.ktor.client.HttpClient

/** Fetches extension sources' files for the manager; requests go through [client]. */
class ExtensionSourceRepository(private val client: HttpClient)
