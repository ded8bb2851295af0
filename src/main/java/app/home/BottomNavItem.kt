/*
 * Pairs a navigation tab with its icon and label.
 */
package app.home

import h2.f

data class BottomNavItem(
    val tab: NavTab,
    val icon: f,
    val label: String,
)
