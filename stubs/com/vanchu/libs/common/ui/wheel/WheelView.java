// Stand-in for the outside wheel library's WheelView: shows the current item's text, and a
// vertical drag moves the current item by one for each row height dragged.
package com.vanchu.libs.common.ui.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {
    
    private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
    
    private WheelAdapter adapter;
    
    private int currentItem;
    
    private float dragStartY;
    
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
    
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }
    
    public WheelAdapter getAdapter() {
        return adapter;
    }
    
    public int getCurrentItem() {
        return currentItem;
    }
    
    /**
     * Keeps the index inside the adapter's items and tells the listeners when it changes.
     */
    public void setCurrentItem(int index) {
        if (adapter != null) {
            index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        }
        int old = currentItem;
        currentItem = index;
        if (adapter != null) {
            setText(adapter.getItem(currentItem));
        }
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(listeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }
    
    public void addChangingListener(OnWheelChangedListener listener) {
        listeners.add(listener);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = 40 * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int rows = (int)((dragStartY - event.getY()) / rowHeight);
                if (rows != 0) {
                    dragStartY -= rows * rowHeight;
                    setCurrentItem(currentItem + rows);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
    
}
