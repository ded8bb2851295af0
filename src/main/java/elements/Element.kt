package elements

/**
 * One element of a declaration tree.
 */
interface Element : Container
