/*
 * A module object that holds only an integer kind; the registry takes two of these in its
 * constructor.
 */
package E0;

import app.di.ControllerFactory;

/**
 * A module instance handed to the injection registry; kind tells the modules apart.
 */
public class IndexedFactory extends ControllerFactory {
    public final int kind;

    public IndexedFactory(int kind) {
        this.kind = kind;
    }
}
