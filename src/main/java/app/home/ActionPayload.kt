package app.home

/** The fixed payload an item's ItemCallbackAction hands its event handler; no file reads a member of it. */
class ActionPayload
