/* native-lib: the values WelcomeActivity copies into utils/NativeData (cipher settings for utils/DataSecurity,
   the offline database and table names, and app signature values that match no real build). */
#include <jni.h>

#define VALUE(name, text) \
    JNIEXPORT jstring JNICALL Java_com_zennenor_empoweredtls_view_WelcomeActivity_##name(JNIEnv *env, jclass clazz) { \
        (void) clazz; \
        return (*env)->NewStringUTF(env, text); \
    }

VALUE(getAlgorithmMethod, "AES")
VALUE(getEncryptionDescritionMethod, "AES/CBC/PKCS5Padding")
VALUE(getKEY, "StandInFieldKey1")
VALUE(decodeKey, "StandInFieldKey1")
VALUE(hexKey, "StandInFieldIv01")
VALUE(dataBaseName, "LXP_DB")
VALUE(tableName, "CourseInfo,SectionInfo,ModuleInfo,UserInfo,CourseValues,ContentCompletionValues,CourseUserAssignment")
VALUE(isAllowedToProceed, "unsigned-build")
VALUE(isAllowedToProceedSHA, "unsigned-build")
