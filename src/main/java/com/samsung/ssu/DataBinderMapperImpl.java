/*
 * Maps a data-binding layout to its generated binding class, so an inflated view can be turned
 * into a MainActivityBinding. The static layoutIdMap links one layout resource id to the internal
 * constant LAYOUT_MAINACTIVITY. b reads that entry, checks the root view's tag, splits the view
 * tree into three views and then builds, stores and starts the binding. collectDependencies adds
 * the base adapter mapper, so its bindings are searched as well.
 */
package com.samsung.ssu;

import F1.MainActivityBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_MAINACTIVITY = 1;

    /**
     * get returns 0 for any key not put here, and 0 means no layout. The map holds exactly one
     * entry, which the static block below fills.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(2131427343, LAYOUT_MAINACTIVITY);
    }

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding b(View view) {
        // The lookup uses the same constant key as the static block. It yields LAYOUT_MAINACTIVITY
        // while that entry is present; if the entry were removed it would yield 0 and the method
        // would return null.
        int localizedLayoutId = layoutIdMap.get(2131427343);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch(localizedLayoutId) {
                    case LAYOUT_MAINACTIVITY: {
                        // For this layout, any tag other than the expected string is rejected with
                        // an exception below rather than a null return.
                        if("layout/main_activity_0".equals(tag)) {
                            SparseIntArray viewsWithIds = MainActivityBinding.viewsWithIds;
                            // Three slots, read back below as the root layout (index 0), a
                            // TextView (index 1) and a ProgressBar (index 2).
                            Object[] bindings = new Object[3];
                            ViewDataBinding.o0(view, bindings, viewsWithIds, true);
                            TextView textView = (TextView) bindings[1];
                            ProgressBar progressBar = (ProgressBar) bindings[2];
                            MainActivityBinding binding = new MainActivityBinding(view, textView, progressBar);
                            // dirtyFlags is set to -1 (all bits set) while the binding is wired
                            // up. It is then replaced by 1 under a lock on the binding before p0
                            // is called.
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            // Stores the binding on the root view under a fixed key, so it can be
                            // looked up from the view later.
                            view.setTag(2131230856, binding);
                            synchronized(binding) {
                                binding.dirtyFlags = 1L;
                            }
                            binding.p0();
                            return binding;
                        }
                        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding c(View[] views) {
        // An empty array yields null. Otherwise only the first view's tag is checked, and a
        // missing tag is the one outcome other than a null result.
        if(views.length == 0) {
            return null;
        }
        if(layoutIdMap.get(2131427343) > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
