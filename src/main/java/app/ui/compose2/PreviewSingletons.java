package app.ui.compose2;

import lambdas.KeyedLambda;

import app.settings.PartyScreenLambda;

/**
 * Three content lambdas, each created once at class initialization and paired with a fixed key and
 * false for the tracked flag.
 */
public abstract class PreviewSingletons {
    public static final KeyedLambda tertiaryLambda;
    public static final KeyedLambda primaryLambda;
    public static final KeyedLambda switchLambda;

    static {
        final int primaryTag = 9;
        final PartyScreenLambda primaryContent = new PartyScreenLambda(primaryTag);
        final int primaryKey = 1199289097;
        final boolean primaryTracked = false;
        primaryLambda = new KeyedLambda(primaryKey, primaryContent, primaryTracked);
        final PreviewContentLambda previewContentLambda = new PreviewContentLambda(0);
        final int switchKey = -1916996315;
        final boolean switchTracked = false;
        // Wraps tag 0, so this lambda renders the "Title" text.
        switchLambda = new KeyedLambda(switchKey, previewContentLambda, switchTracked);
        final PartyScreenLambda tertiaryContent = new PartyScreenLambda(10);
        final int tertiaryKey = 1633012706;
        final boolean tertiaryTracked = false;
        tertiaryLambda = new KeyedLambda(tertiaryKey, tertiaryContent, tertiaryTracked);
    }
}
