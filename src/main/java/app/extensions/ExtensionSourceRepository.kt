package app.extensions

import okhttp3.OkHttpClient

/** Fetches extension sources' files for the manager; requests go through [client]. */
class ExtensionSourceRepository(private val client: OkHttpClient)
