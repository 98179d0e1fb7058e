package com.elrara.apps.emmenia.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrara.apps.dym.R;

/**
 * A text button whose text turns grey (text3) while pressed and shows the layout's colour otherwise.
 */
public class ColorChangeButton extends TextView {
    
    public ColorChangeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
                new int[] { context.getResources().getColor(R.color.text3), getCurrentTextColor() }));
        setClickable(true);
    }
    
}
