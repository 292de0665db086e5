/*
 * Exercises the schedule model: deep copying of backup jobs, the cron fields that
 * ManageBackupSchedule produces for hourly, daily, weekly and monthly schedules, and the natural
 * ordering and cloning of retentions and notifications. The cron helper flattens a schedule into
 * its six fields, from second to day of week, so each expectation reads as one cron expression.
 * The retention and notification helpers only set fields, and sorting relies on each type's own
 * compareTo.
 */
package com.soltevo.smvi.data.metadata.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.soltevo.smvi.data.metadata.Entity;
import com.soltevo.smvi.data.metadata.schedule.BackupRetention.BackupRetentionType;
import com.soltevo.smvi.data.metadata.schedule.Notification.NotificationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Copying backup jobs and building their schedules, and the ordering and copying of retentions and notifications.
 */
public class ScheduleTest {

    @Test
    public void backupJobCloneCopiesEntitiesAndSchedulesOneByOne() {
        // The clone must equal the job while owning new lists and new element objects.
        BackupJob job = new BackupJob();
        job.setJobId("j1");
        Entity entity = new Entity();
        entity.setName("vm-a");
        job.getEntities().add(entity);
        WeeklySchedule weekly = new WeeklySchedule();
        weekly.setDaysOfWeek(Arrays.asList("MON"));
        weekly.setStartHour(22);
        HourlySchedule hourly = new HourlySchedule();
        hourly.setRecurrence(4);
        // One instance of each of the five schedule kinds, so each kind's copy path runs.
        job.getSchedule().addAll(Arrays.<BaseSchedule>asList(weekly, hourly, new DailySchedule(), new MonthlySchedule(),
                new NoSchedule()));

        BackupJob clone = job.clone();
        assertEquals(job, clone);
        assertNotSame(job.getEntities(), clone.getEntities());
        assertNotSame(entity, clone.getEntities().get(0));
        assertEquals("vm-a", clone.getEntities().get(0).getName());
        assertEquals(5, clone.getSchedule().size());
        // Each copied schedule is a distinct object of the same type.
        for (int i = 0; i < 5; i++) {
            assertNotSame(job.getSchedule().get(i), clone.getSchedule().get(i));
            assertEquals(job.getSchedule().get(i).getScheduleType(), clone.getSchedule().get(i).getScheduleType());
        }
        // Subclass fields, here start hour 22 and recurrence 4, survive the copy.
        assertEquals(22, ((WeeklySchedule) clone.getSchedule().get(0)).getStartHour());
        assertEquals(4, ((HourlySchedule) clone.getSchedule().get(1)).getRecurrence());
        // Clearing the clone's list leaves the original with five entries, so the list itself is
        // not shared.
        clone.getSchedule().clear();
        assertEquals(5, job.getSchedule().size());
    }

    @Test
    public void manageBackupScheduleBuildsEachKindOfCronSchedule() {
        ManageBackupSchedule manage = new ManageBackupSchedule();
        // The epoch date; assertSame below checks that the built schedule keeps this very
        // instance.
        Date start = new Date(0);

        // The arguments are hour 5, minute 15, start date and recurrence 4, giving the hour field
        // 5/4, that is every 4 hours from 5: 5, 9, 13, 17 and 21.
        BackupSchedule hourly = manage.hourlyBackupSchedule(5, 15, start, 4);
        assertEquals(ScheduleType.HOURLY, hourly.getScheduleType());
        assertEquals(Arrays.asList("0", "15", "5/4", "*", "*", "?"), cron(hourly));
        assertSame(start, hourly.getStartDate());

        // Hour 22 and minute 30 with every day and month; day of week is ? because day of month
        // already carries the *.
        BackupSchedule daily = manage.dailyBackupSchedule(22, 30, start);
        assertEquals(ScheduleType.DAILY, daily.getScheduleType());
        assertEquals(Arrays.asList("0", "30", "22", "*", "*", "?"), cron(daily));

        // Day names are upper-cased and comma-joined ("mon" and "Wed" become MON,WED), and day of
        // month turns into ? since the two day fields are not both set.
        BackupSchedule weekly = manage.weeklyBackupSchedule(1, 0, start, Arrays.asList("mon", "Wed"));
        assertEquals(ScheduleType.WEEKLY, weekly.getScheduleType());
        assertEquals(Arrays.asList("0", "0", "1", "?", "*", "MON,WED"), cron(weekly));

        // Day 15 goes into the day-of-month field and day of week becomes ?.
        BackupSchedule monthly = manage.monthlyBackupSchedule(3, 45, start, 15);
        assertEquals(ScheduleType.MONTHLY, monthly.getScheduleType());
        assertEquals(Arrays.asList("0", "45", "3", "15", "*", "?"), cron(monthly));
    }

    private static List<String> cron(BackupSchedule schedule) {
        return Arrays.asList(schedule.getSecond(), schedule.getMinute(), schedule.getHour(), schedule.getDayOfMonth(),
                schedule.getMonth(), schedule.getDayOfWeek());
    }

    @Test
    public void retentionsSortNeverFirstThenByHigherCountAndClone() {
        BackupRetention count3 = retention(BackupRetentionType.COUNT, 3);
        BackupRetention count5 = retention(BackupRetentionType.COUNT, 5);
        BackupRetention time7 = retention(BackupRetentionType.TIME, 7);
        BackupRetention never = retention(BackupRetentionType.NEVER, 0);
        // The input order is shuffled on purpose; the sorted result must be NEVER first, then time
        // 7, then count 5 ahead of count 3.
        List<BackupRetention> sorted = new ArrayList<BackupRetention>(Arrays.asList(count3, time7, never, count5));
        Collections.sort(sorted);
        assertEquals(Arrays.asList(never, time7, count5, count3), sorted);

        // clone returns Object, hence the cast; the copy is a new instance that compares as equal
        // (0).
        BackupRetention copy = (BackupRetention) count5.clone();
        assertNotSame(count5, copy);
        assertEquals(0, count5.compareTo(copy));
    }

    private static BackupRetention retention(BackupRetentionType type, int count) {
        BackupRetention retention = new BackupRetention();
        retention.setType(type);
        retention.setCount(count);
        return retention;
    }

    @Test
    public void notificationsSortByTypeWithNoTypeFirstAndClone() {
        // A notification with no type must sort first, then ALL, then FAILURE.
        Notification none = new Notification();
        Notification all = notification(NotificationType.ALL);
        Notification failure = notification(NotificationType.FAILURE);
        List<Notification> sorted = new ArrayList<Notification>(Arrays.asList(failure, all, none));
        Collections.sort(sorted);
        assertSame(none, sorted.get(0));
        assertSame(all, sorted.get(1));
        assertSame(failure, sorted.get(2));

        // The clone keeps the type and is equal to the original.
        Notification copy = (Notification) failure.clone();
        assertNotSame(failure, copy);
        assertEquals(NotificationType.FAILURE, copy.getType());
        assertEquals(failure, copy);
    }

    /**
     * Every contact field is set, so the equality check on the clone covers more than the type.
     */
    private static Notification notification(NotificationType type) {
        Notification notification = new Notification();
        notification.setType(type);
        notification.setFromAddress("smvi@lab.local");
        notification.setSmtphost("smtp");
        notification.setAddresses(Arrays.asList("ops@lab.local"));
        return notification;
    }
}
