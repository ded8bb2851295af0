package app.comments

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.AnimeDetailsRepository
import app.chat.AuthTokenSource
import app.chat.ApiConfig
import app.chat.ConnectionHandle
import app.chat.LocalProgressEntry
import app.chat.LocalProgressStore
import app.chat.SessionStore
import app.chat.SettingsRepository
import app.chat.SkipApi
import app.chat.ThumbnailFetcher
import app.chat.WatchlistRepository
import app.chat.XpService
import app.extensions.ExtensionManager
import app.extensions.ExtensionSource
import app.extensions.ExtensionVideo
import app.lambdas.HttpClient
import app.navigation2.AnimePrefs
import app.player2.AniSettings
import app.player2.PlayerSettings
import app.room.RoomSuspendLambda
import app.sync.ServerList
import com.gallavex.belvirel.data.models.EpisodeItem
import com.gallavex.belvirel.data.models.ServerInfo
import com.gallavex.belvirel.data.models.SourceData
import com.gallavex.belvirel.data.models.StreamingData
import com.gallavex.belvirel.data.models.SubtitleData
import com.gallavex.belvirel.data.models.WatchInfoResponse
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The watch screen's model: loads an anime's episodes, the servers of the current episode and
 * its stream (server and sub/dub chosen by the user or falling back to the next server), keeps
 * the playback preferences in the settings store and reports the watch progress and XP.
 *
 * [sourceManager] is the extension manager (standalone extension play); [streamResolver] (SyvoDex)
 * and [subtitleRepository] are services the route hands in whose classes wait outside the build, so
 * they are held untyped; [progressRepository] is the offline progress copy.
 */
