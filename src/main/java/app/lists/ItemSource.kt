package app.lists

/** The source ItemAccessor's second constructor is handed; the accessor keeps only its list and mode, never this. */
class ItemSource
