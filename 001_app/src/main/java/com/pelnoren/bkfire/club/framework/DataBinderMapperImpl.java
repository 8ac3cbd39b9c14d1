/*
 * Data binding mapper for the framework module, which knows one layout, base_layout_loading. A
 * layout resource id is first translated to a local id through layoutIds. getDataBinder then
 * checks the view's tag against "layout/base_layout_loading_0" and builds a
 * BaseLayoutLoadingBinding. getLayoutId goes the other way, from that tag string to the resource
 * id, and dependencies defer to the base adapters mapper.
 */
package com.pelnoren.bkfire.club.framework;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

import app.databinding.BaseLayoutLoadingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This is the local id for base_layout_loading, and it must be positive because lookups of
     * unknown layouts return 0.
     */
    private static final int LAYOUT_BASELAYOUTLOADING = 1;
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.base_layout_loading, LAYOUT_BASELAYOUTLOADING);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedId) {
        // Unregistered layout ids give 0 and fall through to return null, letting other mappers
        // try.
        int localId = layoutIds.get(localizedId);
        if(localId > 0) {
            Object tag = view.getTag();
            // A missing tag throws, and a tag other than the expected one throws
            // IllegalArgumentException naming the received tag.
            if(tag != null) {
                switch(localId) {
                    case LAYOUT_BASELAYOUTLOADING:
                        if("layout/base_layout_loading_0".equals(tag)) {
                            // Collects the layout's views into 2 slots, read back as the root
                            // ConstraintLayout at index 0 and the ProgressBar at index 1.
                            Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null, BaseLayoutLoadingBinding.viewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            ProgressBar bar = (ProgressBar) bindings[1];
                            BaseLayoutLoadingBinding binding = new BaseLayoutLoadingBinding(component, view, layout);
                            // Setting every dirty bit, clearing the root's tag and storing the
                            // binding as the view's root tag prepare the binding before
                            // invalidateAll requests a full rebind.
                            binding.dirtyFlags = -1L;
                            binding.rootLayout.setTag(null);
                            binding.setRootTag(view);
                            binding.invalidateAll();
                            return binding;
                        }
                        String message = "The tag for base_layout_loading is invalid. Received: " + tag;
                        throw new IllegalArgumentException(message);
                    default:
                        return null;
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }

    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedId) {
        // The multi-view overload binds nothing here: it returns null in every case except a
        // registered layout whose first view has no tag, which throws.
        if(views != null && views.length != 0) {
            int localId = layoutIds.get(localizedId);
            if(localId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {

                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        } else {
            // Only "layout/base_layout_loading_0" resolves, to R.layout.base_layout_loading; null
            // or any other tag gives 0.
            Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
            return tmpVal != null?tmpVal.intValue():0;
        }
    }

    @Override
    public final String convertBrIdToString(int id) {
        return BrIds.brNames.get(id);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(1);

        static {
            layoutIdsByName.put("layout/base_layout_loading_0", R.layout.base_layout_loading);
        }

    }

    public static final class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "contentPadding");
        }
    }
}
