package app.chat

import app.cast.ColorHolder
import com.gallavex.belvirel.data.models.UpdateResponse

/**
 * Finds the app-update download URL that matches this device in an update response.
 */
class UpdateUrlResolver(@JvmField val httpClient: yh.c_2) {
    /** Always returns null. */
    suspend fun fetchUpdate(): UpdateResponse? = null

    companion object {
        /** The download URL to report from the given update response. */
        @JvmStatic
        fun pickDownloadUrl(response: UpdateResponse): String? {
            val files = response.files.orEmpty()
            // A map hit, even on "universal", wins over an exact key match in the list.
            val myKey = ColorHolder.deviceArch()
            // 1. object map: the entry for this device's key, then "universal".
            files[myKey]?.url?.let { return it }
            files["universal"]?.url?.let { return it }
            // 2. array: same priority by key, then by arch, then "universal", then any non-blank url.
            val list = response.fileList.orEmpty()
            // The first matching entry decides. If its url is null, null is returned without
            // trying the later fallbacks.
            return (list.find { it.key == myKey }
                ?: list.find { it.arch == myKey }
                ?: list.find { it.key == "universal" }
                ?: list.find { !it.url.isNullOrBlank() })?.url
        }
    }
}
