// app.ui.modifier.BackgroundModifiers hands on to foundation's clickable (clickable$default through w.l_2.l: enabled, onClickLabel, onClick, mask)
package app.ui.modifier

import androidx.compose.ui.Modifier

object BackgroundModifiers {
    @JvmStatic @JvmName("clickable\$default")
    fun clickableDefault(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Function0<*>, mask: Int): Modifier =
        w.l_2.l(modifier, enabled, onClickLabel, onClick, mask)
}
