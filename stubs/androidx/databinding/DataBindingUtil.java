/* Stand-in for the data-binding runtime's DataBindingUtil (not served here): sets an activity's layout and binds it. */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        DataBinderMapper appMapper = getMapper(activity);
        ViewDataBinding binding = appMapper.getDataBinder(root, layoutId);
        if (binding == null) {
            for (DataBinderMapper dependency : appMapper.collectDependencies()) {
                binding = dependency.getDataBinder(root, layoutId);
                if (binding != null) {
                    break;
                }
            }
        }
        if (binding == null) {
            throw new IllegalStateException("No binding found for layout id " + layoutId);
        }
        return (T) binding;
    }

    private static synchronized DataBinderMapper getMapper(Activity activity) {
        if (mapper == null) {
            String name = activity.getPackageName() + ".DataBinderMapperImpl";
            try {
                Class<?> type = Class.forName(name, true, activity.getClassLoader());
                mapper = (DataBinderMapper) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }
        return mapper;
    }
}
