/*
 * Defines a sealed family of one-step suspend tasks. Each task holds one object, acts on it in
 * invokeSuspend and shares no state with the other tasks. Most tasks return Unit. BackgroundJob0
 * returns a Boolean, BackgroundJob3 returns the result of its second MPVLib call, and
 * BackgroundJob10 returns the session it creates. BackgroundJob6, BackgroundJob11 and
 * BackgroundJob12 only launch a coroutine in a view model scope and return before that coroutine
 * finishes.
 */
package app.chat

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import androidx.lifecycle.viewModelScope
import app.cache.DiskCache
import app.cast.StorageHelper
import app.io.FileCopier
import app.player2.FileSystemFactory
import app.player2.FileOptions
import app.util2.AppHelpers
import app.util.TaggedHolder
import app.extensions.ExtensionRepository2
import app.announcements.AnnouncementsViewModel
import app.ui.compose.ResourceHolder
import app.home.HomeViewModel
import app.home.HomeSuspendLambda
import app.ui5.AnimeDetailViewModel
import search.SearchViewModel
import app.settings.SettingsViewModel
import app.settings.SettingsUiState
import app.chat3.HomeViewModel as ChatHomeViewModel
import app.chat3.W2gRoomCoroutine
import app.comments.WatchViewModel
import app.comments.EpisodeStateUpdater
import app.util2.Environment2
import app.ui3.requestFocusSafely
import app.text.TextClassifierSession
import app.text.UnexpectedTypeException
import com.gallavex.belvirel.data.models.collapseToBaseServerPriority
import dev.jdtech.mpv.MPVLib
import java.io.IOException
import kotlinx.coroutines.launch

internal sealed class BackgroundJob() {

    /**
     * Runs the task once and returns its result, which is Unit unless the subclass produces a
     * value.
     */
    public abstract suspend fun invokeSuspend(): Any?

    class BackgroundJob0(private val holder: TaggedHolder) : BackgroundJob() {
        // Deletes every entry of the directory; false if anything fails
        public override suspend fun invokeSuspend(): Any? {
            return try {
                // A directory that does not exist counts as success and returns true without
                // listing anything.
                val dir = AppHelpers.encodeStringToSource(Environment2.directoryPath())
                if (!holder.file.exists(dir)) {
                    true
                } else {
                    // Each child is resolved against dir and deleted by its string path. An
                    // exception from listing, resolving or deleting ends the loop and returns
                    // false, and entries already deleted stay deleted.
                    for (child in holder.file.list(dir)) {
                        StorageHelper.delete(FileCopier.resolve(dir, child, false).value.asString())
                    }
                    true
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    class BackgroundJob1(private val cache: DiskCache) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // The whole trim and rebuild runs under cache.lock, so it cannot interleave with other
            // code that locks the same object.
            synchronized(cache.lock) {
                // An uninitialized or closed cache is left alone, and the job returns Unit.
                if (!cache.initialized || cache.closed) {
                    return Unit
                }
                try {
                    // A failed trim is recorded in trimFailed instead of being thrown, and the
                    // journal check below still runs.
                    cache.trimToSize()
                } catch (e: IOException) {
                    cache.trimFailed = true
                }
                try {
                    // Rebuild the journal once enough operations have piled up
                    if (cache.operationCount >= 2000) {
                        // The threshold is inclusive: a count of 1999 skips the rebuild and a
                        // count of 2000 triggers it.
                        cache.rebuildJournal()
                    }
                } catch (e: IOException) {
                    // On a rebuild failure the flag is set, and journalWriter is replaced with a
                    // buffer from FileSystemFactory built with default FileOptions.
                    cache.rebuildFailed = true
                    cache.journalWriter = FileSystemFactory.buffer(FileOptions())
                }
            }
            return Unit
        }
    }

    class BackgroundJob2(private val repository: ExtensionRepository2) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // Empties both cached collections and sets all three timestamps to 0 in a single pass.
            repository.cachedEntries = emptyList()
            repository.cacheTimestamp = 0L
            repository.indexTimestamp = 0L
            repository.updateTimestamp = 0L
            repository.cachedIndex = emptyMap()
            return Unit
        }
    }

