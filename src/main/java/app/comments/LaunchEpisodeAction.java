package app.comments;

import app.callbacks.Callback;
import app.chat.CommentService;
import app.core.Unit2;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.snapshot.IndexState;
import app.snapshot.MutableState2;
import app.ui5.CommentsLoader;

public final class LaunchEpisodeAction implements Callback {
    public final IndexState page;
    public final CoroutineScope scope;
    public final CommentService service;
    public final String title;
    public final int index;
    public final MutableState2 episodes;
    public final MutableState2 selected;
    public final MutableState2 loading;
    public final IndexState totalStreams;
    public final MutableState2 error;

    public LaunchEpisodeAction(int index, CommentService items, MutableState2 episodes, MutableState2 selected, MutableState2 loading, MutableState2 error, IndexState page, IndexState totalStreams, String title, CoroutineScope scope) {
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
        IndexState page = this.page;
        // The page state is read but not changed here. Two invocations before anything else
        // updates it ask for the same page.
        int nextPage = page.getIntValue() + 1;
        CoroutineScope scope = this.scope;
        // A new loader is built for each invocation. It gets both nextPage and the page state
        // itself, along with the error state to report through.
        CoroutineLauncher.launch(scope, null, new CommentsLoader(service, title, index, nextPage, episodes, selected, loading, totalStreams, page, error, scope, null), 3);
        return Unit2.INSTANCE;
    }
}
