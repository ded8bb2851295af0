package net.jalvovia;

/**
 * Holds one of two ordered phase lists. The array order handed to the base class is the phase
 * order.
 */
public final class PipelinePhases extends bj.e_2 {
    public static final bj.h sendBefore;
    public static final bj.h sendState;
    public static final bj.h sendTransform;
    public static final bj.h sendRender;
    public static final bj.h sendPhase;
    public static final bj.h receiveBefore;
    public static final bj.h receiveState;
    public static final bj.h receiveMonitoring;
    public static final bj.h receiveEngine;
    public static final bj.h receivePhase;
    public final int variant;
    public final boolean valid;

    // Variant 1 uses the phases ending in "Receive", any other variant those ending in "Send".
    public PipelinePhases(int phaseVariant) {
        // The static block has run before any constructor, so neither array holds null entries.
        super(phaseVariant == 1 ? new bj.h[]{receiveBefore, receiveState, receiveMonitoring, receiveEngine, receivePhase} : new bj.h[]{sendBefore, sendState, sendTransform, sendRender, sendPhase});
        this.variant = phaseVariant;
        this.valid = true;
    }

    @Override
    public boolean d() {
        switch (this.variant) {
            case 0:
                return this.valid;
            default:
                return this.valid;
        }
    }

    static {
        // The send and receive lists use separate instances even where the names repeat, such as
        // "Before" and "State".
        sendBefore = new bj.h("Before", 0, false);
        sendState = new bj.h("State", 0, false);
        sendTransform = new bj.h("Transform", 0, false);
        sendRender = new bj.h("Render", 0, false);
        sendPhase = new bj.h("Send", 0, false);
        receiveBefore = new bj.h("Before", 0, false);
        receiveState = new bj.h("State", 0, false);
        receiveMonitoring = new bj.h("Monitoring", 0, false);
        receiveEngine = new bj.h("Engine", 0, false);
        receivePhase = new bj.h("Receive", 0, false);
    }
}