    class BackgroundJob3(private val path: String) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // The font directory is set before embedded fonts are turned off, and the result of
            // the second call is returned.
            MPVLib.setOptionString("sub-fonts-dir", path)
            return MPVLib.setOptionString("embeddedfonts", "no")
        }
    }

    class BackgroundJob4(private val viewModel: AnnouncementsViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            viewModel.reload()
            return Unit
        }
    }

    class BackgroundJob5(private val holder: ResourceHolder) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            requestFocusSafely(holder)
            return Unit
        }
    }

    class BackgroundJob6(private val viewModel: HomeViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // Launches HomeSuspendLambda in the view model's scope and returns without waiting for
            // it.
            viewModel.scope.launch(block = HomeSuspendLambda(viewModel, null, 9))
            return Unit
        }
    }

    class BackgroundJob7(private val viewModel: AnimeDetailViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            viewModel.loadAnimeDetails()
            return Unit
        }
    }

    class BackgroundJob8(private val viewModel: SearchViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // Any running search is cancelled first, so only the search launched below runs on the
            // reset state.
            viewModel.searchJob?.cancel(null)
            // copy resets the query and every filter, sets sortBy to "Latest" and clears error,
            // and keeps all other state fields.
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                query = "",
                genres = emptyList(),
                selectedYear = null,
                selectedSeason = null,
                selectedFormat = null,
                selectedStatus = null,
                sortBy = "Latest",
                error = null
            )
            viewModel.launchSearch(false)
            return Unit
        }
    }

    class BackgroundJob9(private val viewModel: SettingsViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            var value: Any?
            var uiState: SettingsUiState
            var collapsed: List<String>
            // This is a compare-and-set retry loop. If another writer changes the state between
            // the read and compareAndSet, the loop reads the value again and retries, so the
            // loading flag is added without losing that update.
            do {
                value = viewModel.mutableUiState.value
                uiState = value as SettingsUiState
            } while (!viewModel.mutableUiState.compareAndSet(value, uiState.copy(isLoadingServerPriority = true)))
            // The preference list is collapsed once, and the same list is stored on the view model
            // and published below.
            collapsed = collapseToBaseServerPriority(viewModel.preferences.serverPriorityPreference.state.value as List<String?>)
            viewModel.collapsedServerPriority = collapsed
            var value2: Any?
            var uiState2: SettingsUiState
            // A second retry loop publishes the collapsed list and clears both the edited and
            // loading flags together.
            do {
                value2 = viewModel.mutableUiState.value
                uiState2 = value2 as SettingsUiState
            } while (!viewModel.mutableUiState.compareAndSet(value2, uiState2.copy(serverPriority = collapsed, serverPriorityEdited = false, isLoadingServerPriority = false)))
            return Unit
        }
    }

    class BackgroundJob10(private val owner: TextClassifierSession) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            val context = owner.context
            val type = owner.type
            val textClassificationManager = context.getSystemService(
                TextClassificationManager::class.java
            )
            // Ordinal 0 maps to "edittext" and ordinal 1 maps to "textview". Any other ordinal
            // throws UnexpectedTypeException before a session is created.
            val str = when (type.ordinal) {
                0 -> "edittext"
                1 -> "textview"
                else -> throw UnexpectedTypeException(false)
            }
            // The session context combines the app's package name with the widget type string. The
            // session is stored on the owner and also returned.
            val textClassificationSession = textClassificationManager.createTextClassificationSession(
                TextClassificationContext.Builder(context.getPackageName(), str).build()
            )
            owner.session = textClassificationSession
            return textClassificationSession
        }
    }

    class BackgroundJob11(private val viewModel: ChatHomeViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // The previous room job is cancelled before a new one replaces it, so roomJob refers
            // only to the latest W2gRoomCoroutine.
            viewModel.roomJob?.cancel(null)
            viewModel.roomJob = viewModel.viewModelScope.launch(block = W2gRoomCoroutine(viewModel, null, 3))
            return Unit
        }
    }

    class BackgroundJob12(private val viewModel: WatchViewModel) : BackgroundJob() {
        public override suspend fun invokeSuspend(): Any? {
            // The launched job is not stored, so this task cannot cancel it later.
            viewModel.viewModelScope.launch(block = EpisodeStateUpdater(viewModel, null))
            return Unit
        }
    }
}