class WatchViewModel(
    val animeRepository: AnimeDetailsRepository,
    val watchlistRepository: WatchlistRepository,
    val sourceManager: ExtensionManager?,
    val preferences: SettingsRepository,
    val tokenStore: SessionStore,
    val userRepository: ConnectionHandle?,
    val apiClient: HttpClient,
    val streamResolver: Any?,
    val subtitleRepository: Any?,
    val skipTimesRepository: SkipApi,
    val progressRepository: LocalProgressStore,
    val xpRepository: XpService,
) : ViewModel(), PlaybackReporter {
    val uiState = MutableStateFlow(WatchUiState())

    /** The state under the names the screen's lambdas use. */
    val mutableUiState: MutableStateFlow<WatchUiState> get() = uiState
    @JvmField
    val _uiState: MutableStateFlow<WatchUiState> = uiState

    val settingsRepository: SettingsRepository get() = preferences
    val animeDetailsRepository: AnimeDetailsRepository get() = animeRepository

    /** Reports of streams that do not play (GameCoroutine.sendReport). */
    val reportRepository = app.chat.ReportRepository(tokenStore, apiClient)

    /** Episode thumbnails from AniZip. */
    val thumbnailFetcher = ThumbnailFetcher(apiClient)

    /** The episodes and the anime slug the details' watch prefetch found (AnimeInfoFetcher.fetchWatch); null while none. */
    var sources: List<EpisodeItem>? = null
    var slug: String? = null

    /** The anime the screen shows (its id, the watchlist's key), "" until the episodes are loaded. */
    var title: String = ""
        private set

    /** The anime's display title. */
    var animeTitle: String = ""
        private set

    /** The first episodes found by [searchEpisodes], and the query that found them. */
    var cachedEpisodes: List<EpisodeItem>? = null
    var cachedQuery: String? = null

    /** The ids of the servers the current episode offers. */
    val existingServerIds: Set<String> get() = uiState.value.servers.mapTo(LinkedHashSet()) { it.id }

    /** The extension source the episode plays from; null while it plays from a catalog server. */
    var currentSource: ExtensionSource? = null
        private set

    /** The current episode's number. */
    val episode: Int get() = uiState.value.currentEpisodeNumber

    /** The user's server order and hidden servers (the app's one list). */
    private val serverList: ServerList get() = AnimePrefs.serverList()

    var loadJob: Job? = null
    private val triedServers = mutableSetOf<String>()
    private val xpReported = mutableSetOf<String>()

    /** The user's library ids (StateCollector 1; none fills them, so that variant is not started) and the Lunar tracker, which the route does not hand in. */
    val library = WatchLibrary()
    val watchlistTracker: WatchTracker? = null

    init {
        // The stored playback settings (StateCollector 0 and 2 to 10): the model's own keys, the Preferences tab's switches, the player's settings.
        for (variant in 0..10) if (variant != 1) viewModelScope.launch { StateCollector(this@WatchViewModel, variant)(this) }
    }

    /**
     * Opens episode [episodeNumber] of [animeId] from [server] in [lang] (or the downloaded file at [offlinePath], titled
     * [offlineTitle]), resuming at [resumeAt]: the first commit's episode load by address (RoomSuspendLambda mode 4) on
     * the episode's key "<animeId>-ep-<n>".
     */
    fun load(animeId: String, episodeNumber: Int, server: String? = null, lang: String? = null, resumeAt: Double? = null,
        offlinePath: String? = null, offlineTitle: String? = null) = viewModelScope.launch {
        // Another anime's episode list, ids and title go: an offline play loads none, and the list, next episode and tracker push
        // read them; a failed details load would leave the title before over the player and as the watchlist's key.
        if (animeId != uiState.value.animeId) {
            title = ""
            animeTitle = ""
            uiState.update { it.copy(episodeData = null) }
        }
        RoomSuspendLambda(this@WatchViewModel, "$animeId-ep-$episodeNumber", episodeNumber, lang, server, offlinePath, offlineTitle, resumeAt, null)(this)
    }

    /** The anime and its episodes; null when the request fails. */
    suspend fun fetchInfo(animeId: String): WatchInfoResponse? {
        val info = get(WatchInfoResponse.serializer(), "$animeId/watch") ?: return null
        // An answer coming in after another anime's episode was opened (a download played meanwhile) shows nothing.
        if (animeId != currentEpisodeUrl.substringBeforeLast("-ep-")) return info
        title = animeId
        animeTitle = info.anime?.displayTitle?.takeIf { it.isNotBlank() } ?: animeId
        uiState.update { it.copy(episodeData = info) }
        return info
    }

    /**
     * The servers of [episodeId] as the Servers tab lists them (the user's order, hidden ones left
     * out); keeps [preferred] (else the current one if offered, else the first active).
     */
    suspend fun loadServers(episodeId: String, preferred: String?) {
        val generation = loadGeneration
        val state = uiState.value
        val number = episodeId.substringAfterLast('-').toIntOrNull() ?: state.currentEpisodeNumber
        val offered = get(ServerListResponse.serializer(), "${state.animeId}/episodes/$number/servers")?.servers.orEmpty()
        if (generation != loadGeneration) return
        if (offered.isNotEmpty()) serverList.cacheServers(offered) // the settings' Servers tab orders these
        val servers = ServerSelectionLoader().runWith(offered, ServerList.loadOrder(serverList), serverList.setValues.value)
        val pick = listOfNotNull(preferred, state.currentServer).firstOrNull { id -> servers.any { it.id == id } }
            ?: servers.firstOrNull { it.active }?.id ?: servers.firstOrNull()?.id
        uiState.update { it.copy(servers = servers, currentServer = pick) }
    }

    /**
     * The stream of the current episode from the current server in the current language; a
     * server's "-dub" entry plays that server in dub.
     */
    suspend fun loadStream() {
        val generation = loadGeneration
        val state = uiState.value
        val server = state.currentServer
        if (server == null) {
            uiState.update { it.copy(isLoading = false, error = "No server offers this episode") }
            return
        }
        val language = if (server.endsWith(DUB)) "dub" else state.currentLanguage
        val stream = get(StreamingData.serializer(), "${state.animeId}/episodes/${state.currentEpisodeNumber}/sources") {
            parameter("server", server.removeSuffix(DUB))
            parameter("lang", language)
        }
        if (generation != loadGeneration) return
        if (stream == null || stream.sources.isEmpty() && stream.streams.isEmpty()) {
            uiState.update { it.copy(isLoading = false, error = "This server has no stream for the episode") }
            return
        }
        val subtitles = stream.subtitles.filter { !it.url.isNullOrBlank() }
        val preferred = state.subtitleLanguage
        val subtitle = subtitles.firstOrNull { preferred != null && (it.resolvedLang == preferred || it.title == preferred) }
            ?: subtitles.firstOrNull { it.is_default == true } ?: subtitles.firstOrNull()
        uiState.update {
            it.copy(isLoading = false, error = null, streamingData = stream, availableSubtitles = subtitles,
                currentSubtitleUrl = subtitle?.url)
        }
    }

    /** Plays [video] of [source] for [episode]: its address, headers and subtitles become the stream. */
    fun playVideo(source: ExtensionSource, video: ExtensionVideo, episode: Int) {
        currentSource = source
        loadJob?.cancel()
        val subtitles = video.subtitles.map { SubtitleData(label = it.label, url = it.url, title = it.label, lang = it.language) }
        val stream = StreamingData(sources = listOf(SourceData(video.quality, video.url, video.headers)), subtitles = subtitles,
            headers = video.headers, qualities = listOf(video.quality))
        uiState.update {
            it.copy(isLoading = false, error = null, currentEpisodeNumber = episode, streamingData = stream,
                availableSubtitles = subtitles, currentSubtitleUrl = subtitles.firstOrNull()?.url)
        }
    }

    /**
     * Plays episode [episode] of [title] straight from the extension [server] (standalone play: no
     * catalog entry): the extension finds the title and the episode and its first video plays.
     */
    fun playStandalone(mediaId: String, episode: Int, server: String, title: String) {
        val manager = sourceManager ?: return
        loadJob?.cancel()
        this.title = mediaId
        animeTitle = title
        // The catalog anime played before leaves with its servers and episodes (the row under the player, the list, Next).
        uiState.update {
            it.copy(isLoading = true, error = null, animeId = mediaId, currentEpisodeNumber = episode, currentServer = server,
                streamingData = null, offlinePath = null, servers = emptyList(), episodeData = null)
        }
        loadJob = viewModelScope.launch {
            try {
                val result = manager.resolveStreams(mediaId, listOf(title), episode, server, emptyList(), null, null)
                playVideo(result.source, result.videos.first(), episode)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                uiState.update { it.copy(isLoading = false, error = e.message ?: "The extension could not play this episode") }
            }
        }
    }

    /** Loads [state]'s episode again from its server and language (the player's reload). */
    fun reload(state: WatchUiState) {
        load(state.animeId, state.currentEpisodeNumber, state.currentServer, state.currentLanguage, null, state.offlinePath, state.displayTitle)
    }

    private fun reloadStream() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadStream() }
    }

    /** Plays episode [number] of the anime open, on the current server and language. */
    fun selectEpisode(number: Int) {
        val state = uiState.value
        if (state.animeId.isEmpty()) return
        load(state.animeId, number, state.currentServer, state.currentLanguage)
    }

    fun setEpisode(number: Int) = selectEpisode(number)

    fun selectServer(serverId: String) {
        currentSource = null
        val at = playedPosition()
        uiState.update { it.copy(currentServer = serverId, currentLanguage = languageOf(serverId, it), pendingResumePosition = at ?: it.pendingResumePosition, isLoading = true) }
        reloadStream()
    }

    /** Where the stream on screen has got to (its player's position): another server or language of the episode goes on from there. */
    private fun playedPosition(): Double? = streamPlayer?.takeIf { it.first === uiState.value.streamingData }?.second?.getPosition()

    fun onServerSelected(serverId: String) = selectServer(serverId)

    /** The text typed into the server field. */
    fun onServerInput(value: String) {
        uiState.update { it.copy(serverInput = value) }
    }

    /** "sub" or "dub": the current server's entry for that language, where the list has one. */
    fun selectLanguage(language: String) {
        val at = playedPosition()
        uiState.update { state ->
            val base = state.currentServer?.removeSuffix(DUB)
            val entry = if (language == "dub") "$base$DUB" else base
            state.copy(currentLanguage = language, currentServer = if (state.servers.any { it.id == entry }) entry else base,
                pendingResumePosition = at ?: state.pendingResumePosition, isLoading = true)
        }
        reloadStream()
    }

    /** Switches to [server], resuming at [position] and [rate] with the subtitle [subtitleLanguage] kept. */
    fun changeServer(server: String, position: Double?, rate: Double?, subtitleTitle: String?, subtitleLanguage: String?) {
        uiState.update {
            it.copy(currentServer = server, currentLanguage = languageOf(server, it), pendingResumePosition = position, pendingResumeRate = rate,
                subtitleLanguage = subtitleTitle ?: subtitleLanguage ?: it.subtitleLanguage, isLoading = true)
        }
        reloadStream()
    }

    /** The stream failed: tries the next server not tried yet for this episode (same language), from [position]. */
    fun retryWithNextServer(position: Double) {
        val state = uiState.value
        state.currentServer?.let { triedServers += it.removeSuffix(DUB) }
        val untried = state.servers.filter { it.id.removeSuffix(DUB) !in triedServers }
        val next = untried.firstOrNull { it.id.endsWith(DUB) == (state.currentLanguage == "dub") } ?: untried.firstOrNull()
        if (next == null) {
            uiState.update { it.copy(error = "No server could play this episode") }
            return
        }
        changeServer(next.id, position, state.playbackSpeed, null, null)
    }

    /** Picks the subtitle at [url], labelled [label]. */
    fun lang(url: String, label: String?) {
        uiState.update { it.copy(currentSubtitleUrl = url, subtitleLanguage = label ?: it.subtitleLanguage) }
    }

    /**
     * Reports [position] of [duration] seconds of the current episode through [SaveProgressJob]
     * (the backend's reward, if any, shows as a message); an offline copy is kept in
     * [LocalProgressStore] until the backend has it (a downloaded file's next offline play resumes from that copy). [audioType]
     * ("sub"/"dub") is what the player names; the job does not send it. [state] names the episode (a player left
     * after the switch to another episode hands the state it played).
     */
    fun saveProgress(position: Double, duration: Double, audioType: String = uiState.value.currentLanguage, state: WatchUiState = uiState.value) {
        if (state.animeId.isEmpty()) return
        val episodeTitle = state.episodeData?.episodes?.firstOrNull { it.number == state.currentEpisodeNumber }?.title.orEmpty()
        // The episode as the offline copies name it ("ep-<n>": the downloaded file's resume and HomeViewModel's sync read it so).
        val episodeId = "ep-" + state.episodeNumber
        val entry = LocalProgressEntry(state.animeId, episodeId, position, duration, state.currentServer.orEmpty(), audioType, System.currentTimeMillis())
        viewModelScope.launch {
            // The offline copy first: it stays for a later sync when the backend cannot be reached.
            LocalProgressStore.save((LocalProgressStore.loadAll() + (LocalProgressStore.key(state.animeId, episodeId) to entry)).values.toList())
            SaveProgressJob(this@WatchViewModel, state.animeId, state, episodeId, position, duration, animeTitle, episodeTitle).run()
        }
    }

    /** The episode played to its end: progress saved, XP reported, then the next one if auto-next is on. */
    fun onEpisodeEnded(position: Double, duration: Double, playbackTime: Double, timestamp: Long) {
        markEpisodeCompleted(position, duration, uiState.value.currentLanguage)
        val state = uiState.value
        val next = state.episodeData?.episodes?.filter { it.number > state.currentEpisodeNumber }?.minByOrNull { it.number }
        if (state.autoNext && next != null) selectEpisode(next.number)
    }

    /** The player reached the auto-next point (the outro): the episode counts as watched and the next one starts. */
    fun onAutoNextReached(position: Double, duration: Double, playbackTime: Double, timestamp: Long) {
        markEpisodeCompleted(position, duration, uiState.value.currentLanguage)
        val state = uiState.value
        state.episodeData?.episodes?.filter { it.number > state.currentEpisodeNumber }?.minByOrNull { it.number }?.let { selectEpisode(it.number) }
    }

    /** Saves the episode as watched to [duration] and reports its watch XP once a session (a level-up opens the dialog). */
    fun markEpisodeCompleted(position: Double, duration: Double, audioType: String) {
        saveProgress(duration.coerceAtLeast(position), duration, audioType)
        val state = uiState.value
        val episodeId = episodeId(state.currentEpisodeNumber)
        // Once per episode and session: the app's one model outlives a sign-out, so the account signed in now earns it too.
        viewModelScope.launch {
            if (xpReported.add(tokenStore.getSession()?.token + "/" + episodeId)) ExperienceRewardJob(xpRepository, state.animeId, episodeId, duration).run()
        }
    }

    /** Puts the anime in the watchlist folder [folder] ("Remove" takes it out). */
    fun moveToFolder(folder: String) {
        viewModelScope.launch { WatchInfoLoader(this@WatchViewModel, folder, 7).run() }
    }

    /** The loaded anime's episodes whose number or title matches [query]. */
    fun searchEpisodes(query: String): List<EpisodeItem> {
        val q = query.trim()
        return uiState.value.episodeData?.episodes.orEmpty()
            .filter { it.number.toString() == q || it.title?.contains(q, ignoreCase = true) == true }
    }

    fun setAutoPlay(enabled: Boolean) = save(AUTO_PLAY, enabled) { it.copy(autoPlay = enabled) }
    fun setAutoNext(enabled: Boolean) = save(AUTO_NEXT, enabled) { it.copy(autoNext = enabled) }
    fun setAutoSkipIntro(enabled: Boolean) = save(AUTO_SKIP_INTRO, enabled) { it.copy(autoSkipIntro = enabled) }
    fun setAutoSkipOutro(enabled: Boolean) = save(AUTO_SKIP_OUTRO, enabled) { it.copy(autoSkipOutro = enabled) }
    fun setSubtitleLanguage(language: String) = save(SUBTITLE_LANGUAGE, language) { it.copy(subtitleLanguage = language) }
    fun setAudioLanguage(language: String) = save(AUDIO_LANGUAGE, language) { it.copy(audioLanguage = language) }
    fun setPlaybackSpeed(speed: Double) = save(PLAYBACK_SPEED, speed) { it.copy(playbackSpeed = speed) }
    fun setSkipSeconds(seconds: Int) = save(SKIP_SECONDS, seconds) { it.copy(skipSeconds = seconds) }
    fun setPreferredQuality(quality: String) = save(PREFERRED_QUALITY, quality) { it.copy(preferredQuality = quality) }
    fun setCacheSize(megabytes: Int) = save(CACHE_SIZE, megabytes) { it.copy(cacheSizeMb = megabytes) }

    /** The next / previous episode of the list, if there is one. */
    fun playNextEpisode() {
        val state = uiState.value
        state.episodeData?.episodes?.filter { it.number > state.currentEpisodeNumber }?.minByOrNull { it.number }?.let { selectEpisode(it.number) }
    }

    fun playPreviousEpisode() {
        val state = uiState.value
        state.episodeData?.episodes?.filter { it.number < state.currentEpisodeNumber }?.maxByOrNull { it.number }?.let { selectEpisode(it.number) }
    }

    /** Stops playback [minutes] from now (null: off). */
    fun setSleepTimer(minutes: Int?) {
        uiState.update { it.copy(sleepTimerMinutes = minutes, sleepTimerDeadlineMs = minutes?.let { m -> System.currentTimeMillis() + m * 60_000L }) }
    }

    override fun recordProgress(position: Double, duration: Double, audioType: String) {
        updateProgress(position, duration, audioType)
        saveProgress(position, duration, audioType)
    }

    /** The last position and duration (seconds) the player reported, and the audio kind playing. */
    var position = 0.0
    var duration = 0.0

    /** The stream on screen (the offline file's path for a download) and its player: a new player of it goes on from there. */
    var streamPlayer: Pair<Any, app.player2.PlayerState>? = null

    /** The number of the latest skip-time lookup; an answer carrying an older number is stale. */
    var skipRequestId = 0
    val category: String get() = uiState.value.currentLanguage

    fun updateProgress(position: Double, duration: Double, category: String) {
        this.position = position
        this.duration = duration
    }

    /** The anime's tracker ids for the episode just watched: the trackers get its progress. */
    fun setIds(anilistId: Int?, malId: Int?, episodeCount: Int?) = syncTracking(anilistId, malId, episodeCount)

    /** Saves the episode's progress at the furthest point played ([furthest], at least [position]). */
    fun saveProgress(position: Double, duration: Double, furthest: Double, playing: Any?) =
        saveProgress(maxOf(position, furthest), duration)

    override fun recordStop(position: Double, duration: Double, audioType: String) = saveProgress(position, duration, audioType)

    override fun setSleepTimerDeadline(deadlineMs: Long?) {
        uiState.update { it.copy(sleepTimerDeadlineMs = deadlineMs, sleepTimerMinutes = if (deadlineMs == null) null else it.sleepTimerMinutes) }
    }

    /** The anime ids and episode last pushed to the trackers: the ticks after the sync percentage push it once. */
    internal var trackedEpisode: Triple<Int?, Int?, Int>? = null

    /** The tracker accounts' tokens (ProgressUpdateAction reads them). */
    @JvmField
    val authTokenSource: AuthTokenSource? = AnimePrefs.authTokenSource()

    /**
     * Pushes the episode watched as progress to the connected trackers (AniList, MyAnimeList: the first commit's
     * ProgressUpdateAction, MediaSyncLambda) once the playback has passed the sync percentage, unless the settings'
     * "Sync watch progress to trackers" is off; the anime's last episode marks it completed. A refused push is tried
     * again on the next tick.
     */
    override fun syncTracking(anilistId: Int?, malId: Int?, episodeCount: Int?) {
        val tracked = Triple(anilistId, malId, uiState.value.currentEpisodeNumber)
        if (tracked == trackedEpisode || uiState.value.isSyncingAnilist || uiState.value.isSyncingMal) return
        trackedEpisode = tracked
        viewModelScope.launch {
            if (!preferences.statusFlow.first()) return@launch
            anilistId?.let { ProgressUpdateAction(this@WatchViewModel, it, episodeCount, 1).run() }
            malId?.let { ProgressUpdateAction(this@WatchViewModel, it, episodeCount, 0).run() }
        }
    }

    /** Opens the side panel [panel] ("episodes") beside the player; null closes it. */
    /** The SyvoDex report's status line (null clears it). */
    fun setReportStatus(status: String?) = uiState.update { it.withStatusMessage(status) }

    fun dismissReportSnackbar() = setReportStatus(null)

    fun setSidePanel(panel: String?) {
        uiState.update { it.copy(activeSidePanel = panel) }
    }

    fun setSleepAfterEpisode(enabled: Boolean) {
        uiState.update { it.copy(sleepAfterEpisode = enabled) }
    }

    /** The player's settings for this watch session only (the stored ones stay as they are). */
    fun setSessionPlayerEnhancements(settings: AniSettings) {
        uiState.update { it.copy(playerEnhancements = settings) }
    }

    fun setSessionPlayerUtilities(settings: PlayerSettings) {
        uiState.update { it.copy(playerUtilities = settings) }
    }

    fun setFullscreen(enabled: Boolean) {
        uiState.update { it.copy(isFullscreen = enabled) }
    }

    private fun <T> save(key: Preferences.Key<T>, value: T, change: (WatchUiState) -> WatchUiState) {
        uiState.update(change)
        viewModelScope.launch { preferences.dataStore.edit { it[key] = value } }
    }

    internal fun applyPreferences(prefs: Preferences) = uiState.update {
        it.copy(autoPlay = prefs[AUTO_PLAY] ?: it.autoPlay, autoNext = prefs[AUTO_NEXT] ?: it.autoNext,
            autoSkipIntro = prefs[AUTO_SKIP_INTRO] ?: it.autoSkipIntro, autoSkipOutro = prefs[AUTO_SKIP_OUTRO] ?: it.autoSkipOutro,
            subtitleLanguage = prefs[SUBTITLE_LANGUAGE] ?: it.subtitleLanguage, audioLanguage = prefs[AUDIO_LANGUAGE] ?: it.audioLanguage,
            playbackSpeed = prefs[PLAYBACK_SPEED] ?: it.playbackSpeed, skipSeconds = prefs[SKIP_SECONDS] ?: it.skipSeconds,
            preferredQuality = prefs[PREFERRED_QUALITY] ?: it.preferredQuality, cacheSizeMb = prefs[CACHE_SIZE] ?: it.cacheSizeMb)
    }

    /** A "-dub" entry plays dub; the plain entry of a server that has one plays sub. */
    private fun languageOf(serverId: String, state: WatchUiState) = when {
        serverId.endsWith(DUB) -> "dub"
        state.servers.any { it.id == serverId + DUB } -> "sub"
        else -> state.currentLanguage
    }

    private fun episodeId(number: Int) = "${uiState.value.animeId}-ep-$number"

    private suspend fun <T> get(serializer: KSerializer<T>, path: String, params: io.ktor.client.request.HttpRequestBuilder.() -> Unit = {}): T? =
        try {
            val response = apiClient.get(ApiConfig.url("https://api.reanime.to/api/v1/anime/$path")) {
                tokenStore.getSession()?.let { ApiConfig.authorize(this, it) }
                params()
            }
            if (response.status.isSuccess()) SessionStore.json.decodeFromString(serializer, response.bodyAsText())
            else null.also { println("[WatchVM] $path: HTTP ${response.status.value}") }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            println("[WatchVM] $path error: ${e.message}")
            null
        }

    @Serializable
    private class ServerListResponse(val servers: List<ServerInfo> = emptyList())

    companion object {
        private const val DUB = "-dub"
        val AUTO_PLAY = booleanPreferencesKey("watch_auto_play")
        val AUTO_NEXT = booleanPreferencesKey("watch_auto_next")
        val AUTO_SKIP_INTRO = booleanPreferencesKey("watch_auto_skip_intro")
        val AUTO_SKIP_OUTRO = booleanPreferencesKey("watch_auto_skip_outro")
        val SUBTITLE_LANGUAGE = stringPreferencesKey("watch_subtitle_language")
        val AUDIO_LANGUAGE = stringPreferencesKey("watch_audio_language")
        val PLAYBACK_SPEED = doublePreferencesKey("watch_playback_speed")
        val SKIP_SECONDS = intPreferencesKey("watch_skip_seconds")
        val PREFERRED_QUALITY = stringPreferencesKey("watch_preferred_quality")
        val CACHE_SIZE = intPreferencesKey("watch_cache_size_mb")
    }

    /**
     * The episode load by address (RoomSuspendLambda's mode 4 starts it): [loadGeneration] counts the loads started, so a
     * superseded one publishes nothing; [currentEpisodeUrl] is the episode's address, its model key "<animeId>-ep-<n>"
     * (the state's episodeId); [pendingResume] a resume position still to apply; [preferredAudioType] the audio kind
     * kept over a reload of the same episode; [streamResult] the stream loaded; [episodeDetails] the episode's anime
     * and episode list, or [episodeDetailsError] when they could not be loaded.
     */
    var loadGeneration = 0
    var currentEpisodeUrl: String = ""
    var pendingResume: Double? = null
    var preferredAudioType: String? = null
    var streamResult: StreamingData? = null
    var episodeDetails: WatchInfoResponse? = null
    var episodeDetailsError: String? = null

    /** Loads the anime and episode list of the episode at [episodeUrl]; a newer episode's load drops the answer. */
    suspend fun loadEpisodeDetails(episodeUrl: String) {
        val info = fetchInfo(episodeUrl.substringBeforeLast("-ep-"))
        if (episodeUrl != currentEpisodeUrl) return
        episodeDetails = info
        episodeDetailsError = if (info == null) "Could not load the episode details" else null
        if (info != null) {
            val thumbnails = ThumbnailLoader(info.anime?.anilistId, info, this, episodeUrl.substringBeforeLast("-ep-")).load()
            uiState.update { it.copy(episodeThumbnails = thumbnails) }
        }
    }

    /**
     * The stream of episode [episodeNumber] at [currentEpisodeUrl] from [serverName] (else the current or first
     * server) in [audioType] (else the preferred kind, else the current one), no server of the episode tried yet; an
     * offline file at [offlinePath] plays as it is, nothing is fetched.
     */
    suspend fun loadStream(offlinePath: String?, episodeNumber: Int, audioType: String?, serverName: String?) {
        val generation = loadGeneration
        val animeId = currentEpisodeUrl.substringBeforeLast("-ep-")
        triedServers.clear()
        if (offlinePath != null) {
            title = animeId
            animeTitle = uiState.value.displayTitle ?: animeId
            uiState.update { it.copy(isLoading = false, loadingMessage = null, animeId = animeId) }
            return
        }
        val language = audioType?.lowercase()?.takeIf { it.isNotBlank() } ?: preferredAudioType
            ?: uiState.value.audioLanguage ?: uiState.value.currentLanguage.ifBlank { "sub" }
        uiState.update { it.copy(animeId = animeId, currentEpisodeNumber = episodeNumber, currentLanguage = language) }
        loadServers(episodeId(episodeNumber), serverName)
        if (generation != loadGeneration) return
        // No server offers the episode in dub (no "-dub" entry): the dub preferred plays it in sub.
        if (language == "dub" && uiState.value.servers.none { it.id.endsWith(DUB) }) uiState.update { it.copy(currentLanguage = "sub") }
        loadStream()
        if (generation != loadGeneration) return
        streamResult = uiState.value.streamingData
        uiState.update { it.copy(loadingMessage = null) }
    }
}
