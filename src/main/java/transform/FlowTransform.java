package transform;

import selvaza.flow.SimStateSource;

/** A Single that reads the SIM state from the source on each subscription. */
public class FlowTransform extends f2.b {
    public FlowTransform(SimStateSource source) {
        super(source);
    }
}
