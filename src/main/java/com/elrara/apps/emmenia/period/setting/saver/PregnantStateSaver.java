package com.elrara.apps.emmenia.period.setting.saver;

import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.setting.PeriodCycleData;

/**
 * Saves state 2. While pregnant, the pregnancy ends on the expected birth date.
 */
public class PregnantStateSaver {
    
    public void save(PeriodCycleData data) {
        PeriodManager manager = PeriodManager.getInstance();
        manager.setUserState(2);
        manager.setExpectedBirthTime(data.getExpectedBirthTime() / 1000);
        manager.setPregnancyEndTime(data.getExpectedBirthTime() / 1000);
    }
    
}
