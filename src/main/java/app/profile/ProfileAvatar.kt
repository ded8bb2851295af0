package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The avatar in the argument order the home header calls it: the picture, the modifier, the size, the frame and
 * background pictures, the frame's cache key and the description. Drawn by app.ui3's ProfileAvatar.
 */
@Composable
fun ProfileAvatar(
    url: String?,
    modifier: Modifier,
    size: Dp,
    frameUrl: String?,
    backgroundUrl: String?,
    frameCacheKey: String?,
    contentDescription: String?,
) {
    app.ui3.ProfileAvatar(url, frameUrl, backgroundUrl, modifier, size, contentDescription, frameCacheKey)
}
