/*
 * Drives a filter sheet in one of three modes, chosen by kind. In modes 0 and else, invoke builds
 * Compose UI and runs it with the composer passed in p2. In mode 1, invoke stores the values
 * passed in p1 to p3 into three states and then closes the sheet. The same filterState, status and
 * adult-only states are shared across modes: the filter card's chips read them and the apply mode
 * writes them. Each mode casts the generic payload, callback and state fields to the shapes it
 * needs.
 */
package app.chat2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ConnectionState
import app.chatui.ApplyFiltersAction
import app.chatui.FilterStateAction
import app.chatui.FilterToggleAction
import app.filters.ChatFilterComposables
import app.filters.SourceTypeLabel
import app.filters.SourceTypeStyles
import app.profile.ProfileSheetItems
import app.theme.AppColors
import com.gallavex.belvirel.data.models.ChatMemberProfile

// kind 0: profile bottom sheet list, 1: apply selected filters, else: filter card content.
class ChatFilterSheet(
    private val payload: Any?,
    private val callback: Function<*>?,
    private val filterState: MutableState<Any?>,
    private val secondaryState: State<*>,
    private val tertiaryState: State<*>,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes kind to 1 (apply mode) and takes its arguments in a different order. Here payload is
     * the nullable status state, callback is the optional sheet-visibility callback, and
     * tertiaryState is the sheet-visibility state.
     */
    constructor(
        filterState: MutableState<Any?>,
        payload: Any?,
        secondaryState: State<*>,
        callback: ((Boolean) -> Unit)?,
        tertiaryState: State<*>,
    ) : this(payload, callback, filterState, secondaryState, tertiaryState, 1)

    /**
     * The casts are unchecked, so an instance built with fields that do not match its kind fails
     * only when invoke runs, with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Unknown kind values fall through to the filter-card branch rather than failing.
        when (kind) {
            0 -> {
                val profile = payload as ChatMemberProfile
                // The profile sheet needs a profile and an action callback; the three states are
                // passed on to the item builder unchanged.
                val onAction = callback as (Any?) -> Unit
                // The composables run in a composable lambda handed the composer in p2 (Kotlin passes none explicitly).
                val body: @Composable () -> Unit = {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 24.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = remember(profile, onAction, filterState, secondaryState, tertiaryState) {
                        // The item builder is kept across recompositions and rebuilt only when one
                        // of the five keys changes.
                        ProfileSheetItems(profile, onAction, filterState, secondaryState, tertiaryState)
                    },
                )
                }
                (body as (Composer, Int) -> Unit)(p2 as Composer, 0)
            }

            1 -> {
                // In apply mode, payload is the status state, where null means any status.
                val statusState = payload as MutableState<Boolean?>
                val adultOnlyState = secondaryState as MutableState<Boolean>
                val onShowSheetChange = callback as ((Boolean) -> Unit)?
                val showSheetState = tertiaryState as MutableState<Boolean>
                // p1 is the chosen source type (null means all sources), p2 the status and p3 the
                // adult-only flag. p3 is cast to a non-null Boolean, so a null p3 throws.
                filterState.value = p1 as ConnectionState?
                statusState.value = p2 as Boolean?
                adultOnlyState.value = p3 as Boolean
                // The callback takes priority. For example, with a callback present,
                // showSheetState is not written here and closing is left to the callback. Only
                // when the callback is null is the state set to false directly.
                if (onShowSheetChange != null) onShowSheetChange(false) else showSheetState.value = false
            }

            else -> {
                // The apply callback takes source type, nullable status and adult-only flag, the
                // same shape as the three arguments of apply mode.
                val onApply = payload as (ConnectionState?, Boolean?, Boolean) -> Unit
                val onClose = callback as () -> Unit
                // Status and adult-only selections are edited locally through these states and
                // reach onApply only when the Apply button is pressed.
                val statusState = secondaryState as MutableState<Boolean?>
                val adultOnlyState = tertiaryState as MutableState<Boolean>
                val body: @Composable () -> Unit = {
                Column(
                    modifier = Modifier.padding(20.dp).width(350.dp).fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Header row with the title and a close button.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "Sort & Filter",
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                        )
                        // The weighted spacer takes all free width, which pushes the close button
                        // to the right edge.
                        Spacer(Modifier.weight(1f))
                        IconButton(onClick = onClose, content = ChatFilterComposables.closeIcon)
                    }
                    Text(
                        "SOURCE TYPE",
                        color = AppColors.mutedText(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp,
                    )
                    // Horizontal scrolling keeps every source chip reachable when the chips are
                    // wider than the card.
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        // The all-sources chip is selected exactly when no source type is chosen,
                        // that is, when filterState holds null.
                        FilterChip(
                            selected = filterState.value == null,
                            onClick = remember { FilterStateAction(filterState, 14) },
                            label = ChatFilterComposables.allSourcesLabel,
                        )
                        // One chip per ConnectionState entry, in declaration order. At most one
                        // source chip, or the all-sources chip, is selected at a time because each
                        // compares against the single filterState value.
                        for (type in ConnectionState.entries) {
                            // A type may have no entry in the color map. It then falls back to the
                            // accent color, and either color is shown at 30% alpha when selected.
                            val color = SourceTypeStyles.colorByType[type]
                            FilterChip(
                                selected = filterState.value == type,
                                onClick = remember(type.ordinal) { SelectionAction(26, type, filterState) },
                                label = rememberComposableLambda(-1224749304, true, SourceTypeLabel(0, type)),
                                colors = FilterChipDefaults.filterChipColors(
                                    selectedContainerColor = (color ?: AppColors.accent()).copy(alpha = 0.3f),
                                ),
                            )
                        }
                    }
                    Text(
                        "STATUS",
                        color = AppColors.mutedText(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp,
                    )
                    // Status is three-valued: null, true or false. Exactly one of these three
                    // chips is selected for any value of statusState.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        FilterChip(
                            selected = statusState.value == null,
                            onClick = remember { FilterStateAction(statusState, 15) },
                            label = ChatFilterComposables.anyStatusLabel,
                        )
                        FilterChip(
                            selected = statusState.value == true,
                            onClick = remember { FilterStateAction(statusState, 16) },
                            label = ChatFilterComposables.statusYesLabel,
                        )
                        FilterChip(
                            selected = statusState.value == false,
                            onClick = remember { FilterStateAction(statusState, 17) },
                            label = ChatFilterComposables.statusNoLabel,
                        )
                    }
                    // Adult-only toggle. The switch shows the current adultOnlyState and changes
                    // it through the remembered toggle action.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Switch(
                            checked = adultOnlyState.value,
                            onCheckedChange = remember { FilterToggleAction(adultOnlyState, 17) },
                            colors = SwitchDefaults.colors(checkedTrackColor = AppColors.accent()),
                        )
                        Spacer(Modifier.width(8.dp))
                        Text("Show 18+ only", fontSize = 13.sp)
                    }
                    // The action is rebuilt only when onApply changes. The three states are passed
                    // by reference, so it sees their values at click time rather than at creation
                    // time.
                    Button(
                        onClick = remember(onApply) {
                            ApplyFiltersAction(onApply, filterState, statusState, adultOnlyState, 2)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent()),
                        content = ChatFilterComposables.applyButtonContent,
                    )
                }
                }
                (body as (Composer, Int) -> Unit)(p2 as Composer, 0)
            }
        }
    }
}
