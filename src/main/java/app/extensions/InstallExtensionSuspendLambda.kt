/*
 * Copies a staged extension file into the app's per-kind files directory, makes the copy read-only
 * and calls onInstalled, logging and returning false on each checked failure. Paths ending in
 * .dart or .js are copied under their own name. Anything else must parse as an APK archive so that
 * its package name can give the destination file name. toggleVisibility is independent of
 * installation and only adjusts the two Compose states it is given.
 */
package app.extensions

import app.player2.PlayerState
import app.chat3.ActionConstants
import java.io.File

/**
 * Install an extension. Sora sources are only checked for readability; any
 * other staged file is copied to the bridge's files dir (`exts` for anime,
 * `exts_manga` for manga):
 *
 * • APK → `{pkg}.apk`
 * • JS/Dart source → `<filename>`
 */
suspend fun ExtensionBridge.installExtension(
    filePath: String,
    isAnime: Boolean
): Boolean {
    if (isSoraSource(filePath)) {
        val soraFile = File(filePath)
        if (soraFile.exists() && soraFile.canRead()) {
            log("Installed Sora source: ${soraFile.name} → ${soraFile.absolutePath}")
            return true
        }
        log("Sora install failed: cannot read staged file $filePath")
        return false
    }

    // prepare() runs before any directory or file work; the early Sora branch returns without
    // calling it.
    prepare()

    val appContext = app.cast.AppContext.appContext()
    // mkdirs reports failure only through its return value, so the writability check that follows
    // is what actually guards the copy.
    val bridgeDir = File(appContext.filesDir, if (isAnime) "exts" else "exts_manga").apply { mkdirs() }

    if (!bridgeDir.exists() || !bridgeDir.canWrite()) {
        log("Install failed: bridge dir not writable: ${bridgeDir.absolutePath}")
        return false
    }

    val source = File(filePath)
    if (!source.exists() || !source.canRead()) {
        log("Install failed: cannot read staged file $filePath (exists=${source.exists()})")
        return false
    }

    // ── Direct copy for script sources (manga JS/Dart) ──
    if (filePath.endsWith(".dart", ignoreCase = true) || filePath.endsWith(".js", ignoreCase = true)) {
        val dest = File(bridgeDir, source.name)
        // Skipped when the staged file already sits at the destination, because deleting dest
        // first would then delete the source itself.
        if (source.absolutePath != dest.absolutePath) {
            ExtensionUtils.deleteFileIfExists(dest)
            source.inputStream().use { input ->
                dest.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }
        // Grants read to all users and clears write for all; each install deletes any existing
        // dest before writing a new one.
        dest.setReadable(true, false)
        dest.setWritable(false, false)
        dest.setReadOnly()
        log("Installed manga extension source: ${dest.name} → ${dest.absolutePath}")
        onInstalled(isAnime)
        return true
    }

    // ── APK path ──
    val info = appContext.packageManager.getPackageArchiveInfo(source.absolutePath, 0)
    // getPackageArchiveInfo returns null when the file cannot be parsed as a package archive,
    // which also rejects any other non-script file.
    if (info == null) {
        log("Install failed: not a valid APK at $filePath")
        return false
    }
    val pkg = info.packageName
    val dest = File(bridgeDir, "$pkg.apk")
    val tmp = File(bridgeDir, "$pkg.apk.tmp")

    if (source.absolutePath != dest.absolutePath) {
        ExtensionUtils.deleteFileIfExists(dest)
        ExtensionUtils.deleteFileIfExists(tmp)

        tmp.delete()
        // Writing to the .tmp file and then renaming it means that, in the normal path, dest only
        // appears once the copy is complete. If the rename fails, the source is copied straight
        // over dest and the temp file is removed.
        source.inputStream().use { input ->
            tmp.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        if (!tmp.renameTo(dest)) {
            ExtensionUtils.deleteFileIfExists(dest)
            source.copyTo(dest, overwrite = true)
            tmp.delete()
        }
    }
    dest.setReadable(true, false)
    dest.setWritable(false, false)
    dest.setReadOnly()
    log("Installed extension APK: $pkg → ${dest.absolutePath}")
    onInstalled(isAnime)
    return true
}

/**
 * Once [PlayerState.selectedAudio] is above zero, shows [visible] when the
 * player is fullscreen or [forceShow] is set, otherwise toggles it; whenever
 * [visible] ends up shown, [modalVisible] is updated as well.
 */
fun toggleVisibility(
    playerState: PlayerState,
    visible: androidx.compose.runtime.MutableState<Boolean>,
    modalVisible: androidx.compose.runtime.MutableState<Boolean>,
    forceShow: Boolean
) {
    if ((playerState.selectedAudio.value as Number).toInt() > 0) {
        if (playerState.isFullscreen()) {
            ActionConstants.setVisible(visible, true)
            ActionConstants.setModalVisible(modalVisible, visible, false)
        } else if (forceShow) {
            ActionConstants.setVisible(visible, true)
            ActionConstants.setModalVisible(modalVisible, visible, false)
        } else {
            visible.value = !ActionConstants.isVisible(visible)
            if (visible.value) {
                ActionConstants.setModalVisible(modalVisible, visible, false)
            }
        }
    }
}
