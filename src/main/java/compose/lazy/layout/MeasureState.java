/*
 * Mutable holder for a LayoutSlot's latest CodecAdapter result, constraints and scroll offset;
 * constraints start from ConstraintsFactory.create(0, 0, 15).
 */
package compose.lazy.layout;

import arrange.LayoutSlot;
import app.codec.CodecAdapter;
import units.ConstraintsFactory;

public final class MeasureState {
    public final LayoutSlot frame;
    public CodecAdapter result;
    public long constraints;
    public float scrollOffset;

    public MeasureState(LayoutSlot frame) {
        this.frame = frame;
        this.constraints = ConstraintsFactory.create(0, 0, 15);
    }
}
