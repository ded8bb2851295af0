// Join: android.support.v4.media.session.n_2 hands on to Compose's androidx.compose.ui.text.TypefaceDirtyTrackerLinkedList (u = typeface).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
package android.support.v4.media.session

import android.graphics.Typeface
import androidx.compose.ui.text.TypefaceDirtyTrackerLinkedList

typealias n_2 = TypefaceDirtyTrackerLinkedList

val n_2.u: Typeface get() = typeface
