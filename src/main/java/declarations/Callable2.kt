package declarations

/**
 * A callable declaration: a function, or an accessor whose parent is a [Property].
 */
interface Callable2 : Declaration
