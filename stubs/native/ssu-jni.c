/*
 * Stand-in for the device's SIM-lock daemon library libssu-jni.so, loaded by
 * com.samsung.ssu.SsuCaller (System.loadLibrary("ssu-jni")). The real daemon and its unlock server
 * cannot be had here. This library implements SsuCaller's native methods and keeps the whole
 * daemon state in system properties, read and written through android.os.SystemProperties over
 * JNI, so the app (which reads ssu.status itself) always sees the same state as the daemon.
 *
 * Properties:
 *   ssu.status          lock state: "lock", "temp_unlock" or "perm_unlock" (read and written).
 *   ssu.begin_date      first day of a temporary unlock, "YYYY-MM-DD" (written with every state
 *                       change: set for a temporary unlock, emptied otherwise).
 *   ssu.finish_date     last day of a temporary unlock, TEMP_UNLOCK_DAYS after the first (same).
 *   ssu.error           written by GetSimState: "2" when the state cannot be read, "0" otherwise.
 *   ssu.registered_token the data last passed to RegisterDevice.
 *
 * Return codes (SsuResult.returnCode or the byte returned):
 *   0  done.
 *   1  not ready, try again later: no lock state yet (ssu.status unset or empty), or (GetSimState)
 *      the SIM cannot be read yet (gsm.sim.state starts with NOT_READY).
 *   2  ssu.status holds an unknown value: the state cannot be read.
 *   3  invalid argument: InitSsu mode other than 1/16, message target other than 0/1/16, empty
 *      RegisterDevice data.
 *   4  malformed message: InternalMsgHandler got null, bad base64 or fewer than 2 bytes.
 *   5  a property could not be written.
 *   64 InitSsu refused: the device already holds that unlock or a stronger one (temporary while
 *      temporarily or permanently unlocked, permanent while permanently unlocked).
 *
 * Rules:
 *   GetSimState: 1 or 2 leave lockStatus at -1; otherwise lockStatus is 0/1/16, and a temporary
 *     unlock also carries its begin and finish dates read from the properties (left at 0 when a
 *     date property is missing or malformed).
 *   InitSsu(mode, begin, finish): mode 1 = temporary (today to today + TEMP_UNLOCK_DAYS), 16 =
 *     permanent. Checks in order: mode (3), state (1, 2), already unlocked (64). A refusal carries
 *     custom data {mode, current lock code or -1}. The begin and finish arguments are not used:
 *     the daemon sets the dates itself.
 *   ResetSim: relocks any known or unreadable state and clears the dates; 1 when there is no lock
 *     state yet.
 *   InternalMsgHandler(base64): byte 0 version (any), byte 1 target lock code, the rest a body the
 *     stand-in cannot verify (the server's signature and keys cannot be had) and does not use.
 *     The target state is applied as the server's decision, whatever the current state.
 *   Expiry: a temporary unlock whose ssu.finish_date has passed is locked again (ssu.status "lock",
 *     dates cleared) the next time the daemon reads its state, whichever call that is.
 * Dates are local dates; the time zone byte is the UTC offset in quarter hours on that date and
 * the daylight byte is 1 when daylight saving time is in effect then.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define TEMP_UNLOCK_DAYS 30

#define RC_OK 0
#define RC_NOT_READY 1
#define RC_UNREADABLE 2
#define RC_INVALID 3
#define RC_MALFORMED 4
#define RC_WRITE_FAILED 5
#define RC_ALREADY_UNLOCKED 64

#define LOCKED 0
#define UNLOCKED_TEMP 1
#define UNLOCKED_PERM 16
#define STATE_UNSET -1
#define STATE_UNREADABLE -2

#define VALUE_MAX 128

/* Reads a property into buf ("" when unset). Returns 0, or -1 when the call failed. */
static int prop_get(JNIEnv *env, const char *key, char *buf, size_t size) {
    buf[0] = '\0';
    jclass cls = (*env)->FindClass(env, "android/os/SystemProperties");
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    jmethodID get = (*env)->GetStaticMethodID(env, cls, "get", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring jkey = (*env)->NewStringUTF(env, key);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, cls, get, jkey);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return 0;
}

/* Writes a property. Returns 0, or -1 when SystemProperties refused the value. */
static int prop_set(JNIEnv *env, const char *key, const char *value) {
    jclass cls = (*env)->FindClass(env, "android/os/SystemProperties");
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    jmethodID set = (*env)->GetStaticMethodID(env, cls, "set", "(Ljava/lang/String;Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, cls, set, (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, value));
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return -1;
    }
    return 0;
}

static int write_state(JNIEnv *env, int state);

