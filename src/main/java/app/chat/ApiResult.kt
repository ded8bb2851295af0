package app.chat

/**
 * An event of the watch-together room socket (player state, episode change, members joining and
 * leaving, chat messages, errors); W2gEventReducer folds each into the room's UI state.
 */
abstract class ApiResult
