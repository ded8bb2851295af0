// Join: c1.e3_2 hands on to androidx.compose.material3.IconKt (b = Icon-ww6aTOc with an ImageVector).
package c1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import joins.ui.Jvm

object e3_2 {
    private val icon by lazy {
        Jvm.method(Jvm.cls("androidx.compose.material3.IconKt"), "Icon-ww6aTOc", ImageVector::class.java, String::class.java,
            Modifier::class.java, Long::class.java, Composer::class.java, Int::class.java, Int::class.java)
    }

    @JvmStatic fun b(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
                     changed: Int, default: Int) {
        Jvm.call(icon, null, imageVector, contentDescription, modifier, tint, composer, changed, default)
    }
}
