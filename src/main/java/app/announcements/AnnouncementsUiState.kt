/*
 * Holds one immutable snapshot of the announcements screen, from the loading flags and the list to
 * the composer and a toast. It has value equality, so a state holder can tell when a new copy
 * differs. count is only a read-only alias of unreadCount and takes no part in equality or
 * hashing.
 */
package app.announcements

internal data class AnnouncementsUiState(val isLoading: Boolean, val isRefreshingStatus: Boolean, val announcements: List<Announcement>, val unreadCount: Int, val latestId: String?, val hasMore: Boolean, val isStaff: Boolean, val error: String?, val toast: String?, val composer: AnnouncementComposerState, val saving: Boolean) {
    /** The unread count under the name the home route reads. */
    val count: Int get() = unreadCount

    /**
     * Compares every constructor property after an identity shortcut. A property added to the
     * constructor must also be added here and in hashCode, or two states that differ only in it
     * would compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnouncementsUiState) return false
        if (isLoading != other.isLoading) return false
        if (isRefreshingStatus != other.isRefreshingStatus) return false
        if (announcements != other.announcements) return false
        if (unreadCount != other.unreadCount) return false
        if (latestId != other.latestId) return false
        if (hasMore != other.hasMore) return false
        if (isStaff != other.isStaff) return false
        if (error != other.error) return false
        if (toast != other.toast) return false
        if (composer != other.composer) return false
        return saving == other.saving
    }

    override fun hashCode(): Int {
        // Folds each property in with multiplier 31, and nulls contribute 0. For example, true
        // then false gives 1231*31+1237. Equal states give equal hashes, as equals requires.
        var h = isLoading.hashCode()
        h = h * 31 + isRefreshingStatus.hashCode()
        h = h * 31 + announcements.hashCode()
        h = h * 31 + unreadCount.hashCode()
        h = h * 31 + (latestId?.hashCode() ?: 0)
        h = h * 31 + hasMore.hashCode()
        h = h * 31 + isStaff.hashCode()
        h = h * 31 + (error?.hashCode() ?: 0)
        h = h * 31 + (toast?.hashCode() ?: 0)
        h = h * 31 + composer.hashCode()
        h = h * 31 + saving.hashCode()
        return h
    }
}
