package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data binding runtime's mapper from a layout id to its binding class:
 * b(view, layoutId) binds one root, c(views, layoutId) several, a() lists the mappers this one
 * depends on.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    public List<DataBinderMapper> a() {
        return Collections.emptyList();
    }
}
