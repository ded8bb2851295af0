package com.elvarex.cloudstream3

/**
 * A click action of the watch-together room bar (`DownloadStateLambda` kind 1, which no file constructs) over
 * [value]; what its kind 5 does is in no file, so it does nothing.
 */
class a_2(val value: String, val kind: Int) : () -> Unit {
    override fun invoke() {}
}
