/*
 * Stand-in for the native library keysMobile, which the tree lacks: it serves the mobile program's MobileApplicationClass and the digital program's app Configs (endpoints, keys, secrets).
 * Every method answers the setting named in its line (settings.h: a Java system property, else the
 * environment variable of the same name with dots as underscores); an unset setting answers "" or 0.
 * It holds none of the real values: the start command and the tests set what they need.
 */
#include "settings.h"

STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getGoogleProjectNumber, "native.keysMobile.MobileApplicationClass.getGoogleProjectNumber")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getEncryptTextKey, "native.keysMobile.MobileApplicationClass.getEncryptTextKey")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getObledorTextKey, "native.keysMobile.MobileApplicationClass.getObledorTextKey")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getSignatureKey, "native.keysMobile.MobileApplicationClass.getSignatureKey")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectEndpointDebug, "native.keysMobile.MobileApplicationClass.getProjectEndpointDebug")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectEndpointCi, "native.keysMobile.MobileApplicationClass.getProjectEndpointCi")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectEndpointQa, "native.keysMobile.MobileApplicationClass.getProjectEndpointQa")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectEndpointRelease, "native.keysMobile.MobileApplicationClass.getProjectEndpointRelease")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectIdsEndpointRelease, "native.keysMobile.MobileApplicationClass.getProjectIdsEndpointRelease")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectIdsEndpointDebug, "native.keysMobile.MobileApplicationClass.getProjectIdsEndpointDebug")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectIdsEndpointCi, "native.keysMobile.MobileApplicationClass.getProjectIdsEndpointCi")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getProjectIdsEndpointQa, "native.keysMobile.MobileApplicationClass.getProjectIdsEndpointQa")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getStorePackageName, "native.keysMobile.MobileApplicationClass.getStorePackageName")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getSecurityBreachRootAlert, "native.keysMobile.MobileApplicationClass.getSecurityBreachRootAlert")
STRING(com_obledor_android_ebankitdemo_MobileApplicationClass, getOauthClientKeyQA, "native.keysMobile.MobileApplicationClass.getOauthClientKeyQA")
STRING(com_obledor_digital_app_Configs, getEncryptionKey, "native.keysMobile.Configs.getEncryptionKey")
STRING(com_obledor_digital_app_Configs, getOauthClientSecret, "native.keysMobile.Configs.getOauthClientSecret")
