// Join: z1.l_2 hands on to androidx.compose.ui.focus.FocusManager (clearFocus).
package z1

import androidx.compose.ui.focus.FocusManager

typealias l_2 = FocusManager
