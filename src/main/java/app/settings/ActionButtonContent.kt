/*
 * Renders one fixed piece of composable content chosen by an integer index. Most indexes give a
 * single Text label. Some give an Icon, a Spacer and a Text, and one gives a padded Column with a
 * heading and one row per entry of xpTasks. The class holds only the index, so an instance always
 * takes the same branch each time it is invoked. Indexes 0 to 28 have their own branches; every
 * other value, negative ones included, gets the icon-and-"Details" fallback.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.SettingsEntrances
import theme.DesignColors

/** Content of the settings buttons and cards, selected by [index]. */
class ActionButtonContent(val index: Int) {
    /**
     * Declared as the invoke operator so an instance can be called like a composable function,
     * e.g. ActionButtonContent(4)() emits the "Apply" label into whatever layout the caller is
     * composing.
     */
    @Composable
    operator fun invoke() {
        // The when has no bounds check: an index such as 29 or -1 matches no numbered case and
        // reaches the else branch rather than failing.
        when (index) {
            0 -> {
                Text("Buy Berries", fontWeight = j3.v_2.A)
            }

            1 -> {
                // Only this branch uses an inline ARGB color literal; the other colored labels
                // take DesignColors or b2.w_2.b.
                Text("Remove", color = Color(0xFFE53935), fontSize = 12.sp)
            }

            2 -> {
                // Icon-label branches emit three sibling nodes; the width Spacer only puts a gap
                // between icon and text when the caller places them in a horizontal layout such as
                // a Row.
                Icon(
                    ca.o_2.t(),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp),
                )
                Spacer(Modifier.Companion.width(4.dp))
                Text("Install Plugin")
            }

            3 -> {
                // Indexes 3 and 9 produce identical unstyled "Cancel" labels, while 23 and 26
                // produce "Cancel" in DesignColors.TextSecondary, so editing one index does not
                // change its twins.
                Text("Cancel")
            }

            4 -> {
                Text("Apply")
            }

            5 -> {
                Text("Search")
            }

            6 -> {
                Text("Update all", color = DesignColors.OrangePrimary)
            }

            7 -> {
                Text("OK")
            }

            8 -> {
                Text("I understand")
            }

            9 -> {
                Text("Cancel")
            }

            10 -> {
                Icon(
                    wq.i_2.s(),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp),
                )
                Spacer(Modifier.Companion.width(6.dp))
                Text("Add Repository")
            }

            11 -> {
                Text("Repair / Update", fontSize = 12.sp)
            }

            12 -> {
                // Unlike the other branches, this one emits a whole Column with its own 24.dp
                // padding rather than a short label.
                Column(
                    modifier = Modifier.Companion.padding(24.dp),
                ) {
                    Text(
                        text = "How to Earn XP",
                        color = DesignColors.Accent,
                        fontSize = 18.sp,
                        fontWeight = j3.v_2.A,
                    )

                    Spacer(Modifier.Companion.height(16.dp))

                    // Each xpTasks element is unpacked into its first, second and third components
                    // and passed positionally to XpLevelRow, one row per element in iteration
                    // order; an empty xpTasks leaves only the heading and the 16.dp gap.
                    for (xpTask in xpTasks) {
                        XpLevelRow(
                            xpTask.first,
                            xpTask.second,
                            xpTask.third,
                        )
                    }
                }
            }

            13 -> {
                // No size modifier here, nor in the index 22 and 27 branches, so these icons take
                // Icon's default size instead of the 16 to 20.dp set elsewhere.
                Icon(
                    z0.n_2.h(),
                    contentDescription = null,
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Reset player utilities")
            }

            14 -> {
                Text("Trigger Test Crash", fontWeight = j3.v_2.A)
            }

            15 -> {
                Text("Refresh")
            }

            16 -> {
                Text("Reset", fontWeight = j3.v_2.z)
            }

            17 -> {
                Text("Reset to Defaults", fontWeight = j3.v_2.z)
            }

            18 -> {
                // "Retry" also appears at index 28 with DesignColors.Accent and weight j3.v_2.A,
                // so the two indexes render differently styled labels.
                Text("Retry", color = b2.w_2.b)
            }

            19 -> {
                // The only icon with an explicit tint, set to DesignColors.Accent so it matches
                // the label beside it.
                Icon(
                    jn.f.A(),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(16.dp),
                    tint = DesignColors.Accent
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Edit Profile", color = DesignColors.Accent, fontWeight = j3.v_2.z)
            }

            20 -> {
                Text("Disconnect from Discord")
            }

            21 -> {
                Icon(
                    jp.j_2.b(SettingsEntrances.discordLogo()),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(20.dp)
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Connect with Discord")
            }

            22 -> {
                Icon(
                    z0.h.c(),
                    contentDescription = null
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Create backup")
            }

            23 -> {
                Text("Cancel", color = DesignColors.TextSecondary)
            }

            24 -> {
                Text("Refresh connection", color = DesignColors.Accent)
            }

            25 -> {
                Text("Rename", color = DesignColors.OrangePrimary, fontWeight = j3.v_2.z)
            }

            26 -> {
                Text("Cancel", color = DesignColors.TextSecondary)
            }

            27 -> {
                Icon(z0.k.c(), contentDescription = null)
                Spacer(Modifier.Companion.width(8.dp))
                Text("Restore backup")
            }

            28 -> {
                Text(
                    "Retry",
                    color = DesignColors.Accent,
                    fontWeight = j3.v_2.A,
                )
            }

            else -> {
                // Fallback for every index not listed above.
                Icon(
                    z0.g_2.b(),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(18.dp)
                )
                Spacer(Modifier.Companion.width(8.dp))
                Text("Details")
            }
        }
    }
}
