/*
 * Data binding mapper for a module with no bound layouts of its own, which passes resolution on to
 * the base adapters mapper and the framework module's mapper. With layoutIds empty as initialised,
 * every lookup gives 0, so both getDataBinder overloads return null.
 */
package com.pelnoren.bkfire.club.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A positive id would only trigger the tag check, and no binding is created either way.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views != null && views.length != 0) {
            int localizedLayoutId = layoutIds.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null or unknown tags map to 0, as layoutIdsByName starts empty.
        if(tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIds.layoutIdsByName.get(tag);
            return tmpVal != null?tmpVal.intValue():0;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return BrIds.brNames.get(localId);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The data binding framework consults these dependencies for layouts that this mapper
        // cannot resolve.
        ArrayList<DataBinderMapper> list = new ArrayList<>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.pelnoren.bkfire.club.framework.DataBinderMapperImpl());
        return list;
    }

    public static final class LayoutIds {
        public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(0);

    }

    public static final class BrIds {
        public static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            // Binding names by id: 0 is "_all" and 1 is "contentPadding", and any other id gives
            // null from convertBrIdToString.
            brNames.put(0, "_all");
            brNames.put(1, "contentPadding");
        }
    }
}
