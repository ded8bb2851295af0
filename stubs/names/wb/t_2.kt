// Join: wb.t_2 hands on to the Cast stand-in's TextTrackStyle (stubs/cast): r fontScale, s foregroundColor, t backgroundColor, u edgeType, v edgeColor, A windowType.
package wb

import com.google.android.gms.cast.TextTrackStyle

typealias t_2 = TextTrackStyle

var TextTrackStyle.r: Float
    get() = fontScale
    set(value) { fontScale = value }
var TextTrackStyle.s: Int
    get() = foregroundColor
    set(value) { foregroundColor = value }
var TextTrackStyle.t: Int
    get() = backgroundColor
    set(value) { backgroundColor = value }
var TextTrackStyle.u: Int
    get() = edgeType
    set(value) { edgeType = value }
var TextTrackStyle.v: Int
    get() = edgeColor
    set(value) { edgeColor = value }
var TextTrackStyle.A: Int
    get() = windowType
    set(value) { windowType = value }
