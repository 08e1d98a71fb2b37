package view;

/**
 * Adds nothing to ViewItem; all behaviour is inherited from it.
 */
public final class BasicViewItem extends ViewItem {
}
