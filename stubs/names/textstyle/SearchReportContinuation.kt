// Join: textstyle.SearchReportContinuation hands on to androidx.compose.ui.text.style.TextAlign (as q3.k).
package textstyle

typealias SearchReportContinuation = androidx.compose.ui.text.style.TextAlign
