/*
 * Shared base for array deserializers that settles per-property options once, then builds, merges
 * and unwraps arrays. createContextual reads the single-value-as-array override and the content
 * null rule, and returns itself when nothing changes or else a copy from withResolvedSettings.
 * Subclasses supply the empty array, how non-array input is read and how two arrays are combined.
 */
package deserializers;

import java.lang.reflect.Array;
import java.util.Objects;

import binding.DecodeConfig;
import binding.DecodeFeature;
import binding.Property;
import binding.TypeDescriptor;
import binding.ValueDeserializer;

import context.ContextualResolver;
import context.DecodingContext;
import context.NullProvider;

import format.FormatFeature;
import format.FormatSettings;
import format.NullHandling;

import parser.ErrorCause;
import parser.TokenType;

import resolve.NullValueHandler;

import typing.TypeHandler;

public abstract class ArrayDeserializerBase extends BaseDeserializer implements ContextualResolver {
   public static final int baseIndex;
   /**
    * Filled lazily by getEmptyValue and transient, so it is rebuilt instead of being serialized.
    */
   public transient Object emptyValue;
   public final NullProvider nullProvider;
   /**
    * Tri-state: TRUE or FALSE come from a format override, and null defers to the context's
    * ACCEPT_SINGLE_VALUE_AS_ARRAY feature.
    */
   public final Boolean unwrapSingle;

   public ArrayDeserializerBase(Class valueClass) {
      super(valueClass);
      this.unwrapSingle = null;
      this.nullProvider = null;
   }

   /**
    * Copies only the value class from `base`; the empty-value cache starts out empty again.
    */
   public ArrayDeserializerBase(ArrayDeserializerBase base, NullProvider nullProvider, Boolean unwrapSingle) {
      super(base.valueClass);
      this.unwrapSingle = unwrapSingle;
      this.nullProvider = nullProvider;
   }

   public abstract Object createEmptyValue();

   @Override
   public final ValueDeserializer createContextual(DecodingContext context, Property property) {
      Class valueClass = this.valueClass;
      FormatSettings format = BaseDeserializer.findFormatOverrides(context, property, valueClass);
      NullValueHandler nullHandler = null;
      Boolean unwrap;
      if (format != null) {
         // Stays null when no format override exists, which keeps the decision with the context
         // feature.
         unwrap = format.getFeature(FormatFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
      } else {
         unwrap = null;
      }

      NullHandling nulls;
      if (property != null) {
         nulls = property.metadata().contentNulls;
      } else {
         // With no property, the override object is only null-checked and content nulls fall back
         // to DEFAULT.
         context.config.overrides.getClass();
         nulls = NullHandling.DEFAULT;
      }

      // SKIP shares one skipper instance and FAIL builds a handler naming the property, or with a
      // null name and the array's component type when there is no property; any other setting
      // leaves the handler null.
      if (nulls == NullHandling.SKIP) {
         nullHandler = NullValueHandler.skipper;
      } else if (nulls == NullHandling.FAIL) {
         if (property == null) {
            TypeDescriptor componentType = context.constructType(valueClass.getComponentType());
            nullHandler = new NullValueHandler(null, componentType);
         } else {
            TypeDescriptor contentType = property.getType().contentType();
            nullHandler = new NullValueHandler(property.fullName(), contentType);
         }
      }

      // The handlers are compared by identity, and a FAIL handler is new on every call, so the
      // FAIL path always builds a fresh deserializer.
      if (Objects.equals(unwrap, this.unwrapSingle) && nullHandler == this.nullProvider) {
         return this;
      }

      return this.withResolvedSettings(nullHandler, unwrap);
   }

   @Override
   public final Object deserializeAndMerge(ErrorCause parser, DecodingContext context, Object intoValue) {
      Object result = this.deserialize(parser, context);
      // Merges only into an existing array that has elements; a null or length-0 target, for
      // example, simply gets the freshly read array.
      return intoValue != null && Array.getLength(intoValue) != 0 ? this.mergeArrays(intoValue, result) : result;
   }

   public final Object deserializeUnwrapped(ErrorCause parser, DecodingContext context) {
      if (!parser.hasToken(TokenType.VALUE_STRING)) {
         Boolean single = Boolean.TRUE;
         Boolean unwrap = this.unwrapSingle;
         // A non-string token is wrapped as a one-element array when `unwrapSingle` is TRUE, or
         // when it is null and the context enables the feature; string tokens go to
         // deserializeFromString instead.
         if (unwrap == single || unwrap == null && context.isEnabled(DecodeFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY)) {
            return this.deserializeNonArray(parser, context);
         } else {
            context.reportInputMismatch(this.valueClass, parser);
            throw null;
         }
      } else {
         return this.deserializeFromString(parser, context);
      }
   }

   @Override
   public final Object deserializeWithType(ErrorCause parser, DecodingContext context, TypeHandler typeHandler) {
      return typeHandler.deserializeTyped(parser, context);
   }

   public abstract Object deserializeNonArray(ErrorCause parser, DecodingContext context);

   @Override
   public final int getEmptyAccessPattern() {
      return 2;
   }

   @Override
   public final Object getEmptyValue(DecodingContext context) {
      // The first call creates the empty array and caches it, and later calls return that same
      // instance.
      Object cached = this.emptyValue;
      Object value = cached;
      if (cached == null) {
         value = this.createEmptyValue();
         this.emptyValue = value;
      }

      return value;
   }

   @Override
   public int getNullAccessPattern() {
      return 1;
   }

   public abstract Object mergeArrays(Object existing, Object added);

   @Override
   public final Boolean supportsUpdate(DecodeConfig config) {
      // Always claims update support, which pairs with deserializeAndMerge above.
      return Boolean.TRUE;
   }

   public abstract ArrayDeserializerBase withResolvedSettings(NullProvider nullProvider, Boolean unwrapSingle);

   static {
      baseIndex = 0;
   }
}
