/*
 * Bundles a support flag with the export and import callbacks for backups.
 */
package app.cast

data class BackupFileActions(
    val supported: Boolean,
    val export: (Any?, Any?) -> Unit,
    val import: () -> Unit,
)
