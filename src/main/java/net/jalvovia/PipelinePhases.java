/*
 * A Ktor pipeline built with one of two fixed five-phase lists, a send list or a receive list,
 * chosen by the constructor's variant. The phases are static, so every instance of the same
 * variant shares the same phase objects. Development mode is always reported as true.
 */
package net.jalvovia;

import io.ktor.util.pipeline.PipelinePhase;

public final class PipelinePhases extends io.ktor.util.pipeline.Pipeline {
    public static final PipelinePhase sendBefore;
    public static final PipelinePhase sendState;
    public static final PipelinePhase sendTransform;
    public static final PipelinePhase sendRender;
    public static final PipelinePhase sendPhase;
    public static final PipelinePhase receiveBefore;
    public static final PipelinePhase receiveState;
    public static final PipelinePhase receiveMonitoring;
    public static final PipelinePhase receiveEngine;
    public static final PipelinePhase receivePhase;
    public final int variant;
    public final boolean valid;

    // Variant 1 uses the phases ending in "Receive", any other variant those ending in "Send".
    public PipelinePhases(int phaseVariant) {
        // Ktor runs the interceptors of these phases in the order listed, so this array order sets
        // the processing order.
        super(phaseVariant == 1 ? new PipelinePhase[]{receiveBefore, receiveState, receiveMonitoring, receiveEngine, receivePhase} : new PipelinePhase[]{sendBefore, sendState, sendTransform, sendRender, sendPhase});
        this.variant = phaseVariant;
        this.valid = true;
    }

    @Override
    public boolean getDevelopmentMode() {
        switch (this.variant) {
            case 0:
                return this.valid;
            default:
                return this.valid;
        }
    }

    static {
        // Send and receive phases are separate instances, even where their names repeat, such as
        // "Before" and "State".
        sendBefore = new PipelinePhase("Before");
        sendState = new PipelinePhase("State");
        sendTransform = new PipelinePhase("Transform");
        sendRender = new PipelinePhase("Render");
        sendPhase = new PipelinePhase("Send");
        receiveBefore = new PipelinePhase("Before");
        receiveState = new PipelinePhase("State");
        receiveMonitoring = new PipelinePhase("Monitoring");
        receiveEngine = new PipelinePhase("Engine");
        receivePhase = new PipelinePhase("Receive");
    }
}
