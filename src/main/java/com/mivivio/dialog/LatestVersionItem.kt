/*
 * Groups VersionInfo entries with the Condition that accompanies them.
 */
package com.mivivio.dialog

data class LatestVersionItem(
    val value: List<VersionInfo>,
    val condition: Condition
)
