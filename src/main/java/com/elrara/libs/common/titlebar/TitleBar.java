/*
 * Finds the back button with its icon and text, the title, the app-wall button and the right
 * button once, in the constructor, from the view it is given. Afterwards it only hands these views
 * out or attaches click listeners to them. A lookup gives null when the layout lacks that id, and
 * each cast requires the widget type shown.
 */
package com.elrara.libs.common.titlebar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.apps.dym.R;

/**
 * The title bar that a screen's layout includes (layout_title_bar), found on the decor view.
 */
public class TitleBar {
    
    private final View backButton;
    
    private final ImageView backIcon;
    
    private final TextView backText;
    
    private final TextView titleText;
    
    private final ImageView appWallButton;
    
    private final TextView rightButton;
    
    public TitleBar(View decorView) {
        backButton = decorView.findViewById(R.id.title_btn_back);
        backIcon = (ImageView)decorView.findViewById(R.id.title_img_back);
        backText = (TextView)decorView.findViewById(R.id.title_txt_back);
        titleText = (TextView)decorView.findViewById(R.id.title_txt_title);
        appWallButton = (ImageView)decorView.findViewById(R.id.title_btn_app_wall);
        rightButton = (TextView)decorView.findViewById(R.id.title_btn_right);
    }
    
    public View getBackButton() {
        return backButton;
    }
    
    public ImageView getBackIcon() {
        return backIcon;
    }
    
    public TextView getBackText() {
        return backText;
    }
    
    /**
     * The listener goes on the whole back button view, not on its icon or text alone.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }
    
    public TextView getTitleText() {
        return titleText;
    }
    
    /**
     * Returns the same view as getTitleText.
     */
    public TextView getTitleView() {
        return titleText;
    }
    
    public ImageView getAppWallButton() {
        return appWallButton;
    }
    
    public TextView getRightButton() {
        return rightButton;
    }
    
    /**
     * setOnClickListener holds one listener, so this replaces any listener set earlier.
     */
    public void setRightButtonListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }
    
}
