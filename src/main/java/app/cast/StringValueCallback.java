/*
 * Receives a value through Android's WebView ValueCallback and forwards a cleaned string to the
 * stored function. Values are dropped when null, the text "null", or 20 characters or shorter.
 */
package app.cast;

import android.webkit.ValueCallback;

public final class StringValueCallback implements ValueCallback {
    public final kotlin.jvm.functions.Function1 callback;

    public StringValueCallback(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String raw = (String) value;
        if (raw != null && !raw.equals("null") && raw.length() > 20) {
            String cleaned = ln.q_2.C1(raw, '"');
            // The text after C1 with the quote character is forwarded only when the R0 check on it
            // fails.
            if (!ln.q_2.R0(cleaned)) callback.invoke(cleaned);
        }
    }
}
