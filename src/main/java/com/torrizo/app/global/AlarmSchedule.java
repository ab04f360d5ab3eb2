/*
 * Mutable reminder setting: days before due date, time of day, on/off.
 */
package com.torrizo.app.global;

public class AlarmSchedule{
    /**
      * 提前N天
      */
     public int daysBefore=1;
     /**
      * 时间
      */
     public int hour=9;
     public int minute=30;
     public boolean enabled=true;
     
}
