package app.cast

/** The device facts under the name the home route's TV branch reads (`PlatformInfo.isTv()`): [ColorHolder]. */
typealias PlatformInfo = ColorHolder
