package app.call

/**
 * The details of the call a request error belongs to.
 */
interface CallDetail
