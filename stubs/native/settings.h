/*
 * Shared part of the native key library stand-ins (keysCore.c, keysMobile.c, ndkCore.c): each JNI method
 * returns the value of a setting, read from the Java system property of that name or, when it is unset, from
 * the environment variable of the same name with dots turned into underscores.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* The setting's text, or NULL when neither the property nor the variable is set. */
static jstring setting_or_null(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
    if (value != NULL) {
        return value;
    }
    char variable[256];
    strncpy(variable, name, sizeof variable - 1);
    variable[sizeof variable - 1] = '\0';
    for (char *c = variable; *c; c++) {
        if (*c == '.') *c = '_';
    }
    const char *text = getenv(variable);
    return text ? (*env)->NewStringUTF(env, text) : NULL;
}

/* The setting's text, or fallback when it is unset. */
static jstring setting_or(JNIEnv *env, const char *name, const char *fallback) {
    jstring value = setting_or_null(env, name);
    return value != NULL ? value : (*env)->NewStringUTF(env, fallback);
}

static jstring setting(JNIEnv *env, const char *name) {
    return setting_or(env, name, "");
}

static jint setting_int(JNIEnv *env, const char *name) {
    jstring value = setting(env, name);
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    jint number = (jint) atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return number;
}

#define STRING(cls, method, name) \
    JNIEXPORT jstring JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) { return setting(env, name); }
/* For a String getter whose caller cannot take "": the unset setting answers fallback instead. */
#define STRING_UNSET(cls, method, name, fallback) \
    JNIEXPORT jstring JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) { return setting_or(env, name, fallback); }
#define INT(cls, method, name) \
    JNIEXPORT jint JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) { return setting_int(env, name); }
#define BOOL(cls, method, name) \
    JNIEXPORT jboolean JNICALL Java_##cls##_##method(JNIEnv *env, jobject self) { return setting_int(env, name) != 0; }
