/*
 * Plain serializable bean holding a schedule type, each cron field as its own string, and a start
 * date. Values are stored exactly as given, without parsing or checks, so whoever joins them into
 * an expression has to keep the order second, minute, hour, day of month, month, day of week.
 */
package com.soltevo.smvi.data.metadata.schedule;

import java.io.Serializable;
import java.util.Date;

/**
 * A schedule as the fields of a cron expression (second, minute, hour, day of month, month, day
 * of week) and the date it starts on.
 */
public class BackupSchedule implements Serializable {
    private static final long serialVersionUID = 1L;
    private ScheduleType scheduleType;
    /**
     * The cron fields are strings rather than numbers, so forms such as *, 0/15 or ? fit.
     */
    private String second;
    private String minute;
    private String hour;
    private String dayOfMonth;
    private String month;
    private String dayOfWeek;
    /**
     * Date is mutable and the getter returns the stored reference, so changing the returned object
     * alters this schedule.
     */
    private Date startDate;

    public BackupSchedule() {
    }

    public ScheduleType getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(ScheduleType scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(String dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
