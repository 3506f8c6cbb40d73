/*
 * Data-binding lookup for the app's nine layouts. A static table gives each layout resource id an
 * index from 1 to 9. getDataBinder uses that index to choose a case and builds the generated
 * binding only when the root view's tag is "layout/<name>_0". Layouts missing from the table give
 * null, and collectDependencies supplies the library's base-adapter mapper as the one other
 * mapper.
 */
package com.selnedex.photoblendeffect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityCropBindingImpl;
import databinding.ActivityMainBindingImpl;
import databinding.ActivitySplashBindingImpl;
import databinding.DownloadGridBindingImpl;
import databinding.FrameListItemBindingImpl;
import databinding.LoaderBindingImpl;
import databinding.NativeDialogBindingImpl;
import databinding.PagerScreenBindingImpl;
import databinding.StartNewBindingImpl;

/**
 * Maps layout resource ids to their generated binding classes. To add a layout, register it with
 * the next index below and add a matching case in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * SparseIntArray.get returns 0 for a missing key, so indexes start at 1 and 0 means the layout
     * is not registered.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

    static {
        layoutIdMap.put(R.layout.activity_crop, 1);
        layoutIdMap.put(R.layout.activity_main, 2);
        layoutIdMap.put(R.layout.activity_splash, 3);
        layoutIdMap.put(R.layout.download_grid, 4);
        layoutIdMap.put(R.layout.frame_list_item, 5);
        layoutIdMap.put(R.layout.loader, 6);
        layoutIdMap.put(R.layout.native_dialog, 7);
        layoutIdMap.put(R.layout.activity_result, 8);
        layoutIdMap.put(R.layout.start_new, 9);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        // For a layout missing from the table this is 0, which skips the switch and falls through
        // to return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag fails here before any case is tried,
            // with a RuntimeException rather than IllegalArgumentException.
            if (tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the "_0" tag for this layout is accepted; any other tag, including one
                    // from a different layout, throws IllegalArgumentException.
                    if ("layout/activity_crop_0".equals(tag)) {
                        return new ActivityCropBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/download_grid_0".equals(tag)) {
                        return new DownloadGridBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for download_grid is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/frame_list_item_0".equals(tag)) {
                        return new FrameListItemBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for frame_list_item is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/loader_0".equals(tag)) {
                        return new LoaderBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for loader is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/native_dialog_0".equals(tag)) {
                        return new NativeDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for native_dialog is invalid. Received: " + tag);
                }
                case 8: {
                    // Index 8 is registered for the activity_result layout, and this case builds
                    // PagerScreenBindingImpl for it.
                    if ("layout/activity_result_0".equals(tag)) {
                        return new PagerScreenBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/start_new_0".equals(tag)) {
                        return new StartNewBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for start_new is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from the table; a registered layout either returns a
        // binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array gives null before any lookup.
        if (views.length == 0) {
            return null;
        }
        // For a registered layout only the first view's tag is checked, and the method throws only
        // when that tag is missing; every other path ends in null, so no binding is built from a
        // view array.
        if (layoutIdMap.get(layoutId) > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
