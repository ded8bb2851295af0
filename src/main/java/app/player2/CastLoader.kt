package app.player2

/** The port and timeout (ValueSupplier's kinds 0 and 1, read when asked) of a cast loader; no file builds one. */
class CastLoader(@JvmField val port: Int, @JvmField val timeout: Int)
