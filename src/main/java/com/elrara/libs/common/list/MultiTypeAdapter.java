/*
 * Feeds a list of ListItems to a list view and lets each item build or refill its own row. An
 * item's view type is the position of its class in the given types array, so rows are recycled
 * only between items of the same class.
 */
package com.elrara.libs.common.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * A list adapter with one view type per item class given.
 */
public class MultiTypeAdapter<T extends ListItem> extends BaseAdapter {
    
    private final List<T> items;
    
    private final List<Class<?>> types;
    
    public MultiTypeAdapter(List<T> items, Class<?>[] types) {
        this.items = items;
        this.types = Arrays.asList(types);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public T getItem(int position) {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        return types.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // Every item's exact class must be in types: indexOf compares classes exactly, so a
        // subclass that is not listed gets -1.
        return types.indexOf(items.get(position).getClass());
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView, parent);
    }
    
}
