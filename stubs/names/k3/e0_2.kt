// Join: k3.e0_2 hands on to androidx.compose.ui.text.input.VisualTransformation.
package k3

typealias e0_2 = androidx.compose.ui.text.input.VisualTransformation
