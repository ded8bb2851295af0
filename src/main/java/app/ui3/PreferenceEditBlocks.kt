package app.ui3

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A DataStore edit whose block is one of the app's R8-merged suspend lambda classes (e.g.
 * [app.chat.MediaActionLambda] with a preference-writing case): the block is run on the
 * preferences being edited, as DataStore's own [edit] runs a suspend lambda.
 */
suspend fun DataStore<Preferences>.edit(block: Function2<Any?, Any?, Any?>): Preferences =
    edit { prefs -> suspendCoroutineUninterceptedOrReturn<Any?> { cont -> block.invoke(prefs, cont) } }
