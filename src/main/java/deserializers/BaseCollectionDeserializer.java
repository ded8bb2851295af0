/*
 * Provides the shared array-reading loop for collection deserializers. Subclasses supply the empty
 * collection and a withResolved copy with resolved parts. deserialize creates a fresh collection
 * and fills it through deserializeInto, which reads each element with the value deserializer,
 * going through the type handler when one is set. Null elements go through the null provider, and
 * a value that is not an array is accepted only as an array of one.
 */
package deserializers;

import java.util.Collection;

import binding.DecodeFeature;
import binding.TypeDescriptor;
import binding.ValueDeserializer;

import context.DecodingContext;
import context.Instantiator;
import context.NullProvider;

import parser.ErrorCause;
import parser.TokenType;

import resolve.NullValueHandler;

import typing.TypeHandler;

/**
 * Reads a JSON array element by element into a collection.
 */
public abstract class BaseCollectionDeserializer extends BaseDeserializer {
    public final TypeDescriptor containerType;
    public final ValueDeserializer valueDeserializer;
    public final TypeHandler typeHandler;
    public final Instantiator instantiator;
    public final ValueDeserializer delegateDeserializer;
    public final NullProvider nullProvider;
    /**
     * Has three states: TRUE accepts a lone value as a one-element array, FALSE rejects it, and
     * null defers to the context's ACCEPT_SINGLE_VALUE_AS_ARRAY feature.
     */
    public final Boolean unwrapSingle;

    /**
     * Leaves the delegate, null provider and unwrapSingle null, so lone values follow the context
     * feature and null elements are added as null.
     */
    protected BaseCollectionDeserializer(TypeDescriptor containerType, ValueDeserializer valueDeserializer, TypeHandler typeHandler, Instantiator instantiator) {
        this(containerType, valueDeserializer, typeHandler, instantiator, null, null, null);
    }

    protected BaseCollectionDeserializer(TypeDescriptor containerType, ValueDeserializer valueDeserializer, TypeHandler typeHandler, Instantiator instantiator, ValueDeserializer delegateDeserializer, NullProvider nullProvider, Boolean unwrapSingle) {
        // The raw class of the container type becomes valueClass, which is the class named in
        // mismatch reports.
        super(containerType.rawClass);
        this.containerType = containerType;
        this.valueDeserializer = valueDeserializer;
        this.typeHandler = typeHandler;
        this.instantiator = instantiator;
        this.delegateDeserializer = delegateDeserializer;
        this.nullProvider = nullProvider;
        this.unwrapSingle = unwrapSingle;
    }

    public abstract Collection createDefaultCollection(DecodingContext context);

    /**
     * All fields are final, so changing a resolved part means building a new instance here.
     */
    public abstract BaseCollectionDeserializer withResolved(ValueDeserializer delegateDeserializer, ValueDeserializer valueDeserializer, TypeHandler typeHandler, NullProvider nullProvider, Boolean unwrapSingle);

    @Override
    public Object deserialize(ErrorCause parser, DecodingContext context) {
        return deserializeInto(parser, context, createDefaultCollection(context));
    }

    /**
     * Adds each array element to result. A single value stands for an array of one only when
     * unwrapSingle is TRUE, or null with the context feature enabled.
     */
    public Collection deserializeInto(ErrorCause parser, DecodingContext context, Collection result) {
        // Reads the parser's current token: START_ARRAY means a normal array follows, and anything
        // else is the single-value case.
        if (!parser.hasToken(TokenType.START_ARRAY)) {
            Boolean unwrap = this.unwrapSingle;
            if (unwrap == Boolean.TRUE || unwrap == null && context.isEnabled(DecodeFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)) {
                result.add(readElement(parser, context));
            } else {
                // reportInputMismatch always throws, so the return below is reached only after a
                // lone element was added.
                context.reportInputMismatch(this.valueClass, parser);
            }
            return result;
        }
        TokenType token;
        // Each nextToken moves to the first token of the next element; the loop stops at the
        // array's END_ARRAY.
        while ((token = parser.nextToken()) != TokenType.END_ARRAY) {
            // A null token means the input ended inside the array. The report throws, so the loop
            // cannot spin forever.
            if (token == null) {
                context.reportInputMismatch(this.valueClass, parser);
            }
            if (token == TokenType.VALUE_NULL) {
                // A skipping handler leaves the null out; without a handler the null is kept.
                if (this.nullProvider == NullValueHandler.skipper) {
                    continue;
                }
                // For [a, null, b], the result holds three items, the middle one being the
                // provider's value, or null when there is no provider.
                result.add(this.nullProvider != null ? this.nullProvider.getNullValue(context) : null);
            } else {
                result.add(readElement(parser, context));
            }
        }
        return result;
    }

    private Object readElement(ErrorCause parser, DecodingContext context) {
        // With a type handler, the element is read together with its type information rather than
        // as a plain value of the value deserializer's type.
        return this.typeHandler != null
                ? this.valueDeserializer.deserializeWithType(parser, context, this.typeHandler)
                : this.valueDeserializer.deserialize(parser, context);
    }
}
