package app.client

/**
 * The client a failed request was sent through.
 */
interface ClientContext
