/*
 * Builds three composable lambdas once, when the class is first initialized, and exposes them
 * through static final fields. Two wrap PartyScreenLambda instances with tags 9 and 10. The third
 * wraps a PreviewContentLambda with tag 0, which renders the "Title" label.
 */
package app.ui.compose2;


import androidx.compose.runtime.internal.ComposableLambda;
import app.settings.PartyScreenLambda;

public abstract class PreviewSingletons {
    public static final ComposableLambda tertiaryLambda;
    public static final ComposableLambda primaryLambda;
    public static final ComposableLambda switchLambda;

    static {
        final int primaryTag = 9;
        final PartyScreenLambda primaryContent = new PartyScreenLambda(primaryTag);
        final int primaryKey = 1199289097;
        final boolean primaryTracked = false;
        // Each ComposableLambdaImpl gets a fixed integer key and false for its tracked flag; the
        // three keys are all distinct.
        primaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(primaryKey, primaryTracked, primaryContent);
        final PreviewContentLambda previewContentLambda = new PreviewContentLambda(0);
        final int switchKey = -1916996315;
        final boolean switchTracked = false;
        switchLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(switchKey, switchTracked, previewContentLambda);
        final PartyScreenLambda tertiaryContent = new PartyScreenLambda(10);
        final int tertiaryKey = 1633012706;
        final boolean tertiaryTracked = false;
        tertiaryLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(tertiaryKey, tertiaryTracked, tertiaryContent);
    }
}
