package latest

/**
 * What the root hands the "latest" route (AppContent's field beside the announcements model). The latest-episodes
 * screen that reads it is in no file, so no member is read yet.
 */
class HomeListState
