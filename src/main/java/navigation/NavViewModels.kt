/*
 * Shared factory that creates NavControllerViewModel instances through one registered initializer.
 */
package navigation

import factory.FactoryBuilder

object NavViewModels {
    @JvmField
    val viewModelFactory = FactoryBuilder(0).run {
        addInitializer(
            modelClass = NavControllerViewModel::class,
            initializer = { NavControllerViewModel() }
        )
        build()
    }
}
