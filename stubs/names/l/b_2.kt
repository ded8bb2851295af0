// Join: l.b_2 hands on to appcompat's androidx.appcompat.view.ContextThemeWrapper (context, theme).
package l

typealias b_2 = androidx.appcompat.view.ContextThemeWrapper
