package ai.chat;

import text.AnnotatedText;
import text.AnnotationRange;

import functions.Function12;

import base.Unit2;

import collections.SetUtils;

/**
 * Callback for clicks on annotated text. Every mode value, including ones outside 0 to 3, runs the
 * same URL lookup below.
 */
public final class LinkClickHandler implements Function12 {
    public final kotlin.jvm.functions.Function1 $callback;
    public final AnnotatedText $text;
    public final int mode;

    public LinkClickHandler(AnnotatedText text, kotlin.jvm.functions.Function1 callback, int mode) {
        this.mode = mode;
        this.$text = text;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument is a character offset into $text. It is unboxed as an Integer, so
                // any other argument type throws ClassCastException.
                int intValue = (Integer) obj;
                // Passing the same offset as start and end selects "URL" annotations that cover
                // that one character. Only the first match is used.
                AnnotationRange range = (AnnotationRange) SetUtils.firstOrNull(this.$text.getAnnotations(intValue, intValue, "URL"));
                // A click outside any link finds no range and returns without calling $callback.
                if (range != null) {
                    MarkdownKt.handleAnimeLink((String) range.item, this.$callback);
                }
                return Unit2.INSTANCE;
            case 1:
                int intValue2 = (Integer) obj;
                AnnotationRange range2 = (AnnotationRange) SetUtils.firstOrNull(this.$text.getAnnotations(intValue2, intValue2, "URL"));
                if (range2 != null) {
                    MarkdownKt.handleAnimeLink((String) range2.item, this.$callback);
                }
                return Unit2.INSTANCE;
            case 2:
                int intValue3 = (Integer) obj;
                AnnotationRange range3 = (AnnotationRange) SetUtils.firstOrNull(this.$text.getAnnotations(intValue3, intValue3, "URL"));
                if (range3 != null) {
                    MarkdownKt.handleAnimeLink((String) range3.item, this.$callback);
                }
                return Unit2.INSTANCE;
            case 3:
                int intValue4 = (Integer) obj;
                AnnotationRange range4 = (AnnotationRange) SetUtils.firstOrNull(this.$text.getAnnotations(intValue4, intValue4, "URL"));
                if (range4 != null) {
                    MarkdownKt.handleAnimeLink((String) range4.item, this.$callback);
                }
                return Unit2.INSTANCE;
            default:
                int intValue5 = (Integer) obj;
                AnnotationRange range5 = (AnnotationRange) SetUtils.firstOrNull(this.$text.getAnnotations(intValue5, intValue5, "URL"));
                if (range5 != null) {
                    MarkdownKt.handleAnimeLink((String) range5.item, this.$callback);
                }
                return Unit2.INSTANCE;
        }
    }
}
