/*
 * Wraps one call to LogTag.runDelegate as a no-argument callback. The constructor captures sixteen
 * values, including a coroutine scope, a CommentService and several MutableState holders. call
 * forwards them in field declaration order with a trailing null and then returns Unit. Because
 * only references are stored, state holders passed in are shared with the creator rather than
 * copied.
 */
package app.comments;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.chat.CommentService;
import app.functions.Callback;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DelegatingAction implements Callback {
    public final boolean visible;
    /**
     * Scope handed to runDelegate unchanged on each call.
     */
    public final CoroutineScope scope;
    public final MutableState state;
    public final CommentService data;
    public final String key;
    public final int index;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String language;
    public final String label;
    public final MutableState flagA;
    public final MutableState flagB;
    public final MutableState flagC;
    /**
     * Integer state holder, distinct from the generic MutableState fields.
     */
    public final MutableIntState modifier;
    /**
     * A state holder, not a function, despite its name.
     */
    public final MutableState onAction;

    public DelegatingAction(boolean visible, CoroutineScope scope, MutableState state, CommentService data,
                     String key, int index, String title, String subtitle,
                     String url, String language, String label, MutableState flagA,
                     MutableState flagB, MutableState flagC, MutableIntState modifier,
                     MutableState onAction) {
        this.visible = visible;
        this.scope = scope;
        this.state = state;
        this.data = data;
        this.key = key;
        this.index = index;
        this.title = title;
        // Assignment order does not matter here, because each field takes the argument of the same
        // name.
        this.url = url;
        this.subtitle = subtitle;
        this.language = language;
        this.label = label;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.modifier = modifier;
        this.onAction = onAction;
    }

    @Override
    public final Object call() {
        // The seventeenth argument is always null from this callback.
        LogTag.runDelegate(
                this.visible, this.scope, this.state, this.data, this.key,
                this.index, this.title, this.subtitle, this.url, this.language,
                this.label, this.flagA, this.flagB, this.flagC, this.modifier,
                this.onAction, null);
        return Unit.INSTANCE;
    }
}
