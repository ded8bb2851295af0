/*
 * Turns a click offset inside an annotated string into a link action: it looks up the URL
 * annotation at that offset and, if one exists, hands its string value and the stored callback to
 * MarkdownKt.handleAnimeLink. Every mode value runs the same lookup, so the mode only selects a
 * switch branch.
 */
package ai.chat;

import androidx.compose.ui.text.AnnotatedString;

import functions.Function12;

import base.Unit2;

import collections.SetUtils;

public final class LinkClickHandler implements Function12 {
    public final kotlin.jvm.functions.Function1 $callback;
    public final AnnotatedString $text;
    public final int mode;

    public LinkClickHandler(AnnotatedString text, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.$text = text;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be a non-null Integer character offset; anything else fails
                // the cast or the unboxing before any lookup happens.
                int intValue = (Integer) obj;
                // Start and end are the same offset, so for offset 5 the query is ("URL", 5, 5);
                // when several URL annotations come back, only the first is used.
                AnnotatedString.Range range = (AnnotatedString.Range) SetUtils.firstOrNull(this.$text.getStringAnnotations("URL", intValue, intValue));
                // No URL annotation at the offset means the click does nothing and the callback is
                // never invoked.
                if (range != null) {
                    MarkdownKt.handleAnimeLink((String) range.getItem(), this.$callback);
                }
                // Every branch returns the Unit singleton as the function result.
                return Unit2.INSTANCE;
            case 1:
                int intValue2 = (Integer) obj;
                AnnotatedString.Range range2 = (AnnotatedString.Range) SetUtils.firstOrNull(this.$text.getStringAnnotations("URL", intValue2, intValue2));
                if (range2 != null) {
                    MarkdownKt.handleAnimeLink((String) range2.getItem(), this.$callback);
                }
                return Unit2.INSTANCE;
            case 2:
                int intValue3 = (Integer) obj;
                AnnotatedString.Range range3 = (AnnotatedString.Range) SetUtils.firstOrNull(this.$text.getStringAnnotations("URL", intValue3, intValue3));
                if (range3 != null) {
                    MarkdownKt.handleAnimeLink((String) range3.getItem(), this.$callback);
                }
                return Unit2.INSTANCE;
            case 3:
                int intValue4 = (Integer) obj;
                AnnotatedString.Range range4 = (AnnotatedString.Range) SetUtils.firstOrNull(this.$text.getStringAnnotations("URL", intValue4, intValue4));
                if (range4 != null) {
                    MarkdownKt.handleAnimeLink((String) range4.getItem(), this.$callback);
                }
                return Unit2.INSTANCE;
            default:
                int intValue5 = (Integer) obj;
                AnnotatedString.Range range5 = (AnnotatedString.Range) SetUtils.firstOrNull(this.$text.getStringAnnotations("URL", intValue5, intValue5));
                if (range5 != null) {
                    MarkdownKt.handleAnimeLink((String) range5.getItem(), this.$callback);
                }
                return Unit2.INSTANCE;
        }
    }
}
