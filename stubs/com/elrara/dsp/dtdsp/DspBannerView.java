// Stand-in for the ad network's banner view: an empty view that shows no ad.
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DspBannerView extends View {
    
    public DspBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void render(int adId) {
        setVisibility(GONE);
    }
    
}
