/*
 * Puts two unrelated one-argument actions behind a single FunctionReferenceImpl of arity 1,
 * passing the given name and signature to its superclass. The NavHostController constructor stores
 * a caller-chosen variant, and for 0 or 1 invoke passes the String argument with the controller to
 * AppScreen.installExtensionFromDeeplink. The u0.k constructor fixes variant 2, which gives the
 * argument's matrix to the node's coordinates.
 */
package app.navigation2

import androidx.navigation.NavHostController
import b2.a
import s2.n
import s2.o
import u0.I
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference object for the extension deeplink installer and the text input node's localToScreen. */
class ExtensionDeeplinkHandler private constructor(
    private val variant: Int,
    private val target: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(1, kotlin.jvm.internal.k::class.java, name, signature, 0), Function1<Any?, Any?> {

    /**
     * Only 0 or 1 sends invoke to the deeplink branch; any other variant passed here reaches the
     * matrix branch instead.
     */
    constructor(navController: NavHostController, variant: Int) : this(
        variant,
        navController,
        "installExtensionFromDeeplink",
        "App\$lambda\$4\$installExtensionFromDeeplink(Landroidx/navigation/NavHostController;Ljava/lang/String;)V"
    )

    constructor(node: u0.k) : this(
        2,
        node,
        "localToScreen",
        "startInput\$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter\$LegacyPlatformTextInputNode;[F)V"
    )

    /**
     * Arguments are cast without checks: variants 0 and 1 need a String, and every other variant
     * needs a b2.i0_2, whose field a is used.
     */
    override fun invoke(argument: Any?): Any? {
        when (variant) {
            0 -> {
                val uri = argument as String
                AppScreen.installExtensionFromDeeplink(target as NavHostController, uri)
                return Unit
            }
            1 -> {
                val uri = argument as String
                AppScreen.installExtensionFromDeeplink(target as NavHostController, uri)
                return Unit
            }
            else -> {
                val matrix = (argument as b2.i0_2).a
                var coordinates = (target as u0.k).I.value as s2.v_2?
                if (coordinates != null) {
                    // Only attached coordinates can be mapped to the screen.
                    if (!coordinates.n()) {
                        coordinates = null
                    }
                    if (coordinates != null) {
                        coordinates.o(matrix)
                    }
                }
                return Unit
            }
        }
    }
}
