/*
 * Returns the first VersionInfo whose channel matches, scanning only latest_version items in
 * order, or null when none match.
 */
package com.mivivio.dialog

fun LatestVersionResponse.getVersionInfoByChannel(channel: String): VersionInfo? {
    for (item in this.latest_version) {
        for (info in item.value) {
            if (info.channel == channel) {
                return info
            }
        }
    }
    return null
}
