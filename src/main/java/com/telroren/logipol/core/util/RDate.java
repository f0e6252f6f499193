/*
 * Represents a day/hour/minute offset or time of day and applies it to java.util.Date values
 * through a Calendar in the default time zone. For each field, the strategy bit mask decides
 * whether adjust adds the stored amount or sets the field to it, and the op mask passed to adjust
 * chooses which fields are touched. delta turns the gap between two RDate or two Date values into
 * days, hours and minutes, and the static comparator orders by day, then hour, then minute.
 */
package com.telroren.logipol.core.util;

import java.util.Comparator;

public class RDate {

    /**
     * Sorts null before any RDate; norm keeps only the sign of each difference, giving -1, 0 or 1.
     */
    public static final Comparator defaultComparator = new Comparator() {
            private final int norm(int val) {
                if (val < 0) return -1;
                else if (val > 0) return 1;
                else return 0;
            }
            public int compare(Object o1, Object o2) {
                RDate d1 = (RDate)o1;
                RDate d2 = (RDate)o2;
                if (d1==d2) return 0;
                if (d1==null) return -1;
                if (d2==null) return 1;
                if (d1.day==d2.day) {
                    if (d1.hour==d2.hour) {
                        if (d1.minute==d2.minute) {
                            return 0;
                        } else {
                            return norm(d1.minute-d2.minute);
                        }
                    } else {
                        return norm(d1.hour-d2.hour);
                    }
                } else {
                        return norm(d1.day-d2.day);
                }
            }
        };
        
        
    /**
     * Field selectors for the op argument of adjust, combined with OR; for example DAY|MINUTE is
     * 10.
     */
    public final static int DAY    =  2;
    public final static int HOUR   =  4;
    public final static int MINUTE =  8;

	public static final int ADD_DAY_OF_YEAR  =  2;
	public static final int SET_DAY_OF_YEAR  =  4;
	public static final int ADD_HOUR_OF_DAY  =  8;
	public static final int SET_HOUR_OF_DAY  = 16;
	public static final int ADD_MINUTE       = 32;
	public static final int SET_MINUTE       = 64;

    /**
     * By default days are added while hour and minute are set, so adjusting 10 May 08:15 by
     * RDate(1,9,30) gives 11 May 09:30 with the seconds unchanged.
     */
    int strategy = ADD_DAY_OF_YEAR | SET_HOUR_OF_DAY | SET_MINUTE;
    int hour;
    int minute;
    int day;

    static long msPerSec = 1000;
    static long msPerMin = msPerSec * 60;
    static long msPerOra = msPerMin * 60;
    static long msPerDay = msPerOra * 24;

    static long minPerOra = 60;
    static long minPerDay = minPerOra * 24;
    
    public RDate() {
        this(0,0,0);
    }
    public RDate(int day,int hour, int minute) {
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
    public int getStrategy() {
        return strategy;
    }
    /**
     * La strategie de copie de l'heure et des minutes
     * avec la donnée fourni dans la date ou l'objet temporel fourni 
     * en parametre (strategie OR de{@value #ADD_DAY_OF_YEAR},{@value #SET_DAY_OF_YEAR},{@value #ADD_HOUR_OF_DAY},{@value #SET_HOUR_OF_DAY},{@value #ADD_MINUTE},{@value #SET_MINUTE});
     * @param strategy
     */
    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }
    public String toString() {
        return "RDate("+day+","+hour+":"+minute+")";
    }
    public int getDay() {
        return day;
    }
    public void setDay(int day) {
        this.day = day;
    }
    public int getHour() {
        return hour;
    }
    public void setHour(int hour) {
        this.hour = hour;
    }
    public int getMinute() {
        return minute;
    }
    public void setMinute(int minute) {
        this.minute = minute;
    }
    
    public RDate substract(RDate date) {
        return new RDate(day - date.day,hour-date.hour,minute-date.minute);
    }
    public RDate add(RDate date) {
        return new RDate(day + date.day,hour+date.hour,minute+date.minute);
    }
    
