package app.extensions;

import kotlinx.serialization.KSerializer;

public final class RangeCompanion {
    /**
     * Returns SkipRangeSerializer.INSTANCE, so no new serializer is built per call.
     */
    public final KSerializer serializer() {
        return app.syvodex.SkipRangeSerializer.INSTANCE;
    }
}
