/*
 * Implements many callback interfaces in one class, and `kind`, `target` and `payload` are cast
 * differently depending on which callback runs. `loadEvents` reads stored events from SQLite,
 * spreading a row limit across priorities, then attaches metadata rows. `create` builds a
 * `DeviceInfo` from a context property or runs a bound factory under a trace section.
 * `checkExpiration` and the two `onChanged` branches turn a SIM lock state and its finish date
 * into an alarm or preference summaries. The remaining callbacks cancel work, handle token task
 * results, remove registry entries, and delete or drop stored events.
 */
package app.sim.ui

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.Preference
import app.coroutine.errors.ErrorHandler
import app.emoji.init.AlarmUtils
import collection.CompactMap
import com.google.firebase.FirebaseCommonRegistrar
import com.samsung.ssu.SsuException
import com.samsung.ssu.SsuResult
import com.samsung.ssu.lock.SsuKeystringFragment
import com.samsung.ssu.unlock.SsuFragment
import completion.ExpirationChecker
import components.ComponentBinding
import components.ComponentContainer
import components.ComponentFactory
import deviceinfo.DeviceInfo
import dispatch.Cancellable
import dispatch.DelayedRunnable
import dropped.DropReason
import emitter.Callback
import events.PersistedEvent
import eventstore.EventMetadata
import eventstore.EventReceiver
import eventstore.EventStore
import eventstore.StoredEvent
import guard.TaskExecutor
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import lock.LockState
import logging.Logger
import messaging.IntentHandler
import messaging.TokenRegistry
import priority.Priority
import properties.AppProperty
import state.SimState as StateResult
import selvaza.flow.SelvaZaViewModel
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskListener
import upload.StoreHolder

// ============================================================================
// TASK ADAPTERS
// ============================================================================

