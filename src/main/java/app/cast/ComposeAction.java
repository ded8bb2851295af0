/*
 * Composable lambda that draws either a header or a message icon from a title, subtitle and
 * modifier. The constructor used fixes kind, and invoke switches on kind to choose the call.
 */
package app.cast;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import lang.Unit2;

import app.chat2.MessageIcons;

import app.snapshot.ComposerOps;

import androidx.compose.ui.Modifier;

public final class ComposeAction implements Function2 {
    public final Modifier content;
    public final int kind;
    public final String title;
    public final String subtitle;

    /**
     * Takes the modifier before the subtitle and sets kind 0, so invoke renders through
     * AppContext.showHeader; the trailing int is not stored.
     */
    public ComposeAction(String title, Modifier modifier, String subtitle, int i) {
        this.kind = 0;
        this.title = title;
        this.content = modifier;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags;
        switch (this.kind) {
            case 0:
                changedFlags = ComposerOps.changedFlags(433);
                AppContext.showHeader(changedFlags, composer, this.title, this.subtitle, this.content);
                break;
            default:
                changedFlags = ComposerOps.changedFlags(7);
                MessageIcons.showMessageIcon(changedFlags, composer, this.title, this.subtitle, this.content);
                break;
        }
        return Unit2.INSTANCE;
    }

    /**
     * Takes the subtitle before the modifier and sets kind 1, which routes invoke to
     * MessageIcons.showMessageIcon.
     */
    public ComposeAction(String title, String subtitle, Modifier modifier, int i) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.content = modifier;
    }
}
