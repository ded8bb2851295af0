package app.cast

import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap

/** The application context, set once by AnisurgeApplication. */
object AppContext {
    @JvmStatic
    lateinit var context: Context

    @JvmStatic
    fun get(): Context = context

    @JvmStatic
    fun context(): Context = context

    @JvmStatic
    fun applicationContext(): Context = context

    @JvmStatic
    fun appContext(): Context = context

    /** Opens [url] in the app that views it (a browser), from the application context. */
    @JvmStatic
    fun openUrl(url: String) = context.startActivity(
        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK),
    )

    /** A type MediaUploadTask passes through as a video. */
    @JvmStatic
    fun isVideoMime(mime: String): Boolean = mime.lowercase().startsWith("video/")

    /** The encoder qualities MediaUploadTask tries in turn for a picked image (7, best first). */
    @JvmStatic
    val qualityLevels = intArrayOf(90, 82, 74, 66, 58, 50, 42)

    /** The scales MediaUploadTask tries in turn for a picked image (6, full size first). */
    @JvmStatic
    val scaleLevels = floatArrayOf(1.0f, 0.85f, 0.7f, 0.55f, 0.4f, 0.3f)

    /** [image] scaled by [factor] (at least 1 px a side). */
    @JvmStatic
    fun scale(image: app.graphics.ImageHolder, factor: Float): app.graphics.ImageHolder {
        val bitmap = toBitmap(image)
        if (factor >= 1f) return image
        val w = (bitmap.width * factor).toInt().coerceAtLeast(1)
        val h = (bitmap.height * factor).toInt().coerceAtLeast(1)
        return app.graphics.ImageHolder(android.graphics.Bitmap.createScaledBitmap(bitmap, w, h, true))
    }

    @JvmStatic
    fun toBitmap(image: app.graphics.ImageHolder): android.graphics.Bitmap = image.asAndroidBitmap()

    /** [image] as JPEG at [quality]; null when it does not encode. */
    @JvmStatic
    fun encodeJpeg(image: app.graphics.ImageHolder, quality: Int): ByteArray? = java.io.ByteArrayOutputStream().use { out ->
        if (toBitmap(image).compress(android.graphics.Bitmap.CompressFormat.JPEG, quality.coerceIn(0, 100), out)) out.toByteArray() else null
    }

    /** A header: [title] over [subtitle] (ComposeAction kind 0 restarts it with the same arguments). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun showHeader(changed: Int, composer: androidx.compose.runtime.Composer, title: String, subtitle: String, modifier: androidx.compose.ui.Modifier) {
        val body: @androidx.compose.runtime.Composable () -> Unit = {
            androidx.compose.foundation.layout.Column(modifier) {
                androidx.compose.material3.Text(title, fontSize = androidx.compose.ui.unit.TextUnit(18f, androidx.compose.ui.unit.TextUnitType.Sp),
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
                androidx.compose.material3.Text(subtitle, color = androidx.compose.ui.graphics.Color(app.theme.ThemeColors.secondaryText().toULong()))
            }
        }
        (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, changed and 1)
    }
}
