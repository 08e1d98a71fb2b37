package view;

import I.D_2;

/**
 * Adds nothing to D_2; all behaviour is inherited from it.
 */
public final class BasicViewItem extends D_2 {
}
