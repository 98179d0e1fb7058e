package com.elrara.libs.common.list;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a MultiTypeAdapter: it makes its row, or refills convertView, which is always a row
 * made by an item of the same class.
 */
public interface ListItem {
    
    View getView(View convertView, ViewGroup parent);
    
}
