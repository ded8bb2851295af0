/*
 * Renders the fixed label OK in the given text colour as row content; the RowScope argument is
 * ignored.
 */
package app.games

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private class OkButtonContent(
    private val textColor: Color
) {
    @Composable
    fun Content(scope: RowScope) {
        Text(
                text  = "OK",
                color = textColor
        )
    }
}
