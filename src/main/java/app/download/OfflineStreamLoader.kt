/*
 * Switches a `WatchViewModel` to play a downloaded file, or falls back to online loading when no
 * path is given. It drops requests whose path no longer matches the UI state and reports an error
 * for a missing or empty file. Subtitles come first from the download record's stored paths and
 * then from "subtitle*" files in the same folder, with duplicate URLs removed. It then picks a
 * preferred track and writes a single "Offline" quality. `probeAtOffset` builds a coroutine block
 * that pairs a position with a probe result.
 */
package app.download

import app.cast.StorageHelper
import app.comments.WatchViewModel
import com.gallavex.belvirel.data.models.SubtitleData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun loadOfflineStream(
    `this`: WatchViewModel,
    downloadedFilePath: String?,
    firstTrackIndex: Int,
    animeId: String,
    episodeNumber: String,
) {
    if (downloadedFilePath == null) {
        `this`.loadOnlineStream(firstTrackIndex, animeId, episodeNumber)
        return
    }
    // Only load when the UI still expects this file
    if (`this`._uiState.value.offlineFilePath != downloadedFilePath) {
        return
    }
    // "C:\dl\ep.mp4" becomes "C:/dl/ep.mp4", which gives the directory "C:/dl".
    val normalizedPath = downloadedFilePath.replace('\\', '/')
    val size = try {
        normalizedPath.fileSize()
    } catch (e: Exception) {
        println("[WatchVM] loadOfflineStream: cannot stat file $normalizedPath: ${e.message}")
        // A file that cannot be read is treated as size 0 and takes the error path below.
        0L
    }
    println("[WatchVM] loadOfflineStream: path=$normalizedPath size=$size")
    if (size <= 0L) {
        println("[WatchVM] loadOfflineStream: file is empty or missing, aborting")
        `this`._uiState.update {
            it.copy(
                isLoading = false,
                isLoadingStream = false,
                error = "Downloaded file is empty or corrupted",
            )
        }
        return
    }
    // A bare file name with no slash gives "", which skips the directory scan.
    val directory = normalizedPath.substringBeforeLast('/', "")
    val subtitles = ArrayList<SubtitleData>()
    val seenUrls = LinkedHashSet<String>()

    // Subtitles recorded alongside the download
    val record = DownloadRepository.downloads.value.firstOrNull {
        it.filePath == downloadedFilePath || it.filePath == normalizedPath
    }
    val sidecarPaths = record?.subtitlePaths
    if (sidecarPaths != null) {
        for (sidecarPath in sidecarPaths) {
            val subtitlePath = sidecarPath.replace('\\', '/')
            // "x/subtitle_English.vtt?t=1" gives "vtt"; the check is case-sensitive, so "SRT" is
            // skipped.
            val format = subtitlePath.substringAfterLast(".", "").substringBefore("?")
            if (listOf("ass", "vtt", "srt").contains(format)) {
                val url = `this`.localSubtitleUrl(subtitlePath)
                // `add` returns false for a URL already seen, so record entries win over folder
                // files that resolve to the same URL.
                if (seenUrls.add(url)) {
                    val fileName = subtitlePath.substringAfterLast("/")
                    val label = fileName.substringBeforeLast(".").replace("subtitle_", "", ignoreCase = true)
                    subtitles.add(
                        SubtitleData(
                            label = if (label.isBlank()) "Default" else label,
                            url = url,
                            format = format,
                        ),
                    )
                }
            }
        }
    }

    // Subtitle files saved next to the video
    if (!directory.isBlank()) {
        try {
            for (fileName in StorageHelper.listFiles(directory)) {
                val lowerName = fileName.lowercase()
                // The name must begin with "subtitle" in any letter case and end in a lowercase
                // .ass, .vtt or .srt.
                if (!(lowerName.startsWith("subtitle") || lowerName.startsWith("subtitle_")) ||
                    !(fileName.endsWith(".ass") || fileName.endsWith(".vtt") || fileName.endsWith(".srt"))
                ) {
                    continue
                }
                // "subtitle_French.srt" gives label "French", while "subtitle.srt" and
                // "Subtitle_X.srt" both give "" and therefore "Default", because `substringAfter`
                // is case-sensitive.
                val stripped = fileName.substringAfter("subtitle_", "")
                val baseName = stripped.substringBeforeLast(".")
                val label = if (baseName.isEmpty()) "Default" else baseName
                val url = `this`.localSubtitleUrl("$directory/$fileName")
                if (seenUrls.add(url)) {
                    subtitles.add(
                        SubtitleData(
                            label = label,
                            url = url,
                            format = fileName.substringAfterLast("."),
                        ),
                    )
                }
            }
        } catch (e: Exception) {
            // A listing failure is only logged, and any subtitles from the record are kept.
            e.printStackTrace()
        }
    }

    if (subtitles.isEmpty()) {
        // The record is looked up again only for this log line.
        val sidecarRecord = DownloadRepository.downloads.value.firstOrNull {
            it.filePath == downloadedFilePath || it.filePath == normalizedPath
        }
        println("[WatchVM] loadOfflineStream: no subtitle files found in $directory (sidecar=${sidecarRecord?.subtitlePaths})")
    } else {
        println("[WatchVM] loadOfflineStream: found ${subtitles.size} subtitle(s) \u2014 ${subtitles.joinToString { "${it.label}" }}")
    }

    val preferredSubtitle = subtitles.firstOrNull {
        // Unsuffixed default files are preferred, otherwise the first found, which puts record
        // entries first; with no subtitles the selection is null.
        it.url?.contains("subtitle.ass") == true || it.url?.contains("subtitle.vtt") == true
    } ?: subtitles.firstOrNull()

    `this`._uiState.update {
        // `streamUrl` is null here and playback goes through the single quality entry that points
        // at the normalized path.
        it.copy(
            isLoading = false,
            isLoadingStream = false,
            streamType = "offline",
            streamUrl = null,
            qualities = listOf(Pair("Offline", normalizedPath)),
            selectedQuality = "Offline",
            subtitles = subtitles,
            selectedSubtitleUrl = preferredSubtitle?.url,
            offlineDirectory = directory,
        )
    }
}

internal fun probeAtOffset(
    offset: Ref.IntRef,
    index: Int,
    url: String,
    headers: Map<String, String>,
): suspend CoroutineScope.() -> Pair<Int, Any?> = {
    val position = offset.element + index
    Pair(position, DownloadRepository.probe(url, headers))
}
