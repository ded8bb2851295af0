// Join: c1.j2_2 hands on to androidx.compose.material3.ExposedDropdownMenuDefaults (TrailingIcon).
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package c1

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import joins.ui.Jvm

object j2_2 {
    @JvmField val a: j2_2 = this

    /** ExposedDropdownMenuDefaults.TrailingIcon(expanded, modifier). */
    fun a(expanded: Boolean, modifier: Modifier?, composer: Composer, changed: Int) {
        Jvm.call(Jvm.method(ExposedDropdownMenuDefaults::class.java, "TrailingIcon", Boolean::class.java, Modifier::class.java,
            Composer::class.java, Int::class.java, Int::class.java), ExposedDropdownMenuDefaults, expanded, modifier, composer, changed,
            if (modifier == null) 2 else 0)
    }
}
