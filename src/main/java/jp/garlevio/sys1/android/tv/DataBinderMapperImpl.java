/*
 * Routes a layout resource id and its inflated root view to the matching binding class for the
 * layouts actionbar_main, activity_main and activity_program_detail. The static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP once with each layout's local number. getDataBinder translates the id
 * through that table and checks the root view's tag before it constructs a binding.
 * collectDependencies names the base adapters mapper as the one other mapper to consult.
 */
package jp.garlevio.sys1.android.tv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import jp.garlevio.sys1.android.tv.databinding.ActionbarMainBindingImpl;
import jp.garlevio.sys1.android.tv.databinding.ActivityMainBindingImpl;
import jp.garlevio.sys1.android.tv.databinding.ActivityProgramDetailBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an id it does not hold, so
     * 0 means the layout is not one of these three.
     */
    private static final int LAYOUT_ACTIONBARMAIN = 1;

    private static final int LAYOUT_ACTIVITYMAIN = 2;

    private static final int LAYOUT_ACTIVITYPROGRAMDETAIL = 3;

    /**
     * Keyed by R.layout id and valued by the LAYOUT_ constants; it is written only in the static
     * block below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actionbar_main, LAYOUT_ACTIONBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_program_detail, LAYOUT_ACTIVITYPROGRAMDETAIL);
    }

    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // An id this table does not hold yields 0, skips the whole block and returns null rather
        // than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A root view with no tag cannot be matched to a layout variant, so this throws
            // instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_ACTIONBARMAIN: {
                    // Only the tag ending in _0 is accepted; any other tag for a known layout
                    // raises IllegalArgumentException that names the received value.
                    if("layout/actionbar_main_0".equals(tag)) {
                        return new ActionbarMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for actionbar_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPROGRAMDETAIL: {
                    if("layout/activity_program_detail_0".equals(tag)) {
                        return new ActivityProgramDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_program_detail is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array returns null before the lookup, so views[0] below is never out of range.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and for each of the three layouts a non-null
            // tag still falls through to return null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