    /**
     * Only hour and minute are copied from the date; day keeps its previous value.
     */
    public void fromDate(java.util.Date date) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(date);
        hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        minute = cal.get(java.util.Calendar.MINUTE);
    }
    /**
     * Starts from the current instant, so the result's date, seconds and milliseconds are those of
     * the moment of the call.
     */
    public java.util.Date toDate() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.HOUR_OF_DAY,hour);
        cal.set(java.util.Calendar.MINUTE,minute);
        return cal.getTime();
    }
    
    public java.util.Date adjust(java.util.Date date) {
        return adjust(date,DAY|HOUR|MINUTE);
    }

    private final boolean is(int op,int cmd) {
        return (op&cmd)==cmd;
    }
    
    public java.util.Date adjust(java.util.Date date,int op) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(date);
        if (is (op, DAY)) {
            // ADD is tested first, so when both the ADD and SET bits of the day or hour are
            // present, only the addition happens; for minutes both branches run, adding and then
            // setting, so the set value wins.
            if (is (strategy, ADD_DAY_OF_YEAR)) {
                cal.add(java.util.Calendar.DAY_OF_YEAR, day);
            } else if (is (strategy, SET_DAY_OF_YEAR)) {
                cal.set(java.util.Calendar.DAY_OF_YEAR, day);
            }
        }
        if (is (op, HOUR)) {
            if (is (strategy, ADD_HOUR_OF_DAY)) {
                cal.add(java.util.Calendar.HOUR_OF_DAY, hour);
            } else if (is (strategy, SET_HOUR_OF_DAY)) {
                cal.set(java.util.Calendar.HOUR_OF_DAY, hour);
            }
        }
        if (is (op, MINUTE)) {
            if (is (strategy, ADD_MINUTE)) {
                cal.add(java.util.Calendar.MINUTE, minute); 
            }
            if (is (strategy, SET_MINUTE)) {
                cal.set(java.util.Calendar.MINUTE, minute); 
            }
        }
        return cal.getTime();
    }

    
    
    public static RDate delta(RDate d1,RDate d2) {
    	return delta(d1, d2, new RDate());
    }
    public static RDate delta(RDate d1,RDate d2,RDate delta) {
    	// A null target is replaced by a new RDate; otherwise the given one is overwritten and
    	// returned.
    	if(delta == null) {
    		delta = new RDate();
    	}
    	// Example: d1=RDate(0,22,0) and d2=RDate(1,1,30) give 1530-1320 = 210 minutes, that is day
    	// 0, hour 3, minute 30. A negative gap gives zero or negative fields, because Java
    	// division truncates toward zero.
    	long min = d2.toMinutes()-d1.toMinutes();
        delta.day    = (int)(min / minPerDay);
        delta.hour   = (int)((min - delta.day*minPerDay)/minPerOra);
        delta.minute = (int)(min - delta.day*minPerDay - delta.hour*minPerOra);

        return delta;
    }

    public static RDate delta(java.util.Date d1,java.util.Date d2) {
    	return delta(d1, d2, new RDate());
    }
    public static RDate delta(java.util.Date d1,java.util.Date d2, RDate hdate) {
    	if(hdate == null) {
    		hdate = new RDate();
    	}
    	// Seconds and milliseconds left over after the minutes are dropped; for example, a gap of
    	// 90,061,000 ms gives 1 day, 1 hour and 1 minute.
    	long delta = d2.getTime()-d1.getTime();
        long iDay = delta / msPerDay;
        long iHour = (delta - iDay*msPerDay)/msPerOra;
        long iMin = (delta - iDay*msPerDay - iHour*msPerOra)/msPerMin;
        hdate.day = (int)iDay;
        hdate.hour = (int)iHour;
        hdate.minute = (int)iMin;
        return hdate;
    }     
    
    /**
     * Uses the fields as they are, without requiring hour below 24 or minute below 60;
     * RDate(1,2,3) gives 1563.
     */
    public int toMinutes() {
        return  (day*24 + hour) *60 + minute;
    }
}
