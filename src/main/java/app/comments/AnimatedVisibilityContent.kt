/*
 * Acts as a function of a scope, composer and flags that shows a VisibleSection only while neither
 * loading nor in error, passing it content built from ChatComposables and the held fields.
 */
package app.comments

import app.snapshot.s_2
import app.chat2.ChatComposables
import t.x_2

class AnimatedVisibilityContent(
    private val isLoading: Boolean,
    private val hasError: Boolean,
    private val title: String,
    private val state: CommentUiModel,
    private val header: (Any?, Any?) -> Unit,
    private val content: (Any?, Any?) -> Unit,
    private val onEnter: (Any?) -> Unit,
    private val onExit: (Any?) -> Unit,
    private val onDismiss: (Any?) -> Unit,
) : (x_2, s_2, Int) -> Unit {
    /**
     * Visibility is recomputed on each call: with both flags false the section shows, and either
     * flag true hides it.
     */
    override fun invoke(scope: x_2, composer: s_2, changed: Int) {
        // 3072: changed flags for the content and composer; 6: the second and third arguments use their defaults
        VisibleSection(
            !isLoading && !hasError,
            0.0f,
            null,
            o1.j_2.c(1589267076, ChatComposables(title, state, header, content, onEnter, onExit, onDismiss), composer),
            composer,
            3072,
            6,
        )
    }
}
