package com.elrara.apps.emmenia.common.popup;

/**
 * One entry of an ActionMenu: an icon and a title.
 */
public class MenuItem {

    final int iconRes;

    final String title;

    public MenuItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    /** The title, which the menu's rows show. */
    @Override
    public String toString() {
        return title;
    }
}
