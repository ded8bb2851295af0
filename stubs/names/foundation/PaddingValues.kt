// Join: foundation.PaddingValues hands on to androidx.compose.foundation.layout.PaddingValues.
package foundation

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues
