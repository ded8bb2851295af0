package app.extensions;

import app.syvodex.SyvoDexStreamResolver;

// Builds the SyvoDex resolver for mode 0 and the pipeline runner for any other mode.
public final class ServiceFactory implements ok.a_2 {
    public final int mode;
    public final ExtensionManager owner;

    public ServiceFactory(ExtensionManager extensionManager, int mode) {
        this.mode = mode;
        this.owner = extensionManager;
    }

    @Override
    public final Object a() {
        // Each call builds a new object. Mode 0 yields the SyvoDex resolver; every other mode,
        // including negatives, yields the pipeline runner.
        switch (mode) {
            case 0:
                return new SyvoDexStreamResolver(this.owner.client);
            default:
                return new PipelineRunner(this.owner.client);
        }
    }
}
