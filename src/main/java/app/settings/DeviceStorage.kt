package app.settings

import app.download.DownloadManager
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

    /** The downloaded episodes, one folder per anime (largest first). */
    fun getDownloadStorageInfo(): DownloadStorageInfo {
        val folders = DownloadManager.downloadsDir.listFiles()?.filter(File::isDirectory).orEmpty().map { dir ->
            val files = dir.walkTopDown().filter(File::isFile).toList()
            AnimeFolderInfo(dir.name, dir.name, files.size, files.sumOf(File::length), null)
        }.sortedByDescending { it.size }
        return DownloadStorageInfo(folders, folders.sumOf { it.episodeCount }, folders.sumOf { it.size })
    }
}
