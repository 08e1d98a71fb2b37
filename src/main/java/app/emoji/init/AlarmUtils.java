/*
 * Static helpers for the end date of a temporary unlock and its expiry alarm. Both date methods
 * query the daemon through a new SsuCaller on every call and share getFinishDate. That method
 * accepts a result only when the call returned 0, the lock status is 1, and year, month and day
 * are all non-zero. The alarm methods always build the same PendingIntent for the lock activity,
 * so each new alarm replaces the previous one.
 */
package app.emoji.init;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.ssu.SsuCaller;
import com.samsung.ssu.SsuResult;
import com.samsung.ssu.lock.SsuNetworkLock;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/**
 * The end date of a temporary unlock, the reminder alarm that opens the expiry screen, and the
 * instant-app check.
 */
public final class AlarmUtils {
    private AlarmUtils() {
    }

    /**
     * Days from today to the end of the temporary unlock, or 0 when the device is not temporarily
     * unlocked or the end date is unknown.
     */
    public static int getRemainingDays() {
        LocalDate end = getFinishDate();
        // For example, an end ten days away gives 10, while an end date already past gives a
        // negative number, not 0.
        return end == null ? 0 : (int) ChronoUnit.DAYS.between(LocalDate.now(), end);
    }

    /**
     * The end date of the temporary unlock at the current time of day, or null when it is unknown.
     */
    public static Calendar getUnlockEndDate() {
        LocalDate end = getFinishDate();
        if (end == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so LocalDate month 3 becomes 2; hour, minute and second keep
        // the current time.
        calendar.set(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        return calendar;
    }

    private static LocalDate getFinishDate() {
        SsuResult result = new SsuCaller().GetSimState();
        // A zero part means no finish date was reported, and LocalDate.of would throw on a month
        // or day of 0.
        if (result == null || result.GetReturnCode() != 0 || result.GetLockStatus() != 1
                || result.GetFinishYear() == 0 || result.GetFinishMonth() == 0 || result.GetFinishDay() == 0) {
            return null;
        }
        return LocalDate.of(result.GetFinishYear(), result.GetFinishMonth(), result.GetFinishDay());
    }

    /**
     * Sets the alarm clock that opens the expiry screen (NETWORK_LOCK_EXPIRED) at the given time,
     * replacing the one set before.
     */
    public static void setAlarm(Context context, long triggerAtMillis) {
        Intent intent = new Intent(context, SsuNetworkLock.class)
                .setAction("com.samsung.ssu.action.NETWORK_LOCK_EXPIRED")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and an equal intent make every call resolve to the same PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes it in place, and FLAG_IMMUTABLE keeps the receivers from
        // changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // An alarm clock fires at exactly triggerAtMillis, even in idle mode. Setting it with an
        // equal PendingIntent cancels the earlier alarm. The intent inside AlarmClockInfo is the
        // one the system shows for the alarm.
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, pendingIntent), pendingIntent);
    }

    /**
     * Sets the reminder before a temporary unlock expires; the same alarm as {@link #setAlarm}.
     */
    public static void scheduleExpiration(Context context, long triggerAtMillis) {
        setAlarm(context, triggerAtMillis);
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
