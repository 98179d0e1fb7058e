package com.elrara.apps.emmenia.period.model;

/**
 * A period from its start day to its end day, both counted.
 */
public class VPeriod {
    
    private final VDate startDate;
    
    private final VDate endDate;
    
    private final int cyclePeriod;
    
    final boolean recorded;
    
    VPeriod(VDate startDate, VDate endDate, int cyclePeriod, boolean recorded) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.cyclePeriod = cyclePeriod;
        this.recorded = recorded;
    }
    
    public VDate getStartDate() {
        return startDate;
    }
    
    public VDate getEndDate() {
        return endDate;
    }
    
    /**
     * Days from start to end, both counted.
     */
    public int getDuration() {
        return VDate.daysBetween(startDate, endDate) + 1;
    }
    
    /**
     * Days from this start to the next recorded start; for the latest, the cycle setting.
     */
    public int getCyclePeriod() {
        return cyclePeriod;
    }
    
}
