package app.games;

import app.chat2.ChatUiLambdas;
import app.chat2.DebugButtonsLambda;

/**
 * Holds fifteen shared o1.e_2 instances, all created once in the static initializer. Each one
 * pairs an int key with a ChatUiLambdas or DebugButtonsLambda whose body is picked by the index
 * passed in.
 */
public abstract class ComposableLambdas {
    public static final o1.e_2 lambda$136575180;
    public static final o1.e_2 lambda$neg1283054141;
    public static final o1.e_2 lambda$1321374062;
    public static final o1.e_2 lambda$42295101;
    public static final o1.e_2 lambda$neg1865586894;
    public static final o1.e_2 lambda$neg1172392970;
    public static final o1.e_2 lambda$1773585890;
    public static final o1.e_2 lambda$651279787;
    public static final o1.e_2 lambda$neg190565679;
    public static final o1.e_2 lambda$66941512;
    public static final o1.e_2 lambda$neg2050180681;
    public static final o1.e_2 lambda$neg940686911;
    public static final o1.e_2 lambda$16743467;
    public static final o1.e_2 lambda$1857853967;
    public static final o1.e_2 lambda$1314575159;

    static {
        // The first argument equals the number in the field name, with "neg" meaning a minus sign.
        // Keep the two matched when adding an entry.
        lambda$136575180 = new o1.e_2(136575180, new ChatUiLambdas(13), false);
        lambda$neg1283054141 = new o1.e_2(-1283054141, new ChatUiLambdas(15), false);
        lambda$1321374062 = new o1.e_2(1321374062, new DebugButtonsLambda(17), false);
        lambda$42295101 = new o1.e_2(42295101, new DebugButtonsLambda(18), false);
        lambda$neg1865586894 = new o1.e_2(-1865586894, new DebugButtonsLambda(19), false);
        lambda$neg1172392970 = new o1.e_2(-1172392970, new DebugButtonsLambda(8), false);
        lambda$1773585890 = new o1.e_2(1773585890, new DebugButtonsLambda(9), false);
        lambda$651279787 = new o1.e_2(651279787, new DebugButtonsLambda(10), false);
        lambda$neg190565679 = new o1.e_2(-190565679, new DebugButtonsLambda(11), false);
        lambda$66941512 = new o1.e_2(66941512, new DebugButtonsLambda(12), false);
        lambda$neg2050180681 = new o1.e_2(-2050180681, new DebugButtonsLambda(13), false);
        // Index 14 appears for both ChatUiLambdas and DebugButtonsLambda. The index only selects a
        // body within its own class, so the two do not clash.
        lambda$neg940686911 = new o1.e_2(-940686911, new ChatUiLambdas(14), false);
        lambda$16743467 = new o1.e_2(16743467, new DebugButtonsLambda(14), false);
        lambda$1857853967 = new o1.e_2(1857853967, new DebugButtonsLambda(15), false);
        lambda$1314575159 = new o1.e_2(1314575159, new DebugButtonsLambda(16), false);
    }
}
