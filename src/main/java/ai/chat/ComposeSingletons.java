/*
 * Creates three composable lambdas once, when the class loads, each a ComposableLambdaImpl with
 * its own key and a ScreenContentRenderer built from 7, 8 or 9, so every reader gets the same
 * instances.
 */
package ai.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import app.player2.ScreenContentRenderer;

public abstract class ComposeSingletons {

    public static final ComposableLambda firstLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1145471814, false, new ScreenContentRenderer(7));

    public static final ComposableLambda secondLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1421062255, false, new ScreenContentRenderer(8));

    public static final ComposableLambda thirdLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1260068332, false, new ScreenContentRenderer(9));
}
