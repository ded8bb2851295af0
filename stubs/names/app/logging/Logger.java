// androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateExceptionForNullCheck (a failed checkPreconditionNotNull)
package app.logging;

public final class Logger {
    private Logger() {
    }

    public static Void error(String message) {
        return androidx.compose.ui.internal.InlineClassHelperKt.throwIllegalStateExceptionForNullCheck(message);
    }
}
