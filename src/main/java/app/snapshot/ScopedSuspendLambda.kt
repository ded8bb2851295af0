package app.snapshot

import async.WorkScope

// Runs block on a report scope built from the receiver's context.
internal fun scopedSuspendLambda(
    host: RankEntry,
    block: suspend SearchReportContinuation.() -> Unit
): suspend WorkScope.() -> Unit = {
    block(
        SearchReportContinuation(
            animationState = host,
            scope = context
        )
    )
}
