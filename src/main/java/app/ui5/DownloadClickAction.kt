/*
 * Handles a tap on the download button. When there is no existing task, it checks storage
 * permission and then notification permission. Only when both are granted does it call
 * onStartDownload with the dialog's current selections. A missing permission instead stores the
 * server and headers in pendingDownload and raises the matching request flag. When a task already
 * exists, it checks only notification permission before calling onFallback.
 */
package app.ui5

import app.download.DownloadTask
import app.download.MediaHelper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The MutableState fields belong to the dialog that passes them in. This action writes only
 * pendingDownload, requestingStorage and requestingNotification, and reads the rest.
 */
internal class DownloadClickAction(
    private val canDownload: Boolean,
    private val source: DownloadTask?,
    private val needsSaf: Boolean,
    private val headers: Map<String, String>,
    onClose: () -> Unit,
    private val onStartDownload: (String, List<String>, String, Boolean,
        Map<String, String>, String, Boolean, ArrayList<String>) -> Unit,
    private val onFallback: () -> Unit,
    private val subDub: MutableState<String>,
    private val server: MutableState<String>,
    private val path: MutableState<String>,
    private val pendingDownload: MutableState<Pair<String, Map<String, String>>?>,
    private val requestingStorage: MutableState<Boolean>,
    private val requestingNotification: MutableState<Boolean>,
    private val selectedSubs: MutableState<Set<String>>,
    private val quality: MutableState<String>,
    private val fileName: State<String>,
    private val subtitleList: MutableState<List<String>>,
) : Function0<Unit> {
    override fun invoke() {
        println("[DownloadDialog] button clicked! subDub=${subDub.value} server=${server.value} canDownload=$canDownload")
        if (source == null) {
            println("[DownloadDialog] needsSaf=false downloadPath=${path.value}")
            val hasStorage = MediaHelper.hasStoragePermission()
            println("[DownloadDialog] storageOk=$hasStorage")
            // Storage is checked first, and notification permission is only checked after storage
            // passes. As a result, each tap either raises exactly one request flag or starts the
            // download.
            if (!hasStorage) {
                println("[DownloadDialog] → requesting storage permission")
                pendingDownload.value = server.value to headers
                requestingStorage.value = true
            } else {
                val hasNotif = MediaHelper.hasNotificationPermission()
                println("[DownloadDialog] notifOk=$hasNotif")
                if (!hasNotif) {
                    println("[DownloadDialog] → requesting notification permission")
                    pendingDownload.value = server.value to headers
                    requestingNotification.value = true
                } else {
                    println("[DownloadDialog] → calling onStartDownload(server=${server.value})")
                    // The fourth argument is always true, and the seventh is true only when subDub
                    // is exactly "dub". Subtitles go in twice: as the raw selected names, and as
                    // the result of selectedSubtitleTracks.
                    onStartDownload(
                        server.value,
                        selectedSubs.value.toList(),
                        quality.value,
                        true,
                        headers,
                        fileName.value,
                        subDub.value == "dub",
                        selectedSubtitleTracks(subtitleList, selectedSubs),
                    )
                }
            }
        } else {
            // This branch leaves pendingDownload untouched and does not check storage permission
            // at all.
            if (!MediaHelper.hasNotificationPermission()) {
                requestingNotification.value = true
            } else {
                onFallback()
            }
        }
    }
}
