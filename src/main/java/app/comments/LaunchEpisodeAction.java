/*
 * Loads the next page of comments when invoked. It reads the current page, adds one, and launches
 * a CommentsLoader in the captured coroutine scope with the service, title, index and all the
 * shared states the loader may update.
 */
package app.comments;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.callbacks.Callback;
import app.chat.CommentService;
import app.core.Unit2;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.ui5.CommentsLoader;

public final class LaunchEpisodeAction implements Callback {
    public final MutableIntState page;
    public final CoroutineScope scope;
    public final CommentService service;
    public final String title;
    public final int index;
    public final MutableState episodes;
    public final MutableState selected;
    public final MutableState loading;
    public final MutableIntState totalStreams;
    public final MutableState error;

    /**
     * The parameter order differs from the field order, and the service arrives under the name
     * items.
     */
    public LaunchEpisodeAction(int index, CommentService items, MutableState episodes, MutableState selected, MutableState loading, MutableState error, MutableIntState page, MutableIntState totalStreams, String title, CoroutineScope scope) {
        this.page = page;
        this.scope = scope;
        this.service = items;
        this.title = title;
        this.index = index;
        this.episodes = episodes;
        this.selected = selected;
        this.loading = loading;
        this.totalStreams = totalStreams;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        MutableIntState page = this.page;
        // The page state is only read here, not incremented, and is passed to the loader along
        // with nextPage. With page at 2, the loader is asked for page 3.
        int nextPage = page.getIntValue() + 1;
        CoroutineScope scope = this.scope;
        CoroutineLauncher.launch(scope, null, new CommentsLoader(service, title, index, nextPage, episodes, selected, loading, totalStreams, page, error, scope), 3);
        return Unit2.INSTANCE;
    }
}
