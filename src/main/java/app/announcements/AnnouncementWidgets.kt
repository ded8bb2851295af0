/*
 * Two stateless composables for announcements: a round avatar that falls back to an initial
 * letter, and an image-pick button that can show a thumbnail. Both use T.accent for their colours
 * and load remote images with Coil's AsyncImage, cropped to fill. The caller keeps the URL and the
 * pick callback.
 */
package app.announcements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.T
import coil3.compose.AsyncImage

/** The author's round picture, or the first letter of [name] when there is no [url]. */
@Composable
fun Avatar(url: String?, name: String, size: Dp) {
    // The clip comes before the background, so the tinted fill stays inside the circle.
    Box(Modifier.size(size).clip(CircleShape).background(T.accent.copy(alpha = 0.2f)), contentAlignment = Alignment.Center) {
        // A blank URL counts as missing. The letter scales with the avatar, so a 40dp avatar gets
        // a 16.8sp letter. An empty name leaves the circle blank.
        if (url.isNullOrBlank()) Text(name.take(1).uppercase(), color = T.accent, fontWeight = FontWeight.Bold, fontSize = (size.value * 0.42f).sp)
        else AsyncImage(url, name, Modifier.size(size), contentScale = ContentScale.Crop)
    }
}

/** A button row that picks an image ([onPick]); the picked image's thumbnail shows beside it once [url] is set. */
@Composable
fun ImagePickRow(url: String, label: String, onPick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Only this inner row is clickable, so tapping the thumbnail does not call onPick.
        // Clipping before clickable rounds the ripple.
        Row(
            Modifier.clip(RoundedCornerShape(10.dp)).clickable(onClick = onPick).padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Outlined.Image, null, tint = T.accent, modifier = Modifier.padding(end = 6.dp).size(16.dp))
            Text(label, color = T.accent, fontWeight = FontWeight.SemiBold)
        }
        // A blank URL hides the thumbnail, so passing "" shows just the button.
        if (url.isNotBlank()) AsyncImage(url, null, Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
    }
}
