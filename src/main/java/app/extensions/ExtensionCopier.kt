/*
 * Downloads a resource over HTTP and streams it into a file at the given path. The parent
 * directory is created first, and the call fails if that directory cannot be written; the finished
 * file is then made readable by everyone.
 */
package app.extensions

import app.lambdas.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.FileOutputStream

internal suspend fun copyExtension(
    destinationPath: String,
    httpClient: HttpClient,
    resourceUrl: String
) {
    val destinationFile = File(destinationPath)
    val destinationDir = File(destinationPath).parentFile

    if (destinationDir != null) {
        if (!destinationDir.exists()) {
            destinationDir.mkdirs()
        }
        // Checked after mkdirs because mkdirs can return false without throwing; a path with no
        // parent skips this.
        check(destinationDir.exists() && destinationDir.canWrite()) {
            "Cannot write extension files to ${destinationDir.absolutePath}"
        }
    }

    destinationFile.emitAllCallback()
    val response = httpClient.get(resourceUrl)
    val channel = response.bodyAsChannel()
    FileOutputStream(destinationFile).use { output ->
        val temp = ByteArray(64 * 1024)
        // A zero-length read writes nothing and loops until the channel closes.
        while (!channel.isClosedForRead) {
            val read = channel.readAvailable(temp, 0, temp.size)
            if (read > 0) {
                output.write(temp, 0, read)
            }
        }
    }
    destinationFile.setReadable(true, false)
}
