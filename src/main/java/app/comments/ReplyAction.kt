/*
 * Packs many small builder actions and one comment-model update into a single Function1 whose
 * behaviour is chosen by kind. Kind 0 treats the argument as a CommentUiModel and returns the
 * result of copy with replyText set to text. Every other kind, including any value outside 0 to
 * 28, treats it as a FunctionBuilder, makes a fixed sequence of parameter, returns, returnsType or
 * mustUseReturnValue calls that all reuse the same text, and returns Unit2.value. ReplyHandler
 * creates kind 0 instances to update a reply's text through FontResult.updateReply.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.comments

import app.builder.FunctionBuilder
import app.builder.Modifier
import app.builder.Modifiers
import app.builder.parameter
import app.builder.returns
import app.builder.returnsType
import app.core.Unit2
import app.types.ValueType
import app.core.value

/**
 * text is the only data the branches use: the new reply text for kind 0, otherwise the string
 * handed to every parameter and returns call.
 */
class ReplyAction(val text: String, val kind: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The argument type must match kind: a FunctionBuilder passed with kind 0, or a CommentUiModel
     * passed with any other kind, makes the cast throw ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        // Only the kind 0 branch yields its value through this return when; every other branch
        // leaves invoke early with an explicit return of Unit2.value.
        return when (kind) {
            0 -> {
                val it = arg as CommentUiModel
                it.copy(replyText = text)
            }
            1 -> {
                val builder = arg as FunctionBuilder
                // The size of the modifier array varies by kind: two standard entries here, while
                // kinds 12 and 16 pass three and four in a single parameter call.
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.standard))
                return Unit2.value
            }
            2 -> {
                val builder = arg as FunctionBuilder
                // Kinds 2, 3, 6, 7 and 26 each make this same single call, so editing one of those
                // branches leaves the others unchanged.
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            3 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            4 -> {
                val builder = arg as FunctionBuilder
                // Kinds 4, 5, 8 and 9 make only this returns call, with no parameter call and no
                // mustUseReturnValue.
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            5 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            6 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            7 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            8 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            9 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            10 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                // mustUseReturnValue is called after returns in every kind that uses it: 10, 11,
                // 20, 21 and 27.
                builder.mustUseReturnValue()
                return Unit2.value
            }
            11 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                builder.mustUseReturnValue()
                return Unit2.value
            }
            12 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.standard, Modifiers.standard))
                return Unit2.value
            }
            13 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                // Kinds 13, 14, 17 and 19 share this shape: for example, ReplyAction("x", 13)
                // makes two parameter calls with "x" and one standard modifier each, then
                // returns("x", Modifiers.forReturn), and gives back Unit2.value.
                builder.returns(text, Modifiers.forReturn)
                return Unit2.value
            }
            14 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returns(text, Modifiers.forReturn)
                return Unit2.value
            }
            15 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                // The result type is set with returnsType(ValueType.BOOLEAN) instead of returns,
                // so text is not passed for the return; kinds 18, 24 and 25 do the same after one
                // or two parameter calls.
                builder.returnsType(ValueType.BOOLEAN)
                return Unit2.value
            }
            16 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.standard, Modifiers.standard, Modifiers.standard))
                return Unit2.value
            }
            17 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returns(text, Modifiers.forReturn)
                return Unit2.value
            }
            18 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.standard))
                builder.returnsType(ValueType.BOOLEAN)
                return Unit2.value
            }
            19 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returns(text, Modifiers.forReturn)
                return Unit2.value
            }
            20 -> {
                val builder = arg as FunctionBuilder
                // Kinds 20, 21 and 22 are the only ones that pass Modifiers.additional, either
                // alone or after a standard entry.
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.additional))
                builder.mustUseReturnValue()
                return Unit2.value
            }
            21 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.additional))
                builder.mustUseReturnValue()
                return Unit2.value
            }
            22 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.additional))
                return Unit2.value
            }
            23 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.forReturn))
                return Unit2.value
            }
            24 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returnsType(ValueType.BOOLEAN)
                return Unit2.value
            }
            25 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returnsType(ValueType.BOOLEAN)
                return Unit2.value
            }
            26 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            27 -> {
                val builder = arg as FunctionBuilder
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard, Modifiers.standard))
                builder.mustUseReturnValue()
                return Unit2.value
            }
            28 -> {
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
            else -> {
                // Any kind not listed above, negative values included, lands here: one parameter
                // call and one returns call, each with a single standard modifier.
                val builder = arg as FunctionBuilder
                builder.parameter(text, arrayOf<Modifier>(Modifiers.standard))
                builder.returns(text, arrayOf<Modifier>(Modifiers.standard))
                return Unit2.value
            }
        }
    }
}
