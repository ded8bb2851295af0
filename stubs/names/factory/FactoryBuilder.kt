// factory.FactoryBuilder hands on to lifecycle's InitializerViewModelFactoryBuilder (the int is R8's, unused).
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

/**
 * The int argument is ignored; InitializerViewModelFactoryBuilder takes no constructor argument.
 */
class FactoryBuilder(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    fun <T : ViewModel> addInitializer(modelClass: KClass<T>, initializer: CreationExtras.() -> T) =
        builder.addInitializer(modelClass, initializer)

    fun build(): ViewModelProvider.Factory = builder.build()
}
