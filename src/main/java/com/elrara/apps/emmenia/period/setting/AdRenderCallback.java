/*
 * Shows the ad description view when the ad renders and hides it when rendering fails, for the
 * settings screen whose loadAd passes this callback.
 */
package com.elrara.apps.emmenia.period.setting;

import android.view.View;

import com.elrara.apps.dym.R;
import com.elrara.dsp.dtdsp.baseEntity.AbsAdEntity;
import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.DspAdViewRenderCallback;

class AdRenderCallback implements DspAdViewRenderCallback {
    
    final UserStateSettingActivity activity;
    
    AdRenderCallback(UserStateSettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRenderSucc(AbsAdEntity absNativeEntity) {
        // The cast assumes the rendered entity is native; any other AbsAdEntity subtype throws
        // ClassCastException here.
        showAd((AbsNativeEntity)absNativeEntity);
    }
    
    public void showAd(AbsNativeEntity absNativeEntity) {
        // The entity is not read; only the description view's visibility changes.
        activity.findViewById(R.id.setting_ic_desc_ad).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onRenderFail() {
        activity.findViewById(R.id.setting_ic_desc_ad).setVisibility(View.GONE);
    }
    
}
