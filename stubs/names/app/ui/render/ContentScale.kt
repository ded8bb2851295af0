// Join: app.ui.render.ContentScale hands on to ui's ContentScale constants.
package app.ui.render

object ContentScale {
    @JvmField val crop: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Crop
}
