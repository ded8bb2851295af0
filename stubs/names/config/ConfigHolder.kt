// androidx.compose.ui.Modifier
package config

typealias ConfigHolder = androidx.compose.ui.Modifier
