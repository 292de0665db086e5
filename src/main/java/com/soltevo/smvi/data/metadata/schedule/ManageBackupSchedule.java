package com.soltevo.smvi.data.metadata.schedule;

import java.util.Date;
import java.util.List;

/**
 * <p>This class will populate a backup schedule
 *
 */
public class ManageBackupSchedule {

    /**
     * This method will populate the schedule for the HOURLY type
     * @param startHour
     * @param startMinute
     * @param startDate
     * @param recur The hour interval of the recurrence
     * @return
     */
    public BackupSchedule hourlyBackupSchedule(final int startHour, final int startMinute, final Date startDate, final int recur) {
        BackupSchedule schedule = new BackupSchedule();
        schedule.setScheduleType(ScheduleType.HOURLY);
        // Fields follow cron order: second, minute, hour, day of month, month, day of week. Here
        // "?" leaves day of week unspecified, so day of month "*" drives the schedule.
        schedule.setSecond("0");
        schedule.setMinute(String.valueOf(startMinute));
        // Fires every recur hours counting from startHour, at startMinute. For example, startHour 1
        // and recur 4 give "1/4", firing at 1, 5, 9, 13, 17 and 21.
        schedule.setHour(String.valueOf(startHour)+"/"+String.valueOf(recur));
        schedule.setDayOfMonth("*");
        schedule.setMonth("*");
        schedule.setDayOfWeek("?");
        schedule.setStartDate(startDate);
        return schedule;
    }

    /**
     * This method will populate the schedule for the DAILY type
     * @param startHour
     * @param startMinute
     * @param startDate
     * @details This type will populate the Schedule with interval on day
     * @return
     */
    public BackupSchedule dailyBackupSchedule(final int startHour, final int startMinute, final Date startDate) {
        BackupSchedule schedule = new BackupSchedule();
        schedule.setScheduleType(ScheduleType.DAILY);
        schedule.setSecond("0");
        schedule.setMinute(String.valueOf(startMinute));
        // Fires once a day; startHour 22 with startMinute 30 fires at 22:30:00.
        schedule.setHour(String.valueOf(startHour));
        schedule.setDayOfMonth("*");
        schedule.setMonth("*");
        schedule.setDayOfWeek("?");
        schedule.setStartDate(startDate);
        return schedule;
    }

    /**
     * This method will populate the schedule for the WEEKLY type
     * @param startHour
     * @param startMinute
     * @param startDate
     * @param weekDays list of days that will queued for backup
     * @details This type will populate the Schedule with interval on week
     * @return
     */
    public BackupSchedule weeklyBackupSchedule(final int startHour, final int startMinute, final Date startDate, final List< String > weekDays) {
        String days = "";
        BackupSchedule schedule = new BackupSchedule();
        schedule.setScheduleType(ScheduleType.WEEKLY);
        schedule.setSecond("0");
        schedule.setMinute(String.valueOf(startMinute));
        schedule.setHour(String.valueOf(startHour));
        // Day of month is "?" here because day of week drives the weekly schedule.
        schedule.setDayOfMonth("?");
        schedule.setMonth("*");
        // Each day is upper-cased and followed by a comma, so ["mon", "wed"] becomes "MON,WED,"
        // before the trailing comma is cut.
        for(String s : weekDays) {
            days += s.toUpperCase() + ",";
        }
        
        // weekDays needs at least one entry; an empty list makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        schedule.setDayOfWeek(days.substring(0,days.length()-1));
        schedule.setStartDate(startDate);
        return schedule;
    }

    /**
     * This method will populate the schedule for the MONTHLY type
     * @param startHour
     * @param startMinute
     * @param startDate
     * @param dayOfMonth selected day of month
     * @details This type will populate the Schedule with interval on month
     * @return
     */
    public BackupSchedule monthlyBackupSchedule(final int startHour, final int startMinute, final Date startDate, final int dayOfMonth) {
        BackupSchedule schedule = new BackupSchedule();
        schedule.setScheduleType(ScheduleType.MONTHLY);
        schedule.setSecond("0");
        schedule.setMinute(String.valueOf(startMinute));
        schedule.setHour(String.valueOf(startHour));
        // dayOfMonth is used as given, so 15 fires on the 15th of every month.
        schedule.setDayOfMonth(String.valueOf(dayOfMonth));
        schedule.setMonth("*");
        schedule.setDayOfWeek("?");
        schedule.setStartDate(startDate);
        return schedule;
    }
}
