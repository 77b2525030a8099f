/* Stand-in for the game's native Cocos2d-x library: only what the Java side calls. */
#include <jni.h>

/* Prints one line through Java's System.out, so that it joins the JVM's own output. */
JNIEXPORT void JNICALL Java_com_zentafen_three_candyconnect_free_LongLongAdSDK_videoOK(JNIEnv *env, jclass cls) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, "videoOK: the reward reached the game"));
}
