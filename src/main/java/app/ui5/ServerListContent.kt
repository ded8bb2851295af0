/*
 * Renders the body of an animated picker section, casting its untyped states according to mode. In
 * mode 0 it draws a titled row of equal-width server chips, and tapping a chip stores its id as
 * the selection. In every other mode it draws a titled list of subtitle checkboxes that add names
 * to or remove them from a selection set. Each tap replaces the whole state value rather than
 * changing it in place, so readers of selection recompose. The caller must pass states that hold
 * the types the chosen mode reads.
 */
package app.ui5

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeTokens as ColorTokens
import anime.ui.LocalizedStrings

// Mode 0 lists servers as (id, label) pairs with a single selected id;
// any other mode lists subtitle names with a set of selected names.
internal class ServerListContent(
    private val info: LocalizedStrings,
    private val servers: MutableState<*>,
    private val selection: MutableState<*>,
    private val mode: Int,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Ignores the AnimatedVisibilityScope and forwards the Composer and change flags to content.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) = (content as (Composer, Int) -> Unit)(p2, p3)

    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        when (mode) {
            0 -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(info.serverTitle, color = Color(0xFF000000), fontSize = 14.sp)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Shadows the field with a typed view of the same state, so writes made
                    // through it change the shared selection.
                    val selection = selection as MutableState<String>
                    // Each pair is destructured as id then label. Only the id is compared and
                    // stored, and the label is only displayed.
                    for ((name, displayName2) in servers.value as List<Pair<String, String>>) {
                        // A chip is highlighted when its id equals the stored selection. For
                        // example, servers [("a","A"),("b","B")] with selection "b" accent-colour
                        // only the chip labelled B.
                        val selected2 = selection.value == name
                        // weight(1f) splits the row width evenly among all chips, so adding more
                        // servers makes every chip narrower.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .background(if (selected2) ColorTokens.accent else ColorTokens.surface, RectangleShape)
                                .clickable { selection.value = name }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                displayName2,
                                color = if (selected2) ColorTokens.onAccent else ColorTokens.text,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }
            else -> Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(info.subtitlesTitle, color = Color(0xFF000000), fontSize = 14.sp)
                // An empty list shows only the no-subtitles message. One entry draws a compact
                // row, and two or more entries draw full-width padded rows.
                val subtitles = servers.value as List<String>
                val selection = selection as MutableState<Set<String>>
                if (subtitles.isEmpty()) {
                    Text(info.noSubtitles, color = Color(0xFF000000), fontSize = 13.sp)
                } else if (subtitles.size == 1) {
                    val name2 = subtitles.first()
                    // selected is captured at composition time. The row's click toggles from that
                    // snapshot, while the checkbox toggles from the checked value it reports.
                    val selected = selection.value.contains(name2)
                    Row(
                        modifier = Modifier.clickable {
                            // Set union and difference keep each name at most once. For example,
                            // {"en"} clicked on "en" becomes {}, and clicked again becomes {"en"}.
                            selection.value = if (selected) selection.value - name2 else selection.value + name2
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Taps on the box itself go to onCheckedChange, while taps elsewhere in
                        // the row reach the row's clickable. Both paths produce the same toggle.
                        Checkbox(
                            checked = selected,
                            onCheckedChange = { checked ->
                                selection.value = if (checked) selection.value + name2 else selection.value - name2
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = ColorTokens.accent,
                                uncheckedColor = ColorTokens.textDim,
                                checkmarkColor = ColorTokens.onAccent,
                            ),
                        )
                        Spacer(Modifier.width(8.dp))
                        // This single-entry row uses Medium weight and does not fill the width,
                        // unlike the rows in the multi-entry list.
                        Text(name2, color = ColorTokens.text, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                } else {
                    // Selection is keyed by name, so duplicate names in the list share one set
                    // entry and toggle together.
                    for (name2 in subtitles) {
                        val selected = selection.value.contains(name2)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Same toggle as the single-entry row, but here the clickable
                                    // area covers the full padded width.
                                    selection.value = if (selected) selection.value - name2 else selection.value + name2
                                }
                                .padding(horizontal = 4.dp, vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Checkbox(
                                checked = selected,
                                onCheckedChange = { checked ->
                                    selection.value = if (checked) selection.value + name2 else selection.value - name2
                                },
                                colors = CheckboxDefaults.colors(
                                    checkedColor = ColorTokens.accent,
                                    uncheckedColor = ColorTokens.textDim,
                                    checkmarkColor = ColorTokens.onAccent,
                                ),
                            )
                            Spacer(Modifier.width(8.dp))
                            // SemiBold weight here distinguishes multi-entry rows from the
                            // single-entry layout above.
                            Text(name2, color = ColorTokens.text, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
        }
    }
}
