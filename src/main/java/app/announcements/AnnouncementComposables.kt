/*
 * Renders the inside of button rows for the announcement composer and for a batch download. Each
 * function is a RowScope extension, so it belongs inside a Row-based content slot, and a flag
 * chooses between a progress spinner, an icon and the label. An 8 dp spacer always separates the
 * leading element from the text. colorDrawModifier returns a composable modifier factory that
 * reads a color from a composition local and passes a remembered draw block, with the receiver, to
 * y1.g_2.f.
 */
package app.announcements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.w_2
import j3.v_2

/**
 * While loading, an 18 dp spinner takes the icon's place. The label follows only publishNow, so a
 * state with publishNow false reads "Save draft" whether or not it is loading.
 */
@Composable
fun RowScope.renderPostButton(
    isLoading: Boolean,
    state: AnnouncementComposerState
) {
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = w_2.f, strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
    } else {
        Icon(t8.a_2.D(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
    }
    Text(text = if (state.publishNow) "Post" else "Save draft")
}

@Composable
fun RowScope.renderDownloadButton(
    canDownload: Boolean,
    batchState: og.u0_2
) {
    // One canDownload flag picks the icon, the tint and the label together. With three items in
    // batchState.f the label reads "Download Batch (3)"; otherwise it reads "Premium Batch" with
    // no count.
    val icon = if (canDownload) ca.o_2.t() else z0.n_2.g()
    val tint = if (canDownload) ch.a_2.e() else ch.a_2.j()
    Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
    Spacer(Modifier.width(8.dp))
    Text(
        text = if (canDownload) "Download Batch (${batchState.f.size})" else "Premium Batch",
        color = if (canDownload) ch.a_2.e() else ch.a_2.j(),
        fontSize = 13.sp,
        fontWeight = v_2.A,
        maxLines = 1
    )
}

@Composable
fun RowScope.renderLabelButton(
    isLoading: Boolean,
    label: String
) {
    // The spinner is only prepended while loading, and there is no icon otherwise, so the label
    // can stand alone.
    if (isLoading) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = ch.a_2.e(), strokeWidth = 2.dp)
        Spacer(Modifier.width(8.dp))
    }
    Text(
        text = label,
        fontWeight = v_2.z
    )
}

/**
 * The result is a lambda rather than a Modifier, and it must be invoked during composition because
 * it reads a composition local and calls remember.
 */
fun colorDrawModifier(
    provider: () -> Any?,
    flag: Boolean
): @Composable Modifier.() -> Modifier = {
    val color = w0.w0_2.a.current.a
    // The draw block is recreated only when the color or the inputs change
    val drawBlock = remember(color, provider, flag) { w0.e_2(color, provider, flag) }
    y1.g_2.f(this, drawBlock)
}
