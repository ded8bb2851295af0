// Join: layout.PaddingModifiers hands on to foundation.layout padding and Spacer, as app.ui.layout.PaddingModifiers.
package layout

typealias PaddingModifiers = app.ui.layout.PaddingModifiers
