package parser

/**
 * The token stream a deserializer reads from.
 */
interface ErrorCause {
    fun currentToken(): TokenType?

    fun nextToken(): TokenType?

    fun hasToken(type: TokenType): Boolean = currentToken() == type
}
