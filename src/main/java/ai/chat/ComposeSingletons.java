package ai.chat;

import app.player2.ScreenContentRenderer;

/**
 * Three shared instances, built once when the class loads and reused by every caller.
 */
public abstract class ComposeSingletons {

    public static final o1.e_2 firstLambda = new o1.e_2(1145471814, new ScreenContentRenderer(7), false);

    public static final o1.e_2 secondLambda = new o1.e_2(1421062255, new ScreenContentRenderer(8), false);

    public static final o1.e_2 thirdLambda = new o1.e_2(-1260068332, new ScreenContentRenderer(9), false);
}
