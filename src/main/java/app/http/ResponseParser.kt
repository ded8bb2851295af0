package app.http

/**
 * The format a response's text is parsed with; a [HttpResponseWrapper] keeps the one its request
 * named, or null.
 */
interface ResponseParser
