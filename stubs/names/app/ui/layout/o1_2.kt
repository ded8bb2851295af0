// Join: app.ui.layout.o1_2 is c0.o1_2 under the readable package (the same library class).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
package app.ui.layout

typealias o1_2 = c0.o1_2
