// Hands on to androidx.documentfile.provider.DocumentFile (documentfile): its statics in object d_2, its members as extensions; R8 merged Compose icons (C, o) and collectIsPressedAsState (d) into the holder.
package ba

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.documentfile.provider.DocumentFile

object d_2 {
    /** DocumentFile.fromTreeUri: null only below API 21. */
    @JvmStatic fun n(context: Context, treeUri: Uri): DocumentFile = DocumentFile.fromTreeUri(context, treeUri)!!

    /** Icons.Filled.Visibility (the "Show password" icon) */
    @JvmStatic fun C(): ImageVector = Icons.Filled.Visibility

    /** Icons.Filled.Download (the sidebar's downloads action) */
    @JvmStatic fun o(): ImageVector = Icons.Filled.Download

    /** InteractionSource.collectIsPressedAsState (the menu items' pressed state) */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun d(source: InteractionSource, composer: Composer): State<Boolean> {
        val body: @Composable () -> State<Boolean> = { source.collectIsPressedAsState() }
        return (body as (Composer, Int) -> State<Boolean>)(composer, 0)
    }
}

/** getUri */
fun DocumentFile.B(): Uri = uri

/** createDirectory */
fun DocumentFile.g(displayName: String): DocumentFile? = createDirectory(displayName)

/** createFile; the call sites pass only the name, so the MIME type is the generic binary one (a guess). */
fun DocumentFile.h(displayName: String): DocumentFile? = createFile("application/octet-stream", displayName)

/** listFiles */
fun DocumentFile.H(): Array<DocumentFile> = listFiles()

/** delete */
fun DocumentFile.j(): Boolean = delete()

/** exists */
fun DocumentFile.m(): Boolean = exists()

/** getName */
fun DocumentFile.u(): String? = name
