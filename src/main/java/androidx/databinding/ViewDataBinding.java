/*
 * The base class for generated bindings: a subclass fills an array of bound views with o0, and p0
 * rebinds by calling the subclass's executeBindings. The root view is fixed at construction.
 */
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated bindings: holds the root view and finds the bound views of a layout.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View root;

    protected ViewDataBinding(final View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Applies the pending changes to the views.
     */
    protected abstract void executeBindings();

    /**
     * Rebinds the views.
     */
    public void p0() {
        executeBindings();
    }

    /**
     * Walks the view tree from view and stores each bound view in bindings: a root tagged
     * "layout/name_N" and a view tagged "binding_N" go to index N, and an untagged view whose id is
     * in viewsWithIds goes to the index mapped there. A slot already filled is kept.
     */
    public static void o0(final View view, final Object[] bindings, final SparseIntArray viewsWithIds,
            final boolean isRoot) {
        final Object objTag = view.getTag();
        // A tag that is not a String is treated as no tag.
        final String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            // Only the digits after the last underscore count, so "layout/activity_main_0" gives 0
            // even though the name itself holds an underscore.
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            // The prefix is 8 characters long, so "binding_12" is parsed from index 8 and gives
            // 12.
            index = parseIndex(tag, BINDING_TAG_PREFIX.length());
        } else if (view.getId() > 0 && viewsWithIds != null) {
            // The id lookup applies only to views without a recognised tag and with a positive id;
            // an id absent from the map gives -1, which skips the view.
            index = viewsWithIds.get(view.getId(), -1);
        }
        // The caller must size bindings to cover every index in the layout, or an
        // ArrayIndexOutOfBoundsException is thrown here.
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        // The walk is depth-first in child order, so when two views claim one index, the first one
        // visited keeps it.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                o0(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * Returns the number that ends the tag from start, or -1 when the rest is not all digits.
     */
    private static int parseIndex(final String tag, final int start) {
        // start <= 0 rejects a tag with no underscore (lastIndexOf gives -1, plus 1 is 0). start
        // at the end of the tag rejects an empty number, as in "binding_".
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return -1;
            }
        }
        // A run of digits beyond int range makes parseInt throw NumberFormatException.
        return Integer.parseInt(tag.substring(start));
    }
}
