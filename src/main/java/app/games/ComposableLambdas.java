/*
 * Builds fifteen Compose lambda wrappers once, when the class is first initialized, and exposes
 * them as constants so every caller shares the same instances. Each wrapper gets a fixed int key,
 * the flag false and a body object. The fields are final, so they cannot be reassigned after that.
 */
package app.games;

import androidx.compose.runtime.internal.ComposableLambda;
import app.chat2.ChatUiLambdas;
import app.chat2.DebugButtonsLambda;

/**
 * Holds fifteen shared ComposableLambda instances, all created once in the static initializer. Each one
 * pairs an int key with a ChatUiLambdas or DebugButtonsLambda whose body is picked by the index
 * passed in.
 */
public abstract class ComposableLambdas {
    /**
     * Each field name spells its key, with neg standing for a minus sign: lambda$neg1283054141
     * holds key -1283054141. Renaming a field does not change its key, which comes only from the
     * constructor argument.
     */
    public static final ComposableLambda lambda$136575180;
    public static final ComposableLambda lambda$neg1283054141;
    public static final ComposableLambda lambda$1321374062;
    public static final ComposableLambda lambda$42295101;
    public static final ComposableLambda lambda$neg1865586894;
    public static final ComposableLambda lambda$neg1172392970;
    public static final ComposableLambda lambda$1773585890;
    public static final ComposableLambda lambda$651279787;
    public static final ComposableLambda lambda$neg190565679;
    public static final ComposableLambda lambda$66941512;
    public static final ComposableLambda lambda$neg2050180681;
    public static final ComposableLambda lambda$neg940686911;
    public static final ComposableLambda lambda$16743467;
    public static final ComposableLambda lambda$1857853967;
    public static final ComposableLambda lambda$1314575159;

    static {
        // ChatUiLambdas is used with indexes 13, 15 and 14, and DebugButtonsLambda with every
        // index from 8 to 19 exactly once. No two fields share a body index within the same body
        // class. Keep each key and index together when moving a line, because the pairing exists
        // only in these statements.
        lambda$136575180 = new androidx.compose.runtime.internal.ComposableLambdaImpl(136575180, false, new ChatUiLambdas(13));
        lambda$neg1283054141 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1283054141, false, new ChatUiLambdas(15));
        lambda$1321374062 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1321374062, false, new DebugButtonsLambda(17));
        lambda$42295101 = new androidx.compose.runtime.internal.ComposableLambdaImpl(42295101, false, new DebugButtonsLambda(18));
        lambda$neg1865586894 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1865586894, false, new DebugButtonsLambda(19));
        lambda$neg1172392970 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1172392970, false, new DebugButtonsLambda(8));
        lambda$1773585890 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1773585890, false, new DebugButtonsLambda(9));
        lambda$651279787 = new androidx.compose.runtime.internal.ComposableLambdaImpl(651279787, false, new DebugButtonsLambda(10));
        lambda$neg190565679 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-190565679, false, new DebugButtonsLambda(11));
        lambda$66941512 = new androidx.compose.runtime.internal.ComposableLambdaImpl(66941512, false, new DebugButtonsLambda(12));
        lambda$neg2050180681 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-2050180681, false, new DebugButtonsLambda(13));
        lambda$neg940686911 = new androidx.compose.runtime.internal.ComposableLambdaImpl(-940686911, false, new ChatUiLambdas(14));
        lambda$16743467 = new androidx.compose.runtime.internal.ComposableLambdaImpl(16743467, false, new DebugButtonsLambda(14));
        lambda$1857853967 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1857853967, false, new DebugButtonsLambda(15));
        // All fifteen assignments run in this one block, in field order, before any field is read
        // from outside the class.
        lambda$1314575159 = new androidx.compose.runtime.internal.ComposableLambdaImpl(1314575159, false, new DebugButtonsLambda(16));
    }
}
