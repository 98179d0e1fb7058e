/*
 * Supplies the list's footer row as a ListItem, inflating its layout once and reusing the given
 * view after that.
 */
package com.elrara.apps.emmenia.common.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrara.apps.dym.R;
import com.elrara.libs.common.list.ListItem;

/**
 * The row closing a list.
 */
public class CommonFooterItem implements ListItem {

    @Override
    public View getView(View convertView, ViewGroup parent) {
        // A non-null convertView is returned untouched because the footer has nothing to bind.
        // Inflating with attach set to false leaves adding the row to the list.
        return convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_common_list_footer, parent, false);
    }
}
