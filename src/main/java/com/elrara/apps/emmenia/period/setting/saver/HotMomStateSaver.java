/*
 * Writes state 3 and the baby's birth time to the shared PeriodManager, turning milliseconds into
 * seconds by integer division by 1000, which drops any remainder.
 */
package com.elrara.apps.emmenia.period.setting.saver;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.PeriodCycleData;

/**
 * Saves state 3 and the baby's birth date.
 */
public class HotMomStateSaver {
    
    public void save(PeriodCycleData data) {
        PeriodManager manager = PeriodManager.getInstance();
        manager.setUserState(3);
        manager.setBabyBirthTime(data.getBabyBirthTime() / 1000);
    }
    
}
