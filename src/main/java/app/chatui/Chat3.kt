package app.chatui

/** A chat screen value that a state holds (ValueSetter kind 16 stores it); no file reads a member of it. */
class Chat3
