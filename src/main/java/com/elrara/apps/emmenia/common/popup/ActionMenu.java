/*
 * Builds a modal ListPopupWindow anchored to a view, with one row per MenuItem showing its title
 * as text and its icon on the left. The menu registers itself as the click handler, so a choice
 * first dismisses the popup and then reaches the caller's listener. Nothing appears until show is
 * called.
 */
package com.elrara.apps.emmenia.common.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.elrara.apps.dym.R;

import java.util.List;

/**
 * A list of items (icon and title) dropped under an anchor. A choice closes it and is passed to
 * the listener with its position.
 */
public class ActionMenu implements AdapterView.OnItemClickListener {

    private final ListPopupWindow popup;

    private final AdapterView.OnItemClickListener listener;

    public ActionMenu(Activity activity, View anchor, List<MenuItem> items,
            AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        popup = new ListPopupWindow(activity);
        popup.setAnchorView(anchor);
        popup.setModal(true);
        popup.setWidth(activity.getResources().getDimensionPixelSize(R.dimen.action_menu_width));
        // ArrayAdapter fills each row's text from MenuItem.toString, which is the title.
        // layout_action_menu_item must therefore be a TextView for the cast below.
        popup.setAdapter(new ArrayAdapter<MenuItem>(activity, R.layout.layout_action_menu_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                // Only the left drawable is set; a 0 in the other positions means no drawable
                // there.
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).iconRes, 0, 0, 0);
                return row;
            }
        });
        popup.setOnItemClickListener(this);
    }

    public void show() {
        popup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is closed before the listener runs, so the listener sees it already gone.
        popup.dismiss();
        listener.onItemClick(parent, view, position, id);
    }
}
