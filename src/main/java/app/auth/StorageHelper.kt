package app.auth

/**
 * The view model's session timer (`AuthViewModel.sessionTimer`). No file shows a member of it or
 * anything that reads it; it only has to exist for the view model's lifetime.
 */
class StorageHelper
