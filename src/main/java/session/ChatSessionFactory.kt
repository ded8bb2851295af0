package session

/**
 * The parsed source information of a composition group. Stack frames take it but do not keep it.
 */
class ChatSessionFactory
