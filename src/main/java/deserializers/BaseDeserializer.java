package deserializers;

import binding.Property;
import binding.ValueDeserializer;

import context.DecodingContext;

import format.FormatSettings;

import parser.ErrorCause;

/**
 * A deserializer for values of one class.
 */
public abstract class BaseDeserializer extends ValueDeserializer {
    public final Class valueClass;

    protected BaseDeserializer(Class valueClass) {
        this.valueClass = valueClass;
    }

    /**
     * The format settings of the property, or null without a property or settings.
     */
    public static FormatSettings findFormatOverrides(DecodingContext context, Property property, Class valueClass) {
        return property != null ? property.format : null;
    }

    /**
     * A string where another value is expected: reported as a mismatch.
     */
    public Object deserializeFromString(ErrorCause parser, DecodingContext context) {
        context.reportInputMismatch(this.valueClass, parser);
        return null;
    }
}
