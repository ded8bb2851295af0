package app.settings

import app.download.DownloadManager
import app.download.MediaHelper
import app.navigation2.AnimePrefs
import com.gallavex.belvirel.data.models.AnimeFolderInfo
import com.gallavex.belvirel.data.models.DownloadStorageInfo
import com.gallavex.belvirel.data.models.StorageCategory
import com.gallavex.belvirel.data.models.StorageInfo
import java.io.File

/** What the app keeps on the device, as the storage screen lists it (`SettingsViewModel.storage`). */
object DeviceStorage {
    /** The app's cache and files folders: size and file count of each. */
    fun getStorageInfo(): StorageInfo {
        val ctx = AnimePrefs.appContext()
        val categories = listOf("Cache" to ctx.cacheDir, "Files" to ctx.filesDir).map { (name, dir) ->
            val files = dir.walkTopDown().filter(File::isFile).toList()
            StorageCategory(name, files.sumOf(File::length), files.size, dir.path)
        }
        return StorageInfo(categories, categories.sumOf { it.totalSize })
    }

    /**
     * The finished downloads, one folder per anime (largest first), titled and pictured by their tasks, as the first
     * commit's body of this read (DownloadTaskLambda 0) builds it from the task list.
     */
    fun getDownloadStorageInfo(): DownloadStorageInfo {
        val done = DownloadManager.tasksFlow.value.filter { DownloadManager.isCompleted(it.status) && !it.localPath.isNullOrBlank() }
        val folders = done.groupBy { it.animeId }.map { (animeId, episodes) ->
            val size = episodes.sumOf { t -> t.localSizeBytes.takeIf { it > 0L } ?: MediaHelper.getFileSize(t.localPath!!) }
            AnimeFolderInfo(animeId, episodes.first().title, episodes.size, size, episodes.firstOrNull { !it.coverImage.isNullOrBlank() }?.coverImage)
        }.sortedByDescending { it.size }
        return DownloadStorageInfo(folders, done.size, folders.sumOf { it.size })
    }
}
