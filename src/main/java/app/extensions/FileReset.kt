package app.extensions

import java.io.File

/**
 * Clears the download target before copyExtension writes it: an existing file (possibly left
 * read-only by the bridge) is made writable and deleted, as the install job does with its targets.
 */
internal fun File.emitAllCallback() {
    if (!exists()) return
    setWritable(true, false)
    delete()
}
