package app.theme

/** The theme colours under the short name the announcements screen reads (`T.accent`, `T.text` ...). */
typealias T = ThemeTokens
