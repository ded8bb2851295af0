package app.player2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Layout outlines the composer-form screens call. */
object MiscUtilsKt {
    /** A spacer [height] dp high at the end of a layout, then the layout closed: its node ([isNode]) or its group. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun bottomSpacer(modifier: Modifier, height: Float, composer: Composer, isNode: Boolean) {
        val body: @Composable () -> Unit = { Spacer(modifier.height(height.dp)) }
        (body as (Composer, Int) -> Unit)(composer, 0)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    /** MiscUtilsKt.kt's top-level function (its file class is MiscUtilsKtKt) under this class's name, as its Java callers name it. */
    @JvmStatic
    fun concatIntString(i: Int, prefix: String): String = app.player2.concatIntString(i, prefix)

    /** MiscUtilsKt.kt's applyFloatAndRange under this class's name (a spacer [f] high, then a full-width modifier). */
    @JvmStatic
    fun applyFloatAndRange(companion: Modifier, f: Float, composer: Composer, otherCompanion: Modifier, f2: Float): Modifier =
        app.player2.applyFloatAndRange(companion, f, composer, otherCompanion, f2)

    /**
     * The spacer that closes a row's group as HomeListContent calls it: one thing with [bottomSpacer] (MiscUtilsKt.kt's
     * applyFlag read the closing q(flag) as changed(flag), which left the row's group open).
     */
    @JvmStatic
    fun applyFlag(companion: Modifier, f: Float, composer: Composer, flag: Boolean) = bottomSpacer(companion, f, composer, flag)
}
