package elements

import declarations.Declaration

/**
 * An element whose [holder] tells which declaration it belongs to.
 */
interface Container {
    fun holder(): Holder

    interface Holder {
        fun declaration(): Declaration?
    }
}
