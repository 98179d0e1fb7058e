package com.elrara.apps.emmenia.period.setting.saver;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.PeriodCycleData;

/**
 * Saves states 0 and 1. The last period comes after the length, which gives that period its end.
 */
public class NormalStateSaver {
    
    public void save(PeriodCycleData data) {
        PeriodManager manager = PeriodManager.getInstance();
        manager.setUserState(data.getUserState());
        manager.setPeriodDuration(data.getPeriodDuration());
        manager.setPeriodCircle(data.getPeriodCircle());
        manager.setLastPeriodTime(data.getLastPeriodTime() / 1000);
    }
    
}