/* A temporary unlock whose finish date has passed ends: the device is locked again. */
static int expire_temp_unlock(JNIEnv *env) {
    char finish[VALUE_MAX];
    char today[16];
    time_t now = time(NULL);
    struct tm day;
    localtime_r(&now, &day);
    strftime(today, sizeof today, "%Y-%m-%d", &day);
    if (prop_get(env, "ssu.finish_date", finish, sizeof finish) == 0 && finish[0] != '\0'
            && strcmp(finish, today) < 0 && write_state(env, LOCKED) == RC_OK) {
        return LOCKED;
    }
    return UNLOCKED_TEMP;
}

/* The lock code held in ssu.status, STATE_UNSET or STATE_UNREADABLE. */
static int read_state(JNIEnv *env) {
    char value[VALUE_MAX];
    if (prop_get(env, "ssu.status", value, sizeof value) != 0) {
        return STATE_UNREADABLE;
    }
    if (value[0] == '\0') {
        return STATE_UNSET;
    }
    if (strcmp(value, "lock") == 0) {
        return LOCKED;
    }
    if (strcmp(value, "temp_unlock") == 0) {
        return expire_temp_unlock(env);
    }
    if (strcmp(value, "perm_unlock") == 0) {
        return UNLOCKED_PERM;
    }
    return STATE_UNREADABLE;
}

/* Writes the lock state and its dates (today to today + TEMP_UNLOCK_DAYS for a temporary unlock). */
static int write_state(JNIEnv *env, int state) {
    char begin[16] = "";
    char finish[16] = "";
    const char *status = state == UNLOCKED_PERM ? "perm_unlock" : state == UNLOCKED_TEMP ? "temp_unlock" : "lock";
    if (state == UNLOCKED_TEMP) {
        time_t now = time(NULL);
        struct tm day;
        localtime_r(&now, &day);
        day.tm_hour = 12;
        day.tm_isdst = -1;
        strftime(begin, sizeof begin, "%Y-%m-%d", &day);
        day.tm_mday += TEMP_UNLOCK_DAYS;
        mktime(&day);
        strftime(finish, sizeof finish, "%Y-%m-%d", &day);
    }
    if (prop_set(env, "ssu.begin_date", begin) != 0 || prop_set(env, "ssu.finish_date", finish) != 0
            || prop_set(env, "ssu.status", status) != 0) {
        return RC_WRITE_FAILED;
    }
    return RC_OK;
}

static jobject new_result(JNIEnv *env, jclass *cls) {
    *cls = (*env)->FindClass(env, "com/samsung/ssu/SsuResult");
    if (*cls == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, *cls, (*env)->GetMethodID(env, *cls, "<init>", "()V"));
}

static void set_return_code(JNIEnv *env, jclass cls, jobject result, int code) {
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "SetReturnCode", "(I)V"), (jint) code);
}

static void set_lock_status(JNIEnv *env, jclass cls, jobject result, int state) {
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "SetLockStatus", "(B)V"), (jbyte) state);
}

/* Reads a date property and hands it to SetBeginTime or SetFinishTime; a missing date is skipped. */
static void set_date(JNIEnv *env, jclass cls, jobject result, const char *key, const char *setter) {
    char value[VALUE_MAX];
    struct tm day;
    memset(&day, 0, sizeof day);
    if (prop_get(env, key, value, sizeof value) != 0
            || sscanf(value, "%d-%d-%d", &day.tm_year, &day.tm_mon, &day.tm_mday) != 3) {
        return;
    }
    short year = (short) day.tm_year;
    jbyte month = (jbyte) day.tm_mon;
    jbyte date = (jbyte) day.tm_mday;
    day.tm_year -= 1900;
    day.tm_mon -= 1;
    day.tm_hour = 12;
    day.tm_isdst = -1;
    mktime(&day);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, setter, "(SBBBB)V"), (jshort) year, month,
            date, (jbyte) (day.tm_gmtoff / 900), (jbyte) (day.tm_isdst > 0 ? 1 : 0));
}

/* Custom data crosses in the daemon's byte order, which SsuResult.SetCustomData swaps back. */
static void set_custom_data(JNIEnv *env, jclass cls, jobject result, int mode, int state) {
    jint data[2] = {(jint) __builtin_bswap32((unsigned) mode), (jint) __builtin_bswap32((unsigned) state)};
    jintArray array = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, array, 0, 2, data);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, cls, "SetCustomData", "([I)V"), array);
}

static int base64_value(char c) {
    if (c >= 'A' && c <= 'Z') {
        return c - 'A';
    }
    if (c >= 'a' && c <= 'z') {
        return c - 'a' + 26;
    }
    if (c >= '0' && c <= '9') {
        return c - '0' + 52;
    }
    return c == '+' ? 62 : c == '/' ? 63 : -1;
}

/* Decodes standard base64 (padding optional) into out, which holds strlen(text) bytes. Returns the
 * byte count, or -1 if malformed. */
