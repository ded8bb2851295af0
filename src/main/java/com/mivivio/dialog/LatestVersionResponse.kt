/*
 * Top-level version payload holding two LatestVersionItem lists: latest_version and notification.
 */
package com.mivivio.dialog

data class LatestVersionResponse(
    val latest_version: List<LatestVersionItem>,
    val notification: List<LatestVersionItem>
)
