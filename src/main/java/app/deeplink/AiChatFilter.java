/*
 * Marker filter whose shared INSTANCE is built with kind 8. Every AiChatFilter equals every other
 * one whatever its kind, and all of them share one fixed hash code and the text AiChat.
 */
package app.deeplink;

import app.base.IntentSource;

public final class AiChatFilter extends IntentSource {
    public static final AiChatFilter INSTANCE = new AiChatFilter(8);

    public AiChatFilter(int kind) {
        super(kind);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiChatFilter)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 516102374;
    }

    public String toString() {
        return "AiChat";
    }
}
