package app.player2

/** AudioFocusController's name for the focus-loss callback that AudioFocusListener calls. */
typealias FontWeightSpec = StateSetterHandler
