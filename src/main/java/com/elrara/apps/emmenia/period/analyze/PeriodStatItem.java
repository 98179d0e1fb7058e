package com.elrara.apps.emmenia.period.analyze;

/**
 * One analysis row: a start date (or the average's label), its cycle and its length in days.
 */
class PeriodStatItem {
    
    final String label;
    
    private final int cyclePeriod;
    
    private final int duration;
    
    PeriodStatItem(String label, int cyclePeriod, int duration) {
        this.label = label;
        this.cyclePeriod = cyclePeriod;
        this.duration = duration;
    }
    
    int getCyclePeriod() {
        return cyclePeriod;
    }
    
    int getDuration() {
        return duration;
    }
    
}
