package app.events

/** What listens to the player's events ([app.player2.PlayerStateHolder]); the code calls no member of it. */
interface PlayerEventListener
