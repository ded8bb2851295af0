package declarations

/**
 * A property declaration.
 */
interface Property : Declaration
