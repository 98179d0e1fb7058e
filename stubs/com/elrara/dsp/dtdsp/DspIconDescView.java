// Stand-in for the ad network's icon-and-text ad view: it shows no ad and reports the render as
// failed.
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elrara.dsp.dtdsp.render.DspAdViewRenderCallback;

public class DspIconDescView extends View {
    
    public DspIconDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void render(int adId, DspAdViewRenderCallback callback) {
        callback.onRenderFail();
    }
    
}
