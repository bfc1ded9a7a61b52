/*
 * Resolves data binding classes for layout ids but knows no layouts of its own. Each getDataBinder
 * returns null and getLayoutId returns 0, while collectDependencies names the base-adapters mapper
 * as the one further mapper to consult.
 */
package com.telleren.appbase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Lists the layouts whose root view must carry a tag; it is empty, so get returns 0 for every
     * id and the tag check below cannot throw.
     */
    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            switch (layoutId) {
                default:
                    return null;
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Only the first view's tag is checked, and a null or empty array skips the check.
        if (views != null && views.length != 0 && tagRequiredLayouts.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            switch (layoutId) {
                default:
                    return null;
            }
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one missing from layoutIds, maps to 0; for example getLayoutId("any")
        // returns 0 because the map is empty.
        if (tag == null) {
            return 0;
        } else {
            Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Id 0 gives "_all", and any id not put in names gives null.
        return IdNames.names.get(localizedId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class LayoutIdMap {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

        private LayoutIdMap() {
        }
    }

    private static class IdNames {
        static final SparseArray<String> names = new SparseArray<>(2);

        private IdNames() {
        }

        static {
            names.put(0, "_all");
        }
    }
}
