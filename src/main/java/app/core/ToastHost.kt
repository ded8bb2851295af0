package app.core

/** The host of the app's toasts, one per root composable, handed to the scaffold. */
class ToastHost
