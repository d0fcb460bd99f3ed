/*
 * Stand-in for the database's native client library (liboraclient8), see README, stubs/. The
 * oci8 protocol of the library loads it and calls ociinit with the connection's three OCI handles
 * (environment, error, service context), as getDBAccessProperties of the stand-in driver reports
 * them. There is no client to set up here: the context returned is made from the three handles,
 * and is never zero.
 */
#include <jni.h>

JNIEXPORT jlong JNICALL
Java_oracle_jms_AQjmsSession_ociinit(JNIEnv *env, jobject self, jlongArray handles, jint tracelvl)
{
  jlong h[3];

  (*env)->GetLongArrayRegion(env, handles, 0, 3, h);
  return (h[0] ^ (h[1] << 1) ^ (h[2] << 2)) | 1;
}