static int base64_decode(const char *text, unsigned char *out) {
    size_t length = strlen(text);
    while (length > 0 && text[length - 1] == '=') {
        length--;
    }
    if (length % 4 == 1 || strlen(text) - length > 2) {
        return -1;
    }
    int count = 0;
    unsigned bits = 0;
    int held = 0;
    for (size_t i = 0; i < length; i++) {
        int value = base64_value(text[i]);
        if (value < 0) {
            return -1;
        }
        bits = (bits << 6) | (unsigned) value;
        held += 6;
        if (held >= 8) {
            held -= 8;
            out[count++] = (unsigned char) (bits >> held);
        }
    }
    return count;
}

JNIEXPORT jobject JNICALL Java_com_samsung_ssu_SsuCaller_GetSimState(JNIEnv *env, jobject self) {
    jclass cls;
    jobject result = new_result(env, &cls);
    if (result == NULL) {
        return NULL;
    }
    int state = read_state(env);
    char sim[VALUE_MAX];
    if (state == STATE_UNSET || (prop_get(env, "gsm.sim.state", sim, sizeof sim) == 0
            && strncmp(sim, "NOT_READY", 9) == 0)) {
        set_return_code(env, cls, result, RC_NOT_READY);
        prop_set(env, "ssu.error", "0");
    } else if (state == STATE_UNREADABLE) {
        set_return_code(env, cls, result, RC_UNREADABLE);
        prop_set(env, "ssu.error", "2");
    } else {
        set_return_code(env, cls, result, RC_OK);
        set_lock_status(env, cls, result, state);
        if (state == UNLOCKED_TEMP) {
            set_date(env, cls, result, "ssu.begin_date", "SetBeginTime");
            set_date(env, cls, result, "ssu.finish_date", "SetFinishTime");
        }
        prop_set(env, "ssu.error", "0");
    }
    return result;
}

JNIEXPORT jobject JNICALL Java_com_samsung_ssu_SsuCaller_InitSsu(JNIEnv *env, jobject self, jbyte mode,
        jobject beginTime, jobject finishTime) {
    jclass cls;
    jobject result = new_result(env, &cls);
    if (result == NULL) {
        return NULL;
    }
    int state = read_state(env);
    int code;
    if (mode != UNLOCKED_TEMP && mode != UNLOCKED_PERM) {
        code = RC_INVALID;
    } else if (state == STATE_UNSET) {
        code = RC_NOT_READY;
    } else if (state == STATE_UNREADABLE) {
        code = RC_UNREADABLE;
    } else if (state == UNLOCKED_PERM || state == mode) {
        code = RC_ALREADY_UNLOCKED;
    } else {
        code = write_state(env, mode);
    }
    if (code == RC_OK) {
        set_lock_status(env, cls, result, mode);
        if (mode == UNLOCKED_TEMP) {
            set_date(env, cls, result, "ssu.begin_date", "SetBeginTime");
            set_date(env, cls, result, "ssu.finish_date", "SetFinishTime");
        }
    } else {
        set_custom_data(env, cls, result, mode, state < 0 ? -1 : state);
    }
    set_return_code(env, cls, result, code);
    return result;
}

JNIEXPORT jbyte JNICALL Java_com_samsung_ssu_SsuCaller_ResetSim(JNIEnv *env, jobject self) {
    if (read_state(env) == STATE_UNSET) {
        return RC_NOT_READY;
    }
    return (jbyte) write_state(env, LOCKED);
}

JNIEXPORT jbyte JNICALL Java_com_samsung_ssu_SsuCaller_InternalMsgHandler(JNIEnv *env, jobject self,
        jstring message) {
    if (message == NULL) {
        return RC_MALFORMED;
    }
    const char *text = (*env)->GetStringUTFChars(env, message, NULL);
    unsigned char *bytes = malloc(strlen(text) + 1);
    int count = base64_decode(text, bytes);
    int target = count < 2 ? 0 : (signed char) bytes[1];
    free(bytes);
    (*env)->ReleaseStringUTFChars(env, message, text);
    if (count < 2) {
        return RC_MALFORMED;
    }
    if (target != LOCKED && target != UNLOCKED_TEMP && target != UNLOCKED_PERM) {
        return RC_INVALID;
    }
    return (jbyte) write_state(env, target);
}

JNIEXPORT jbyte JNICALL Java_com_samsung_ssu_SsuCaller_RegisterDevice(JNIEnv *env, jobject self, jstring data) {
    if (data == NULL || (*env)->GetStringUTFLength(env, data) == 0) {
        return RC_INVALID;
    }
    const char *text = (*env)->GetStringUTFChars(env, data, NULL);
    int written = prop_set(env, "ssu.registered_token", text);
    (*env)->ReleaseStringUTFChars(env, data, text);
    return written == 0 ? RC_OK : RC_WRITE_FAILED;
}
