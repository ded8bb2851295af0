// R8-merged holder: kotlinx.serialization Json(builder) (a) / serializerOrNull (Y), compose geometry Size packing (c), material icons Info (C) / Home (z)
package op

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.util.packFloats
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

object g_2 {
    /** The builder as a block on the JsonBuilder or as an R8-merged one-argument lambda class (it gets the JsonBuilder). */
    @JvmStatic fun <R> a(builder: JsonBuilder.() -> R): Json = Json { builder() }
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    @JvmStatic fun <T : Any> Y(kClass: KClass<T>): KSerializer<T>? = kClass.serializerOrNull()
    // geometry.Size(width, height) as its packed Long
    @JvmStatic fun c(width: Int, height: Int): Long = packFloats(width.toFloat(), height.toFloat())
    @JvmStatic fun C(): ImageVector = Icons.Filled.Info
    @JvmStatic fun z(): ImageVector = Icons.Filled.Home
}
