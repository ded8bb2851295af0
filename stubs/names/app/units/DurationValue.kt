// app.units.DurationValue -> androidx.compose.ui.geometry.Offset (the press position handed to onPress).
package app.units

typealias DurationValue = androidx.compose.ui.geometry.Offset
