// Join: app.uicore.Arrangement hands on to androidx.compose.foundation.layout.Arrangement.
package app.uicore

typealias Arrangement = androidx.compose.foundation.layout.Arrangement
