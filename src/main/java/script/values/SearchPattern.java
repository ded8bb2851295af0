/*
 * Base for patterns that carry an optional Integer start and a label. Subclasses implement match
 * over the range start to end of a character sequence and return an ErrorMessage.
 */
package script.values;

public abstract class SearchPattern {
    public final Integer start;
    public final String label;

    public SearchPattern(Integer start, String label) {
        this.start = start;
        this.label = label;
    }

    public Integer getStart() {
        return start;
    }

    // Returns the error describing why matching failed.
    public abstract ErrorMessage match(Object call, CharSequence s, int start, int end);
}
