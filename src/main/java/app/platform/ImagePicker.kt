package app.platform

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.cast.HomeUiState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * A trigger that opens the system picker for an image ([allowVideo]: a video too); the picked file's
 * bytes, type and name go to [onResult] (nothing when it cannot be read).
 */
@Composable
fun rememberImagePicker(allowVideo: Boolean, onResult: (HomeUiState) -> Unit): () -> Unit {
    val scope = rememberCoroutineScope()
    val resolver = LocalContext.current.contentResolver
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch {
            val bytes = withContext(Dispatchers.IO) { runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() }
            if (bytes != null && bytes.isNotEmpty()) {
                onResult(HomeUiState(bytes, resolver.getType(uri) ?: "image/jpeg", uri.lastPathSegment ?: "image", bytes.size.toLong()))
            }
        }
    }
    return remember(launcher) { { launcher.launch(if (allowVideo) "*/*" else "image/*") } }
}
