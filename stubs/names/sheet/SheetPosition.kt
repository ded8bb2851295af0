// sheet.SheetPosition hands on to androidx.compose.material3.SheetValue.
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package sheet

typealias SheetPosition = androidx.compose.material3.SheetValue
