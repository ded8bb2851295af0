/*
 * Value holding a status code, a message and an extra list. Two instances are equal when all three
 * fields match, and hashCode and toString are built from the same three fields.
 */
package app.player2;

import app.hash.HashHelper;
import app.text.BuilderUtil;

import java.util.ArrayList;

public final class SegmentResponseHeaders {
    public final ArrayList extra;
    public final String message;
    public final int status;

    public SegmentResponseHeaders(int status, String message, ArrayList extra) {
        this.status = status;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentResponseHeaders)) {
            return false;
        }
        SegmentResponseHeaders other = (SegmentResponseHeaders) obj;
        // message and extra must be non-null, since equals calls their methods directly and would
        // throw otherwise.
        if (this.status == other.status && this.message.equals(other.message) && this.extra.equals(other.extra)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines status times 31 with message through HashHelper and then adds the list's hash;
        // all three fields that decide equals feed the hash, so equal instances hash alike.
        return this.extra.hashCode() + HashHelper.combineHash(Integer.hashCode(this.status) * 31, 31, this.message);
    }

    @Override
    public final String toString() {
        return BuilderUtil.labeledBuilder(this.status, "SegmentResponseHeaders(status=", ", message=", this.message, ", extra=")
                .append(this.extra).append(")").toString();
    }
}
