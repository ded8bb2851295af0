// gestures.detectTaps hands on to androidx.compose.foundation.gestures.detectTapGestures (onTap only).
package gestures

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectTaps(onTap: (Offset) -> Unit) = detectTapGestures(onTap = onTap)
