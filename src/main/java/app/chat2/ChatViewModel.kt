package app.chat2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cast.HomeUiState
import app.chat.AnimeSearchService
import app.chat.ChatService
import app.chat.SessionRepository
import app.chat.ShopRepository
import app.settings.CoroutineScopes
import app.ui.callbacks.CallbackDispatcher
import app.ui3.NameRegistry
import com.gallavex.belvirel.data.models.ChatMessage
import com.gallavex.belvirel.data.models.ChatMessageMetadata
import com.gallavex.belvirel.data.models.ChatReaction
import com.gallavex.belvirel.data.models.Sticker
import com.gallavex.belvirel.data.models.UserProfile
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(
	internal val chatService: ChatService,
	internal val authService: SessionRepository,
	private val searchService: AnimeSearchService,
	internal val stickerService: ShopRepository,
) : ViewModel() {
	/** The services AnisurgeApplication built (AnimePrefs), as the root composable builds it. */
	constructor() : this(
		app.navigation2.AnimePrefs.chatService(),
		app.navigation2.AnimePrefs.sessionRepository(),
		app.navigation2.AnimePrefs.animeSearchService(),
		app.navigation2.AnimePrefs.shopRepository(),
	)

	private var loadJob: Job? = null
	internal var olderMessagesJob: Job? = null
	internal var pollJob: Job? = null
	private var searchJob: Job? = null
	internal var memberJob: Job? = null
	internal var timerJob: Job? = null
	private var autoLoadJob: Job? = null
	internal var sendJob: Job? = null
	internal var isActive = false
	internal var hasPending = false
	@JvmField internal var lastUpdateTime = 0L
	@JvmField internal var isPremium = false
	private var hasStaffMessage = false
	internal var lastFetchTime = 0L
	internal var isRefreshing = false
	internal var retryJob: Job? = null
	
	@JvmField internal val mutableState = MutableStateFlow(
		LiveChatUiState(
			isLoading = true,
			roomName = "Community Chat",
			connectionState = ConnectionState.Connecting,
		),
	)
	
	val uiState: MutableStateFlow<LiveChatUiState> = mutableState

	/** The state, the chat service and the sticker shop under the names the hub actions use. */
	val state: MutableStateFlow<LiveChatUiState> get() = mutableState
	val chatRepository: ChatService get() = chatService
	val stickerRepository: ShopRepository get() = stickerService
	
	/**
	 * Every profile emission re-applies identity and restarts loading, cancelling the load for the
	 * previous profile.
	 */
	init {
		viewModelScope.launch {
			authService.currentUser.collect { profile ->
				applyUserProfile(profile)
				restartLoad()
			}
		}
	}
	
	private val pendingMessageIds = mutableSetOf<String>()
	
	internal fun applyUserProfile(user: UserProfile?) {
		isPremium = user?.isPremium == true
		// A signed-in user connects to the live socket when the chat opens (ChatLambdaHandler).
		hasPending = user != null
		
		// Preload the equipped frames, skipping duplicates
		val frameUrls = ArrayList<String>()
		val seenFrameUrls = LinkedHashSet<String>()
		NameRegistry.addFrameUrl(frameUrls, seenFrameUrls, user?.equippedFrameUrl)
		NameRegistry.addFrameUrl(frameUrls, seenFrameUrls, user?.equippedOuterFrameUrl)
		if (frameUrls.isNotEmpty()) {
			viewModelScope.launch { NameRegistry.preloadFrames(frameUrls) }
		}
		
		mutableState.update { state ->
			val isStaff = user?.isStaff == true
			// The staff flag only latches to true. A later non-staff profile does not clear it,
			// and markStaffSeen stops checking once it is set.
			if (isStaff) {
				hasStaffMessage = true
			}
			// Staff, explicitly allowed users and level 10+ can send images
			val canSendImages = isStaff ||
				user?.canSendChatImages == true ||
				(user?.level ?: 0) >= 10
			val withProfile = state.copy(
				currentUserId = user?.effectiveId,
				currentUserAvatar = user?.effectiveAvatar,
				currentUserFrameUrl = user?.equippedFrameUrl,
				currentUserOuterFrameUrl = user?.equippedOuterFrameUrl,
				currentUsername = user?.displayName ?: user?.username,
				isCurrentUserStaff = isStaff,
				canSendChatImages = canSendImages,
				isPremium = user?.isPremium == true,
				// A signed-in user (a sign-in after a refused check) is asked to sign in no more, as a valid check clears it.
				needsAuth = state.needsAuth && user == null,
			)
			// Re-apply the current user's identity to messages already loaded
			withProfile.copy(
				messages = withProfile.messages.map { msg -> withCurrentUserIdentity(msg, withProfile) },
			)
		}
	}
	
	internal fun restartLoad() {
		loadJob?.cancel()
		loadJob = viewModelScope.launch { loadRoomAndMessages() }
	}
	
	suspend fun sendGlobalMessage(
		text: String,
		metadata: ChatMessageMetadata? = null,
		clientUuid: String? = null,
		image: HomeUiState? = null,
	) {
		// The reply target is read before the upload, so a change made while uploading does not
		// alter this send.
		val replyToId = mutableState.value.replyingTo?.id?.takeUnless(String::isBlank)
		
		var payloadMetadata = metadata
		// A failed upload ends the send here, so no message goes out without its attachment.
		if (image != null) {
			val uploadResult = chatService.uploadImage(image)
			val failure = uploadResult.exceptionOrNull()
			if (failure != null) {
				mutableState.update {
					it.copy(
						isSending = false,
						error = failure.message ?: "Image upload failed",
					)
				}
				return
			}
			val uploaded = uploadResult.getOrThrow()
			// A caller-supplied kind is kept; otherwise the message is marked as "image".
			payloadMetadata = (metadata ?: ChatMessageMetadata()).copy(
				kind = metadata?.kind ?: "image",
				attachment = uploaded,
			)
		}
		
		val result = chatService.sendMessage(
			text = text,
			metadata = payloadMetadata,
			clientUuid = clientUuid,
			replyToId = replyToId,
		)
		val failure = result.exceptionOrNull()
		if (failure != null) {
			mutableState.update {
				it.copy(
					isSending = false,
					error = failure.message ?: "Failed to send",
				)
			}
			return
		}
		val postResult = result.getOrThrow()
		val message = postResult.message
		val current = mutableState.value
		val displayMessage = withCurrentUserIdentity(message.copy(
			username = message.username.takeIf(String::isNotBlank) ?: (current.currentUsername ?: message.username),
			avatarUrl = message.avatarUrl?.takeUnless(String::isBlank) ?: current.currentUserAvatar,
		), current)
		persistMessages(listOf(displayMessage))
		mutableState.update {
			it.copy(
				messages = mergeMessages(it.messages, listOf(displayMessage)),
				draft = "",
				isSending = false,
				error = null,
				pendingImage = if (image != null) null else it.pendingImage,
				replyingTo = null,
			)
		}
		postResult.xp?.let { xp ->
			if (xp.didLevelUp && xp.level > 0) {
				CoroutineScopes.scope.value = xp.level
			}
			// Mirrors the level rule in applyUserProfile, so image sending unlocks right after
			// reaching level 10.
			if (xp.level >= 10) {
				mutableState.update { it.copy(canSendChatImages = true) }
			}
		}
	}
	
	/**
	 * Toggles the current user's reaction. Removing decrements the count (never below 0), drops
	 * the emoji at 0 and keeps the order. Adding re-sorts by count, descending, and ties keep
	 * their order. Example: [👍 1 mine, ❤ 3] with 👍 becomes [❤ 3]. Adding 👍 to [❤ 1, 👍 1] gives [👍
	 * 2 mine, ❤ 1].
	 */
	internal fun toggleReaction(reactions: List<ChatReaction>, emoji: String): List<ChatReaction> {
		val existing = reactions.find { it.emoji == emoji }
		if (existing != null && existing.reactedByMe) {
			// Removing the own reaction keeps the current order
			val nextCount = (existing.count - 1).coerceAtLeast(0)
			return if (nextCount == 0) reactions.filterNot { it.emoji == emoji }
			else reactions.map { reaction -> if (reaction.emoji == emoji) reaction.copy(count = nextCount, reactedByMe = false) else reaction }
		}
		val updated = if (existing != null) {
			reactions.map { reaction ->
				if (reaction.emoji == emoji) reaction.copy(count = reaction.count + 1, reactedByMe = true) else reaction
			}
		} else {
			reactions + ChatReaction(emoji = emoji, count = 1, reactedByMe = true)
		}
		return updated.sortedByDescending { it.count }
	}
	
	/**
	 * A null room or message response keeps the previous values for those fields instead of
	 * clearing them.
	 */
	internal suspend fun loadRoomAndMessages() {
		val room = chatService.getRoom("global")
		val messages = chatService.getMessages(before = null)
		mutableState.update { state ->
			val mergedMessages = if (messages != null) mergeMessages(state.messages, messages.messages) else state.messages
			val displayMessages = mergedMessages.map { msg -> withCurrentUserIdentity(msg, state) }
			persistMessages(displayMessages)
			markStaffSeen(displayMessages)
			state.copy(
				messages = displayMessages,
				onlineCount = room?.onlineCount ?: state.onlineCount,
				roomName = room?.name ?: state.roomName,
				// The newest page's hasMore tells of older messages only while no older page is held (once the top of the
				// history was reached, a poll's read does not ask for it again, which failed as 'Failed to load older messages').
				hasMoreOlder = if (messages == null || state.messages.any { it.createdAt < messages.messages.firstOrNull()?.createdAt.orEmpty() }) state.hasMoreOlder else messages.hasMore,
				// A room without a pin clears it (only a null room keeps the previous pin).
				pinnedMessage = if (room != null) room.pinned else state.pinnedMessage,
			)
		}
	}
	
	internal fun startPollingIfNeeded() {
		if (!isActive || mutableState.value.needsAuth) return
		pollJob?.cancel()
		pollJob = viewModelScope.launch {
			// The first poll waits a full interval, since a load has normally just run.
			delay(15000)
			while (isActive) {
				loadRoomAndMessages()
				delay(15000)
			}
		}
	}
	
	/**
	 * Only the current user's own messages change. Name and avatar fill blanks only, while the
	 * profile's frames replace the message's frames when set.
	 */
	private fun withCurrentUserIdentity(message: ChatMessage, state: LiveChatUiState): ChatMessage {
		val currentId = state.currentUserId ?: return message
		if (message.userId != currentId) return message
		return message.copy(
			username = message.username.takeIf(String::isNotBlank) ?: state.currentUsername ?: message.username,
			avatarUrl = message.avatarUrl?.takeUnless(String::isBlank) ?: state.currentUserAvatar,
			avatarFrameUrl = state.currentUserFrameUrl ?: message.avatarFrameUrl,
			avatarOuterUrl = state.currentUserOuterFrameUrl ?: message.avatarOuterUrl,
		)
	}
	
	override fun onCleared() {
		isActive = false
		pollJob?.cancel()
		loadJob?.cancel()
		olderMessagesJob?.cancel()
		searchJob?.cancel()
		memberJob?.cancel()
		timerJob?.cancel()
		autoLoadJob?.cancel()
	}
	
	fun resetState() {
		mutableState.update { state ->
			state.copy(draft = "")
		}
	}
	
	private fun markStaffSeen(messages: List<ChatMessage>) {
		if (hasStaffMessage) return
		val currentUserId = mutableState.value.currentUserId ?: return
		if (messages.isEmpty()) return
		if (messages.any { it.userId == currentUserId && it.isStaff }) {
			hasStaffMessage = true
			mutableState.update { it.copy(isCurrentUserStaff = true) }
		}
	}
	
	fun closeDrawer() {
		memberJob?.cancel()
		memberJob = null
		mutableState.update {
			it.copy(selectedMember = null)
		}
	}
	
	fun forceRefresh() {
		if (isActive) return
		// No extra refresh is started while the initial history load is still running.
		if (autoLoadJob?.isActive == true) return
		viewModelScope.launch { loadRoomAndMessages() }
	}
	
	fun loadOlderMessages() {
		val currentState = mutableState.value
		if (currentState.isLoadingOlder || !currentState.hasMoreOlder || currentState.messages.isEmpty()) return
		// Stops when the first (oldest) message has no createdAt, since it cannot serve as a paging cursor.
		val oldestCreatedAt = currentState.messages.first().createdAt.takeIf(String::isNotBlank) ?: return
		olderMessagesJob?.cancel()
		// The flag the guard above reads holds while the page loads (the list's spinner); a load cancelled (the chat
		// entered again) lowers it as well.
		mutableState.update { it.copy(isLoadingOlder = true) }
		olderMessagesJob = viewModelScope.launch {
			val response = chatService.getMessages(before = oldestCreatedAt)
			// Cut off (the chat entered again), the load reads as no page: it ends without a failure of its own.
			ensureActive()
			mutableState.update {
				if (response != null && response.messages.isNotEmpty()) {
					val merged = mergeMessages(it.messages, response.messages)
					val resolved = merged.map { msg -> withCurrentUserIdentity(msg, it) }
					persistMessages(resolved)
					markStaffSeen(resolved)
					it.copy(
						messages = resolved,
						hasMoreOlder = response.hasMore,
						isLoadingOlder = false,
						error = null,
					)
				} else {
					it.copy(
						isLoadingOlder = false,
						error = "Failed to load older messages",
					)
				}
			}
		}.also { job -> job.invokeOnCompletion { if (it != null) mutableState.update { s -> s.copy(isLoadingOlder = false) } } }
	}
	
	fun loadStickerProducts(force: Boolean) {
		val state = mutableState.value
		// A non-forced call is skipped while products are cached or already loading.
		if (!force && (state.stickers.isNotEmpty() || state.isLoadingStickers)) return
		viewModelScope.launch {
			mutableState.update { it.copy(isLoadingStickers = true) }
			val products = stickerService.getStickerProducts()
			mutableState.update { it.copy(stickers = products, isLoadingStickers = false) }
		}
	}
	
	/**
	 * Merges by message id, with incoming entries replacing current ones of the same id. Messages
	 * with a blank id are dropped from both lists. An empty incoming list returns current
	 * unchanged, without re-resolving identity.
	 */
	internal fun mergeMessages(current: List<ChatMessage>, incoming: List<ChatMessage>): List<ChatMessage> {
		if (incoming.isEmpty()) return current
		val state = mutableState.value
		val byId = linkedMapOf<String, ChatMessage>()
		
		// Add current messages with proper identity resolution
		for (message in current) {
			if (message.id.isNotBlank()) {
				byId[message.id] = withCurrentUserIdentity(message, state)
			}
		}
		
		// Merge incoming messages, preserving existing reactions if incoming has none
		for (message in incoming) {
			if (message.id.isNotBlank()) {
				val existing = byId[message.id]
				// An incoming copy with no reactions keeps the reactions already held, so a fetch
				// that omits reactions does not wipe them. A non-empty incoming list always wins.
				val preservedReactions = if (existing != null && message.reactions.isEmpty() && existing.reactions.isNotEmpty()) {
					existing.reactions
				} else {
					message.reactions
				}
				byId[message.id] = withCurrentUserIdentity(message.copy(reactions = preservedReactions), state)
			}
		}
		
		// Sort messages by createdAt timestamp
		return byId.values.sortedWith(
			compareBy<ChatMessage> { it.createdAt.takeIf(String::isNotBlank).orEmpty() }.thenBy { it.id },
		)
	}
	
	fun openStickerPicker(initialQuery: String) {
		mutableState.update {
			it.copy(
				animePickerOpen = true,
				animePickerQuery = initialQuery,
				animePickerResults = emptyList(),
				animePickerError = null,
			)
		}
		// Cancelling the previous search keeps a slower, older result from overwriting this
		// query's results.
		searchJob?.cancel()
		searchJob = viewModelScope.launch {
			val results = searchService.search(initialQuery)
			// Cancelled by a newer search (a keystroke): the newer one owns the picker, so the cancellation goes on.
			results.exceptionOrNull()?.let { if (it is kotlinx.coroutines.CancellationException) throw it }
			mutableState.update {
				if (results.isSuccess) {
					it.copy(
						animePickerResults = results.getOrThrow(),
						animePickerError = null,
					)
				} else {
					it.copy(
						animePickerResults = emptyList(),
						animePickerError = results.exceptionOrNull()?.message ?: "Sticker search failed",
					)
				}
			}
		}
	}
	
	internal fun persistMessages(messages: List<ChatMessage>) {
		// Caching runs in the background and is not awaited, so sending or loading never waits on
		// it.
		if (messages.isEmpty()) return
		viewModelScope.launch { authService.cacheMessages(messages) }
	}
	
	fun updateDraft(text: String?) {
		// Null or blank input is ignored and the previous draft stays; otherwise the text is
		// stored trimmed.
		val trimmed = text?.trim()?.takeIf(String::isNotBlank) ?: return
		mutableState.update { it.copy(draft = trimmed) }
	}
	
	fun updateDraftAfterLoad(text: String?) {
		// Does nothing unless a load is running; the draft is applied only after that load
		// finishes.
		if (loadJob?.isActive != true) return
		viewModelScope.launch {
			loadJob?.join()
			updateDraft(text)
		}
	}
	
	fun loadInitialHistory() {
		if (isActive) return
		val state = mutableState.value
		if (state.needsAuth || state.currentUserId == null) return
		// Repeated calls while the initial load runs are ignored rather than starting a second
		// fetch.
		if (autoLoadJob?.isActive == true) return
		
		autoLoadJob = viewModelScope.launch {
			mutableState.update { it.copy(isLoading = true, error = null) }
			val messages = chatService.getMessages(before = null)
			mutableState.update {
				if (messages != null) {
					val merged = mergeMessages(it.messages, messages.messages)
					val resolved = merged.map { msg -> withCurrentUserIdentity(msg, it) }
					persistMessages(resolved)
					markStaffSeen(resolved)
					it.copy(
						messages = resolved,
						hasMoreOlder = messages.hasMore,
						isLoading = false,
						error = null,
					)
				} else {
					it.copy(
						isLoading = false,
						error = null,
					)
				}
			}
		}
	}
	
	fun startTimer(timeout: Long) {
		// Restarting replaces any pending timer. needsAuth is checked when the timer fires, not
		// when it is set.
		timerJob?.cancel()
		timerJob = viewModelScope.launch {
			// The cooldown's count runs down with the wait (the send button waits for 0).
			launch { app.ui3.delayCounter(this@ChatViewModel, timeout) }
			delay(timeout)
			if (!mutableState.value.needsAuth) {
				loadRoomAndMessages()
			}
		}
	}

	// ---- Members the chat screen's files call, under the names they use ----

	internal val shopRepository: ShopRepository get() = stickerService

	/** The member profile load (the profile sheet); closeDrawer cancels it. */
	internal var profileJob: Job?
		get() = memberJob
		set(value) { memberJob = value }

	/** Typing is reported (typing_start sent, typing_stop pending); ChatRefAdapter names it isRefreshing. */
	internal var isTyping: Boolean
		get() = isRefreshing
		set(value) { isRefreshing = value }

	/** Premium senders have no five-second gap between sends. */
	internal val cooldownExempt: Boolean get() = isPremium
	internal val bypassCooldown: Boolean get() = isPremium

	/** When the last message went out (epoch ms), for the five-second gap. */
	internal val lastSentAt: Long get() = lastUpdateTime
	internal val lastSentAtMillis: Long get() = lastUpdateTime

	/** The live socket's collection while the chat screen is shown. */
	private var liveJob: Job? = null

	/** The wait before reconnecting a dropped socket. */
	internal var reconnectJob: Job? = null

	/** Opens the room's live socket; its events update the state (ConnectionCollector). */
	internal fun connect() {
		liveJob?.cancel()
		liveJob = viewModelScope.launch { ChatViewModelTask(this@ChatViewModel).collectChatEvents() }
	}

	/** Checks the session, then loads the room and opens the live socket when it is valid. */
	internal suspend fun authenticateAndConnect() {
		SessionCheckRunner(this).runCheck()
		// The check has loaded the room (or asked for sign-in): the screen leaves its spinner, as after connectAsGuest.
		mutableState.update { it.copy(isLoading = false) }
		// As after a valid session check (SessionCheckJob): the room is also read every 15 s, beside the socket.
		if (!mutableState.value.needsAuth) { connect(); startPollingIfNeeded() }
	}

	/** Without a usable session: the room is read and polled (reads need no session). */
	internal suspend fun connectAsGuest() {
		loadRoomAndMessages()
		mutableState.update { it.copy(isLoading = false) }
		startPollingIfNeeded()
	}

	/** The chat screen left the composition: the socket closes and polling stops. */
	internal fun onChatLeft() {
		isActive = false
		liveJob?.cancel()
		liveJob = null
		reconnectJob?.cancel()
		pollJob?.cancel()
		retryJob?.cancel()
		if (isTyping) {
			isTyping = false
			sendRaw("{\"type\":\"typing_stop\"}")
		}
	}

	/** Sends a raw frame over the open socket (typing reports); dropped when no socket is open. */
	internal fun sendRaw(text: String) {
		val session = chatService.activeChatSession ?: return
		viewModelScope.launch { runCatching { session.send(io.ktor.websocket.Frame.Text(text)) } }
	}

	/** Same as [sendRaw], under the name ChatRefAdapter calls. */
	internal fun refreshThread(text: String) = sendRaw(text)

	/** Sends [sticker] with [text] as caption; a refusal (not owned, premium) shows as the error. */
	internal suspend fun sendSticker(text: String, sticker: Sticker) {
		mutableState.update { it.copy(isSending = true, error = null) }
		val replyToId = mutableState.value.replyingTo?.id?.takeUnless(String::isBlank)
		val result = chatService.sendMessage(text = text, replyToId = replyToId, stickerId = sticker.id)
		val failure = result.exceptionOrNull()
		if (failure != null) {
			mutableState.update { it.copy(isSending = false, error = failure.message ?: "Failed to send") }
			return
		}
		lastUpdateTime = java.time.Instant.now().toEpochMilli()
		val message = withCurrentUserIdentity(result.getOrThrow().message, mutableState.value)
		persistMessages(listOf(message))
		mutableState.update {
			it.copy(messages = mergeMessages(it.messages, listOf(message)), draft = "", isSending = false, replyingTo = null)
		}
		// The message's XP as sendGlobalMessage takes it: a level reached shows the level-up, level 10 unlocks images.
		result.getOrThrow().xp?.let { xp ->
			if (xp.didLevelUp && xp.level > 0) CoroutineScopes.scope.value = xp.level
			if (xp.level >= 10) mutableState.update { it.copy(canSendChatImages = true) }
		}
	}

	/** The draft under the name the chat deep link sets it by. */
	fun setDraft(text: String?) = updateDraft(text)

	/** The `/anime` command: opens the picker and searches the catalog for [query], cut to 80 characters (as the first commit's search, DelegatingFunction 28). */
	fun search(query: String) = openStickerPicker(query.take(80))

	/**
	 * The message field's change (ChatRefAdapter case 2 is this body): a "/anime" draft opens the picker; any
	 * other text is kept (up to 500 characters) and reported as typing, at most every 3 s; typing stops 2 s after the
	 * last change (ChatTypingBlock 3 runs ChatViewModelTask.stopTypingAfterDelay).
	 */
	fun onDraftChange(draft: String) {
		if (draft.trim().startsWith("/anime", true)) {
			mutableState.update { it.copy(draft = "", error = null) }
			search("")
			return
		}
		mutableState.update { it.copy(draft = draft.take(500), error = null) }
		if (draft.isBlank()) {
			if (isTyping) {
				isTyping = false
				retryJob?.cancel()
				refreshThread("{\"type\":\"typing_stop\"}")
			}
			return
		}
		val nowMillis = java.time.Instant.now().toEpochMilli()
		if (!isTyping || nowMillis - lastFetchTime > 3000L) {
			isTyping = true
			lastFetchTime = nowMillis
			refreshThread("{\"type\":\"typing_start\"}")
		}
		retryJob?.cancel()
		retryJob = viewModelScope.launch { ChatViewModelTask(this@ChatViewModel).stopTypingAfterDelay() }
	}

	/**
	 * A picked (already compressed) image for the next message (ChatRefAdapter case 4 is this body): refused below
	 * the image level or when empty or over 2.5 MB; null changes nothing.
	 */
	fun onImagePicked(image: HomeUiState?) {
		if (image != null && !mutableState.value.canSendChatImages) {
			mutableState.update { it.copy(error = "Level 10 required to send images in chat") }
			return
		}
		if (image == null) return
		when {
			image.bytes.isEmpty() -> mutableState.update { it.copy(error = "Selected image is empty") }
			image.bytes.size > 2621440 -> mutableState.update { it.copy(error = "Image is still too large after compression (max 2.5 MB)") }
			else -> mutableState.update { it.copy(error = null, pendingImage = image) }
		}
	}

	/** The pending image's remove button. */
	fun removePendingImage() = mutableState.update { it.copy(pendingImage = null) }

	/** The reply banner's close: the message being answered is dropped. */
	fun cancelReply() = mutableState.update { it.copy(replyingTo = null) }

	/** The retry/refresh button: reloads the room and the newest page. */
	fun refreshMessages(force: Boolean) {
		if (!force && loadJob?.isActive == true) return
		restartLoad()
	}

	/** Toggles the user's [emoji] on [messageId]: shown at once, then the server's counts (or undone on a refusal). */
	fun react(messageId: String, emoji: String) {
		val before = mutableState.value.messages.firstOrNull { it.id == messageId }?.reactions ?: return
		setReactions(messageId, toggleReaction(before, emoji))
		viewModelScope.launch {
			chatService.react(messageId, emoji).fold(
				onSuccess = { reactions -> setReactions(messageId, reactions) },
				onFailure = { e ->
					setReactions(messageId, before)
					mutableState.update { it.copy(error = e.message ?: "Failed to react") }
				},
			)
		}
	}

	private fun setReactions(messageId: String, reactions: List<ChatReaction>) = mutableState.update { state ->
		state.copy(messages = state.messages.map { if (it.id == messageId) it.copy(reactions = reactions) else it })
	}

	/** The "@surge" chip: the first commit's reference to it is CallbackDispatcher 9. */
	fun insertSurgeMention() {
		CallbackDispatcher(0, this, ChatViewModel::class.java, "insertSurgeMention", "insertSurgeMention()V", 0, 9).invoke()
	}

	/** A command picked from the slash list (ChatRefAdapter case 1 is this body): "anime" opens the anime picker, "donate" the donation page. */
	fun executeSlashCommand(command: String) {
		// Root locale keeps the lowercasing independent of the device language, for example a Turkish dotted I.
		val name = command.lowercase(java.util.Locale.ROOT)
		if (name == "anime") {
			search("")
		} else if (name == "donate") {
			app.cast.AppContext.openUrl("https://donate.example")
		}
	}

	/** The @surge reply being written; CallbackDispatcher 7 cancels it. */
	internal var replyJob: Job? = null

	companion object {
		/** Applies a valid session's user (SessionCheckCollector). */
		@JvmStatic
		fun setCurrentUser(viewModel: ChatViewModel, user: UserProfile?) = viewModel.applyUserProfile(user)
	}
}
