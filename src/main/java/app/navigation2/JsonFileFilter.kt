/*
 * Accepts .json files except latest.json, which CrashHandler overwrites on each crash.
 */
package app.navigation2

import java.io.File
import java.io.FileFilter

class JsonFileFilter : FileFilter {
    override fun accept(file: File): Boolean =
        file.extension == "json" && file.name != "latest.json"
}
