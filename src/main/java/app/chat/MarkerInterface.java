package app.chat;

/** Marker interface with no members. */
public interface MarkerInterface { }
