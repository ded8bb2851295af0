// migrations.runMigrations hands on to androidx.datastore.core.DataMigrationInitializer.Companion.runMigrations (private).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")
package migrations

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.InitializerApi
import store.callPrivateSuspend

suspend fun runMigrations(migrations: List<DataMigration<Any?>>, api: InitializerApi<Any?>) {
    callPrivateSuspend(DataMigrationInitializer.Companion::class.java, "access\$runMigrations", DataMigrationInitializer.Companion, migrations, api)
}
