// app.belvirel.jobs.ChatEditorAction -> androidx.compose.foundation.gestures.PressGestureScope (awaitRelease is its own).
package app.belvirel.jobs

typealias ChatEditorAction = androidx.compose.foundation.gestures.PressGestureScope
