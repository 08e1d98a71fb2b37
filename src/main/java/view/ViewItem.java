package view;

/** Base of the view items; it carries no data of its own. */
public class ViewItem {
}
