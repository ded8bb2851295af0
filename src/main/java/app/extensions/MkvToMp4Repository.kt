package app.extensions

import io.ktor.client.HttpClient

/** Remuxes MKV streams that an extension returns into MP4 for the player; downloads go through [client]. */
class MkvToMp4Repository(private val client: HttpClient)
