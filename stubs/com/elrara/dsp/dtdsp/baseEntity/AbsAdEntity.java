// Stand-in for the ad network's ad entity; the ad network is not rebuilt.
package com.elrara.dsp.dtdsp.baseEntity;

public abstract class AbsAdEntity {
}
