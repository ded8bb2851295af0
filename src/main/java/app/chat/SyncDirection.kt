package app.chat

/**
 * Which way a library sync with the ReAnime library runs; [value] is the `direction` the backend takes.
 * Import pulls the ReAnime library in, Export pushes this library out, Merge does both.
 */
enum class SyncDirection(val value: String) {
    Import("pull"),
    Export("push"),
    Merge("merge"),
}
