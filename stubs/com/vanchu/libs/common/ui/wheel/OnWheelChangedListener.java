// Stand-in for the outside wheel library's change listener: told the old and new index.
package com.vanchu.libs.common.ui.wheel;

public interface OnWheelChangedListener {
    
    void onChanged(WheelView wheel, int oldValue, int newValue);
    
}
