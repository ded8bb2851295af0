/*
 * Holds a key string and a label string for one library folder tab.
 */
package app.animelist

data class LibraryFolderTab(
    val key: String, val label: String
)
