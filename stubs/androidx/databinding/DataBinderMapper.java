/* Stand-in for the data-binding runtime's mapper base class (not served here): maps layout ids to bindings. */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** Returns the binding for one root view, or null if the layout is unknown. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    /** Returns the binding for several root views, or null if the layout is unknown. */
    public abstract ViewDataBinding getDataBinder(View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
