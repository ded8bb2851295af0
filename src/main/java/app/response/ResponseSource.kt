package app.response

/**
 * The response a request error was raised for.
 */
interface ResponseSource
