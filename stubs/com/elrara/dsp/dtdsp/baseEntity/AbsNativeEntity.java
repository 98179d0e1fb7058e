// Stand-in for the ad network's native ad entity; the ad network is not rebuilt.
package com.elrara.dsp.dtdsp.baseEntity;

public abstract class AbsNativeEntity extends AbsAdEntity {
}
