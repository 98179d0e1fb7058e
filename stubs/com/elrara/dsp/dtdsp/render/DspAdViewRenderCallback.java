// Stand-in for the ad network's render callback; the ad network is not rebuilt.
package com.elrara.dsp.dtdsp.render;

import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;

public interface DspAdViewRenderCallback {
    
    void onRenderSucc(AbsAdEntity entity);
    
    void onRenderFail();
    
}
