/*
 * Serializable request body holding enabled, newEpisodes and reminderMinutes, compared and hashed
 * by value. One constructor serves kotlinx.serialization decoding and the other direct creation.
 */
package app.chat;

import kotlinx.serialization.Serializable;

@Serializable
public final class PreferencesRequest {
    /**
     * Gives PreferencesSerializer as this class's serializer.
     */
    public static final PreferencesSerializerCompanion Companion = new PreferencesSerializerCompanion();

    public final boolean enabled;

    public final boolean newEpisodes;

    public final int reminderMinutes;

    // Used by the generated serializer; all three fields are required
    public PreferencesRequest(int seenFields, int reminderMinutes, boolean enabled, boolean newEpisodes) {
        // seenFields is a bitmask of decoded fields, and 7 means all three bits are set. A mask of
        // 5 lacks bit 1, so the mask and the expected 7 go to no.a1.k with the serializer's
        // descriptor, and the constructor does not return normally.
        if (7 != (seenFields & 7)) {
            no.a1.k(seenFields, 7, PreferencesSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.enabled = enabled;
        this.newEpisodes = newEpisodes;
        this.reminderMinutes = reminderMinutes;
    }

    /**
     * No range check: any minutes value, including zero or negative, is stored as given.
     */
    public PreferencesRequest(int reminderMinutes, boolean enabled, boolean newEpisodes) {
        this.enabled = enabled;
        this.newEpisodes = newEpisodes;
        this.reminderMinutes = reminderMinutes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreferencesRequest)) {
            return false;
        }
        PreferencesRequest preferencesRequest = (PreferencesRequest) obj;
        // Two requests are equal only when all three fields match.
        if (this.enabled != preferencesRequest.enabled) {
            return false;
        }
        return this.newEpisodes == preferencesRequest.newEpisodes && this.reminderMinutes == preferencesRequest.reminderMinutes;
    }

    @Override
    public int hashCode() {
        // The hash starts from enabled's hash, mixes in newEpisodes through o0.c_2.h and adds the
        // hash of reminderMinutes, so equal requests hash alike.
        int result = Boolean.hashCode(this.enabled);
        int combineHash = o0.c_2.h(result * 31, 31, this.newEpisodes);
        return Integer.hashCode(this.reminderMinutes) + combineHash;
    }

    @Override
    public String toString() {
        // The minutes value and the closing parenthesis are handed to ab.e_2.j together with the
        // builder.
        return ab.e_2.j(new StringBuilder("PreferencesRequest(enabled=").append(this.enabled)
                .append(", newEpisodes=").append(this.newEpisodes)
                .append(", reminderMinutes="), this.reminderMinutes, ")");
    }
}
