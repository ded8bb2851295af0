package app.comments

/** Where [PlaybackWatcher] reports the playback: progress, the stop of the sleep timer and the tracker sync. */
interface PlaybackReporter {
    fun recordProgress(position: Double, duration: Double, audioType: String)
    fun recordStop(position: Double, duration: Double, audioType: String)
    fun setSleepTimerDeadline(deadlineMs: Long?)
    fun syncTracking(anilistId: Int?, malId: Int?, episodeCount: Int?)
}