// kind selects which of the combined callbacks this instance carries out.
class SsuTaskAdapter(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
) : TaskListener, Observer<Any?>, Cancellable, ExpirationChecker, TaskExecutor,
    EventReceiver, TaskContinuation, ComponentFactory {

    /**
     * Fills the result up to `config.limit`: first events matching the payload's priority, then
     * the other priorities in `Priority.values()` order, keeping the same category and key. For
     * example, with limit 10, if the base query returns 7, the next priority is queried for 3; if
     * that returns 3, remaining becomes 0 and the loop stops.
     */
    override fun loadEvents(value: Any?): Any? {
        val db = value as SQLiteDatabase
        val store = target as EventStore
        val config = store.config
        val limit = config.limit
        val basePriority = payload as PersistedEvent
        val events = store.queryEvents(db, basePriority, limit)
        for (p in Priority.values()) {
            if (p != basePriority.priority) {
                // Recomputed on every pass from the list's current size, so each later priority
                // only gets the slots the earlier ones left.
                val remaining = config.limit - events.size
                if (remaining <= 0) {
                    break
                }
                val modified = PersistedEvent.newBuilder()
                modified.setCategory(basePriority.category)
                if (p == null) {
                    throw NullPointerException("Null priority")
                }
                modified.priority = p
                modified.key = basePriority.key
                events.addAll(store.queryEvents(db, modified.build(), remaining))
            }
        }
        // Load metadata for the returned events and augment the events.
        val metadataMap = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id filter, e.g. events with ids 4, 9 and 12 give "event_id IN
        // (4,9,12)".
        val idSql = StringBuilder("event_id IN (")
        for (i in 0 until events.size) {
            val stored = events[i]
            idSql.append(stored.id)
            if (i < events.size - 1) {
                idSql.append(',')
            }
        }
        idSql.append(')')
        // Column order matters: index 0 is the event id, 1 the metadata name and 2 its value, as
        // read below.
        val cursor = db.query("event_metadata", arrayOf("event_id", "name", "value"), idSql.toString(), null, null, null, null)
        // The cursor is closed in finally, so it is released even if reading a row throws.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups metadata rows per event id, creating the set on the first row seen for
                // that id.
                var set = metadataMap[eventId]
                if (set == null) {
                    set = HashSet()
                    metadataMap[eventId] = set
                }
                set.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // A list iterator lets each event be replaced in place, so the priority order built above
        // is kept.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val e = iterator.next() as StoredEvent
            // Events with no metadata rows are left as they are.
            if (metadataMap.containsKey(e.id)) {
                // Rebuilds the body with the metadata appended and wraps it in a new `StoredEvent`
                // with the same id and category.
                val builder = e.body.newSource()
                for (m in (metadataMap[e.id] as MutableSet<EventMetadata>)) {
                    builder.addMetadata(m.name, m.value)
                }
                iterator.set(StoredEvent(e.id, e.category, builder.build()))
            }
        }
        return events
    }

    /**
     * Kind 11 pairs the target string with a value chosen by the property code. Every other kind
     * delegates to the payload binding's factory.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            11 -> {
                val context = container.get(Context::class.java) as Context
                // Code 3 gives the target SDK, 4 the minimum SDK, 5 a device type, and any other
                // code the installer. An absent `applicationInfo` yields an empty string.
                val value = when ((payload as AppProperty).code) {
                    3 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    4 -> context.applicationInfo?.minSdkVersion?.toString() ?: ""
                    5 -> {
                        val pm = context.packageManager
                        // The checks run in order, so a device reporting both television and watch
                        // features gives "tv". A device with none of the four features gives an
                        // empty string.
                        when {
                            pm.hasSystemFeature("android.hardware.type.television") -> "tv"
                            pm.hasSystemFeature("android.hardware.type.watch") -> "watch"
                            pm.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                            pm.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                            else -> ""
                        }
                    }
                    else -> {
                        val installer = context.packageManager.getInstallerPackageName(context.packageName)
                        // Gives an empty value when the package manager records no installer for
                        // this package.
                        if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
                    }
                }
                DeviceInfo(target as String, value)
            }
            else -> {
                val tag = target as String
                val binding = payload as ComponentBinding
                try {
                    // The trace section is named by the target string. The finally block ends it
                    // even if the factory throws, keeping begin and end balanced.
                    Trace.beginSection(tag)
                    binding.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Kind 2 unschedules the delayed runnable from the error handler's handler. Other kinds stop
     * an animation still running on the fragment's view.
     */
    override fun cancel() {
        when (kind) {
            2 -> (target as ErrorHandler).handler.removeCallbacks(payload as DelayedRunnable)
            else -> {
                val fragment = target as Fragment
                // The view is only weakly held and may already be gone.
                val view = (payload as WeakReference<*>).get() as View?
                if (view != null) {
                    val animation = view.animation
                    // Only an animation that exists and has not ended is cleared and logged.
                    if (animation != null && !animation.hasEnded()) {
                        Log.d("FragmentManager", "Fragment Animation was canceled by back press")
                        view.clearAnimation()
                    }
                }
            }
        }
    }

    /**
     * Requires state `UNLOCKED_TEMP`, a non-null result and nonzero finish year, month and day.
     * Each failed check reports an `SsuException` to the callback and returns. The message is
     * logged only when `onError` returns false. On success it schedules an alarm and calls
     * `onSuccess`.
     */
    override fun checkExpiration(callback: Callback) {
        val model = target as SelvaZaViewModel
        val result = payload as StateResult
        val state = result.state
        val ssuResult = result.result

        if (state != LockState.UNLOCKED_TEMP) {
            if (!callback.onError(SsuException("Sim state is not TEMP_UNLOCK", ssuResult as SsuResult?))) {
                Logger.log("Sim state is not TEMP_UNLOCK")
            }
            return
        }
        if (ssuResult == null) {
            if (!callback.onError(SsuException("SsuResult is null"))) {
                Logger.log("SsuResult is null")
            }
            return
        }
        val ssu = ssuResult as SsuResult
        val expirationDate: LocalDateTime? =
            if (ssu.GetFinishYear().toInt() != 0 && ssu.GetFinishMonth().toInt() != 0 && ssu.GetFinishDay().toInt() != 0) {
                // Combines the finish date with the current time of day, so a check run at 14:30
                // leads to an alarm at 14:30 on its day.
                LocalTime.now().atDate(LocalDate.of(ssu.GetFinishYear().toInt(), ssu.GetFinishMonth().toInt(), ssu.GetFinishDay().toInt()))
            } else {
                null
            }
        if (expirationDate == null) {
            if (!callback.onError(SsuException("getExpirationDate returns null"))) {
                Logger.log("getExpirationDate returns null")
            }
            return
        }
        // Seven days before that moment, converted through the system default zone to epoch
        // milliseconds for the alarm.
        val oneWeekBeforeExpired = expirationDate.minusDays(7)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val alarmContext = model.getApplication<Application>()
        AlarmUtils.scheduleExpiration(alarmContext, oneWeekBeforeExpired)
        callback.onSuccess()
    }

    /**
     * Kind 0 handles a token task: success registers the token with the pending intent, and
     * failure moves the state from `GENERATING` back to `NONE`. Other kinds pass the payload
     * intent to the `IntentHandler`.
     */
    override fun onTokenResult(task: Task<*>) {
        when (kind) {
            0 -> {
                val intent = payload as PendingIntent
                val holder = target as LogEventDroppedBuilder
                val state = holder.state as AtomicReference<Any?>
                if (!task.isSuccessful()) {
                    Log.d("SsuToken", "getInstanceId failed: " + task.getErrorMessage())
                    // Reset to NONE unless another caller already moved the state on.
                    while (!state.compareAndSet(TokenState.GENERATING, TokenState.NONE) && state.get() == TokenState.GENERATING) {
                    }
                } else {
                    try {
                        holder.registerToken(task.result as String?, intent)
                    } catch (e: NullPointerException) {
                        // A `NullPointerException` from registration gets the same state reset as
                        // a failed task before it is logged.
                        while (!state.compareAndSet(TokenState.GENERATING, TokenState.NONE) && state.get() == TokenState.GENERATING) {
                        }
                        Logger.tree.log(e, "Exception caught")
                    }
                }
            }
            else -> {
                (target as IntentHandler).handle(payload as Intent)
            }
        }
    }

    /**
     * Returns the task unchanged, so a continuation chain carries on with the original result
     * after the entry is gone.
     */
    override fun removeEntry(task: Task<*>): Any? {
        val registry = target as TokenRegistry
        val key = payload as String
        // The lock is the registry object itself, so this removal is serialized with any other
        // code synchronizing on it.
        synchronized(registry) {
            (registry.tokens as CompactMap<*, *>).remove(key)
            return task
        }
    }

    /**
     * Kind 6 deletes event rows by id. Other kinds record a dropped count for each entry of the
     * payload map. Both return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            6 -> {
                val store = (target as StoreHolder).store as EventStore
                // Cast the untyped payload list to Iterable<Long>.
                val ids = payload as Iterable<Long>
                // With no ids, no statement is compiled or run.
                if (ids.iterator().hasNext()) {
                    store.database().compileStatement(
                        "DELETE FROM events WHERE _id in ${EventStore.idList(ids)}").execute()
                }
                null
            }
            else -> {
                val holder = target as StoreHolder
                // Cast the untyped payload map to the appropriate generic type.
                val entries = payload as HashMap<*, *>
                for ((id, value) in entries) {
                    // Each entry maps an id string to an Int count widened to Long, e.g. "a" to 3
                    // becomes `dropEvent(3L, …, "a")`.
                    val count = (value as Int).toLong()
                    (holder.dropStore as EventStore).dropEvent(count, DropReason.INVALID_PAYLOD, id as String)
                }
                null
            }
        }
    }

    /**
     * Kind 1 updates the status summary of the keystring fragment. Other kinds also toggle the
     * unlock preferences. A null value leaves everything unchanged.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val stateResult = value as StateResult?
                val keyFragment = target as SsuKeystringFragment
                if (stateResult != null) {
                    val state = stateResult.state as LockState
                    val ssuResult = stateResult.result as SsuResult?
                    val statusPref = payload as Preference
                    // The branches follow `LockState` declaration order: 0 clears the summary, 1
                    // shows expiry text built from two string resources, and 2 and 3 show fixed
                    // strings. Reordering the enum changes which text each state gets.
                    when (state.ordinal) {
                        0 -> statusPref.summary = ""
                        1 -> {
                            // State ordinal 1 expects a result here; a null result throws at this
                            // assertion.
                            val date = LocalDate.of(ssuResult!!.GetFinishYear().toInt(), ssuResult.GetFinishMonth().toInt(), ssuResult.GetFinishDay().toInt())
                            // The formatter uses the default locale for the month abbreviation.
                            val formatter = DateTimeFormatter.ofPattern("MMM. dd. yyyy")
                            val expiry = date.format(formatter)
                            statusPref.summary = "${keyFragment.getString(2131689628)}\n\n${keyFragment.getString(2131689629, expiry)}"
                        }
                        2 -> statusPref.summary = statusPref.context.getString(2131689627)
                        3 -> statusPref.summary = statusPref.context.getString(2131689626)
                    }
                }
            }
            else -> {
                val stateResult = value as StateResult?
                val challengeFragment = target as SsuFragment
                if (stateResult != null) {
                    val state = stateResult.state
                    // True for every state except `UNLOCKED_PERM`, so both unlock preferences are
                    // disabled only once the lock is permanently removed.
                    val isTemp = state != LockState.UNLOCKED_PERM
                    val permPref = challengeFragment.permUnlockPreference
                    // Each setter runs only when the value actually differs.
                    if (permPref.isEnabled != isTemp) {
                        permPref.isEnabled = isTemp
                    }
                    val tempPref = challengeFragment.tempUnlockPreference
                    if (tempPref.isEnabled != isTemp) {
                        tempPref.isEnabled = isTemp
                    }
                    val ordinal = (state as LockState).ordinal
                    val pref = payload as Preference
                    when (ordinal) {
                        0 -> pref.summary = ""
                        1 -> {
                            val ssuResult = stateResult.result as SsuResult
                            val expiryCal = Calendar.getInstance()
                            // `Calendar` months are zero-based, so finish month 3 becomes index 2.
                            // Fields not set here keep the current time.
                            expiryCal.set(ssuResult.GetFinishYear().toInt(), ssuResult.GetFinishMonth() - 1, ssuResult.GetFinishDay().toInt())
                            val dateFormat = SimpleDateFormat("MMM. dd. yyyy", Locale.getDefault())
                            val expiry = dateFormat.format(expiryCal.getTime())
                            // `TextUtils.concat` joins the parts as a `CharSequence`, keeping any
                            // spans in the resource strings.
                            pref.summary = TextUtils.concat(challengeFragment.getString(2131689628), "\n\n", challengeFragment.getString(2131689629, expiry))
                        }
                        2 -> pref.summary = pref.context.getString(2131689627)
                        3 -> pref.summary = pref.context.getString(2131689626)
                    }
                }
            }
        }
    }
}
