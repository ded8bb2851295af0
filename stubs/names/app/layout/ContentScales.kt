// Join: app.layout.ContentScales hands on to ui's ContentScale constants.
package app.layout

import androidx.compose.ui.layout.ContentScale

object ContentScales {
    @JvmField val Crop: ContentScale = ContentScale.Crop
}
