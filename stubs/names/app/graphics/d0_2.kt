// Join: app.graphics.d0_2 is b2.d0_2 under the readable package (RectangleShape, Color(long), graphicsLayer).
package app.graphics

typealias d0_2 = b2.d0_2
