package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data binding runtime's base class, which no registry here serves, with the
 * members the generated bindings call.
 */
public abstract class ViewDataBinding {
    private final View mRoot;
    private final Runnable mRebind = this::executePendingBindings;
    public ViewDataBinding mContainingBinding;

    protected ViewDataBinding(View root, int localFieldCount) {
        mRoot = root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** An included binding leaves the rebind to the binding that contains it. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
        } else {
            mRoot.removeCallbacks(mRebind);
            mRoot.post(mRebind);
        }
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void unbind() {
        mRoot.removeCallbacks(mRebind);
    }

    /**
     * Puts each view at its index: the root by its tag "layout/name_N", a view by its tag
     * "binding_N" or by its id in viewsWithIds. An included layout's root, found by its own
     * "layout/" tag inside the view at an index that includes lists, gets its own binding.
     */
    protected static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (includes != null && index >= 0 && includes.layouts[index] != null
                    && child.getTag() instanceof String && ((String) child.getTag()).startsWith("layout/")) {
                String childTag = (String) child.getTag();
                String name = childTag.substring("layout/".length(), childTag.lastIndexOf('_'));
                String[] names = includes.layouts[index];
                for (int j = 0; j < names.length; j++) {
                    if (names[j].equals(name)) {
                        bindings[includes.indexes[index][j]] = DataBindingUtil.bind(child, includes.layoutIds[index][j]);
                        child = null;
                        break;
                    }
                }
            }
            if (child != null) {
                mapBindings(child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** By a view's index: the included layouts' names, their indexes and ids. */
    public static class IncludedLayouts {
        /** Room for the indexes of one layout's views. */
        private static final int SIZE = 32;

        public final String[][] layouts = new String[SIZE][];
        public final int[][] indexes = new int[SIZE][];
        public final int[][] layoutIds = new int[SIZE][];
    }
}
