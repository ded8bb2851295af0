/*
 * Pairs a probed content length with a flag for whether the source is a direct MP4. Equality and
 * hashing use both fields.
 */
package app.download;

public final class DirectMp4Probe {
    public final long contentLength;
    public final boolean isDirectMp4;

    public DirectMp4Probe(long contentLength, boolean isDirectMp4) {
        this.isDirectMp4 = isDirectMp4;
        this.contentLength = contentLength;
    }

    public final long getContentLength() {
        return this.contentLength;
    }

    public final boolean isDirectMp4() {
        return this.isDirectMp4;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectMp4Probe)) {
            return false;
        }
        DirectMp4Probe probe = (DirectMp4Probe) obj;
        return this.isDirectMp4 == probe.isDirectMp4 && this.contentLength == probe.contentLength;
    }

    public final int hashCode() {
        // For example, length 100 with true gives 100 + 1231 * 31 = 38261. Both fields feed equals
        // and this hash, so equal probes always hash the same.
        return Long.hashCode(this.contentLength) + (Boolean.hashCode(this.isDirectMp4) * 31);
    }

    public final String toString() {
        return "DirectMp4Probe(isDirectMp4=" + this.isDirectMp4 + ", contentLength=" + this.contentLength + ")";
    }
}
