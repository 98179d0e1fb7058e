// Stand-in for the outside wheel library's adapter: a count and the text of item i.
package com.vanchu.libs.common.ui.wheel;

public interface WheelAdapter {
    
    int getItemsCount();
    
    String getItem(int index);
    
}
