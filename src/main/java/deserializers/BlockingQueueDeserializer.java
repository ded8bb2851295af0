/*
 * Collection deserializer that yields an ArrayBlockingQueue. It reads the elements into an
 * ordinary collection first and then copies them into a queue sized to fit them exactly.
 */
package deserializers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ArrayBlockingQueue;

import binding.TypeDescriptor;
import binding.ValueDeserializer;

import context.DecodingContext;
import context.Instantiator;
import context.NullProvider;

import parser.ErrorCause;

import types.CollectionTypeDescriptor;

import typing.TypeHandler;

public final class BlockingQueueDeserializer extends BaseCollectionDeserializer {
   public BlockingQueueDeserializer(CollectionTypeDescriptor collectionType, ValueDeserializer valueDeserializer, TypeHandler typeHandler, Instantiator instantiator) {
      super(collectionType, valueDeserializer, typeHandler, instantiator);
   }

   public BlockingQueueDeserializer(TypeDescriptor containerType, ValueDeserializer valueDeserializer, TypeHandler typeHandler, Instantiator instantiator, ValueDeserializer delegateDeserializer, NullProvider nullProvider, Boolean unwrapSingle) {
      super(containerType, valueDeserializer, typeHandler, instantiator, delegateDeserializer, nullProvider, unwrapSingle);
   }

   @Override
   public final Collection deserializeInto(ErrorCause parser, DecodingContext context, Collection result) {
      Object collection = result;
      // Because createDefaultCollection gives null, a null `result` is staged in an ArrayList.
      if (result == null) {
         collection = new ArrayList();
      }

      collection = super.deserializeInto(parser, context, (Collection)collection);
      // A new queue is returned, not the collection that was passed in. Its capacity equals the
      // element count, so three elements give a full queue of capacity 3; an empty result uses
      // capacity 1, because ArrayBlockingQueue rejects capacities below 1.
      return (Collection)(((Collection)collection).isEmpty() ? new ArrayBlockingQueue(1, false) : new ArrayBlockingQueue(((Collection)collection).size(), false, (Collection)collection));
   }

   @Override
   public final Object deserializeWithType(ErrorCause parser, DecodingContext context, TypeHandler typeHandler) {
      return typeHandler.deserializeTyped(parser, context);
   }

   @Override
   public final Collection createDefaultCollection(DecodingContext context) {
      return null;
   }

   @Override
   public final BaseCollectionDeserializer withResolved(ValueDeserializer delegateDeserializer, ValueDeserializer valueDeserializer, TypeHandler typeHandler, NullProvider nullProvider, Boolean unwrapSingle) {
      // Keeps the container type and instantiator and swaps in the newly resolved settings.
      return new BlockingQueueDeserializer(this.containerType, valueDeserializer, typeHandler, this.instantiator, delegateDeserializer, nullProvider, unwrapSingle);
   }
}
