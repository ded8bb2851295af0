package app.chat

/**
 * One piece of a streamed AI chat reply: a text chunk, an anime card, or the final done event.
 */
abstract class ChatEvent
