/*
 * Pending reference that carries a value and an insertion-ordered map of entries, which starts
 * empty; the accumulator argument is not stored.
 */
package deserializers;

import java.util.LinkedHashMap;

import collect.ReferenceAccumulator;

import context.UnresolvedReference;

import resolve.PendingReference;

public final class PropertyBackedDeserializer extends PendingReference {
   public final Object value;
   public final LinkedHashMap entries;

   public PropertyBackedDeserializer(ReferenceAccumulator accumulator, UnresolvedReference reference, Class valueType, Object value) {
      super(reference, valueType);
      this.entries = new LinkedHashMap();
      this.value = value;
   }
}
