/*
 * Value holding a parsed deep link: a web flag, a host, the path segments and a query map. equals
 * compares all four fields and hashCode combines them in the same order.
 */
package app.deeplink;

import java.util.ArrayList;
import java.util.Map;

public final class ParsedDeepLinkUrl {
    public final boolean isWeb;
    public final String host;
    public final ArrayList<String> segments;
    public final Object query;

    /**
     * The list and the map are stored as the references passed in, so changing them later also
     * changes this object's equality and hash.
     */
    public ParsedDeepLinkUrl(boolean isWeb, String host, ArrayList<String> segments, Map<String, String> query) {
        this.isWeb = isWeb;
        this.host = host;
        this.segments = segments;
        this.query = query;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedDeepLinkUrl)) {
            return false;
        }
        ParsedDeepLinkUrl other = (ParsedDeepLinkUrl) obj;
        // host, segments and query must be non-null here, because each is dereferenced and would
        // throw NullPointerException.
        return isWeb == other.isWeb && host.equals(other.host) && segments.equals(other.segments) && query.equals(other.query);
    }

    @Override
    public int hashCode() {
        // The fields are combined with multiplier 31 as ((isWeb hash * 31 + host) * 31 + segments)
        // * 31 + query, so equal objects get equal hashes.
        int r0 = (Boolean.hashCode(isWeb) * 31 + this.host.hashCode()) * 31;
        return (r0 + this.segments.hashCode()) * 31 + this.query.hashCode();
    }

    @Override
    public String toString() {
        return "ParsedDeepLinkUrl(isWeb=" + this.isWeb + ", host=" + this.host + ", segments=" + this.segments + ", query=" + this.query + ")";
    }
}
