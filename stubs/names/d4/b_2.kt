// d4.b_2(context, 6) -> androidx.biometric BiometricManager's DefaultInjector over the context (package-private in the library, so the join hands on the context and a8.y_2 builds the manager with BiometricManager.from).
package d4

import android.content.Context

fun b_2(context: Context, kind: Int): Context = context
