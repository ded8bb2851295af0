// Join: app.compose.FieldColors hands on to androidx.compose.material3.TextFieldColors.
package app.compose

typealias FieldColors = androidx.compose.material3.TextFieldColors
