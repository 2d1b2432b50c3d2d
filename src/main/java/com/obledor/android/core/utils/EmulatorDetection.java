package com.obledor.android.core.utils;

import android.content.Context;
import android.os.Build;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;


/**
 * Decides whether the app runs on an emulator or a non-user build by combining several probes:
 * Build field patterns, system properties read by reflection, /proc/cpuinfo, two known file paths
 * and an eth0 interface. Each probe appends "name = true/false" entries to the shared static
 * report, which grows across calls and is never reset here. isEmulator stops at the first positive
 * probe, while isEmulatorWithReport runs them all and returns the flag with the accumulated
 * report. Only checkQemuProps and the build-type test need the instance's context.
 */
public class EmulatorDetection {

    /**
     * Shared by every probe and every instance, and appended to on each call. A second
     * isEmulatorWithReport therefore returns entries from both runs, and concurrent runs
     * interleave their text.
     */
    public static String report = "";

    public final Context context;

    /**
     * Takes the context from the application singleton, which must already exist when this is
     * constructed.
     */
    public EmulatorDetection() {
        context = CoreApplicationClass.getInstance().getContext();
    }

    /**
     * Loads android.os.SystemProperties through the context's class loader and calls its
     * get(String) reflectively. Any failure is logged and the method returns "", which equals none
     * of the values the callers compare against.
     */
    public static String getSystemProperty(Context context, String property) {
        String propVal = "";
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            //Parameters
            Object[] params = new Object[1];
            params[0] = property;
            // The class object is passed as the receiver; for a static method invoke ignores it.
            propVal = (String) get.invoke(SystemProperties, params);
        } catch (Exception e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            return propVal;
        }
        return propVal;
    }

    /**
     * Check known emulators build properties.
     *
     * @return Emulator detected or not.
     */
    public static boolean checkBuildProps() {
        // Every test runs and appends its own entry even after a hit, so the report lists all
        // seventeen results. The first entry has no "| " prefix, so it runs straight on from
        // earlier report text.
        boolean emuProp = false;
        if (Build.FINGERPRINT.startsWith("generic")) {
            report = report + "Build.FINGERPRINT starts with generic = true";
            emuProp = true;
        } else
            report = report + "Build.FINGERPRINT starts with generic = false";
        if (Build.FINGERPRINT.startsWith("unknown")) {
            emuProp = true;
            report = report + "| Build.FINGERPRINT starts with unknown = true";
        } else
            report = report + "| Build.FINGERPRINT starts with unknown = false";

        // A model containing "google_sdk" also contains "sdk", so the next test hits as well; the
        // PRODUCT pair below behaves the same way.
        if (Build.MODEL.contains("google_sdk")) {
            emuProp = true;
            report = report + "| Build.MODEL contains google_sdk = true";
        } else
            report = report + "| Build.MODEL contains google_sdk = false";
        if (Build.MODEL.contains("sdk")) {
            emuProp = true;
            report = report + "| Build.MODEL contains sdk = true";
        } else
            report = report + "| Build.MODEL contains sdk = false";
        if (Build.MODEL.contains("Emulator")) {
            emuProp = true;
            report = report + "| Build.MODEL contains Emulator = true";
        } else
            report = report + "| Build.MODEL contains Emulator = false";
        if (Build.MODEL.contains("Android SDK built for x86")) {
            emuProp = true;
            report = report + "| Build.MODEL contains Android SDK built for x86 = true";
        } else
            report = report + "| Build.MODEL contains Android SDK built for x86 = false";

        if (Build.MANUFACTURER.contains("Genymotion")) {
            emuProp = true;
            report = report + "| Build.MANUFACTURER contains Genymotion = true";
        } else
            report = report + "| Build.MANUFACTURER contains Genymotion = false";

        if (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) {
            emuProp = true;
            report = report + "| Build.BRAND and Build.DEVICE starts with generic = true";
        } else
            report = report + "| Build.BRAND and Build.DEVICE starts with generic = false";

        if (Build.PRODUCT.contains("google_sdk")) {
            emuProp = true;
            report = report + "| Build.PRODUCT contains google_sdk = true";
        } else
            report = report + "| Build.PRODUCT contains google_sdk = false";

        if (Build.PRODUCT.contains("sdk")) {
            emuProp = true;
            report = report + "| Build.PRODUCT contains sdk = true";
        } else
            report = report + "| Build.PRODUCT contains sdk = false";

        if (Build.HARDWARE.contains("goldfish")) {
            emuProp = true;
            report = report + "| Build.HARDWARE contains goldfish = true";
        } else
            report = report + "| Build.HARDWARE contains goldfish = false";

        if (Build.HARDWARE.contains("ranchu")) {
            emuProp = true;
            report = report + "| Build.HARDWARE contains ranchu = true";
        } else
            report = report + "| Build.HARDWARE contains ranchu = false";

        if (Build.BOARD.contains("unknown")) {
            emuProp = true;
            report = report + "| Build.BOARD contains unknown = true";
        } else
            report = report + "| Build.BOARD contains unknown = false";

        if (Build.ID.contains("FRF91")) {
            emuProp = true;
            report = report + "| Build.ID contains FRF91 = true";
        } else
            report = report + "| Build.ID contains FRF91 = false";

        if (Build.MANUFACTURER.contains("unknown")) {
            emuProp = true;
            report = report + "| Build.MANUFACTURER contains unknown = true";
        } else
            report = report + "| Build.MANUFACTURER contains unknown = false";

        if (Build.SERIAL == null) {
            emuProp = true;
            report = report + "| Build.SERIAL is null = true";
        } else
            report = report + "| Build.SERIAL is null = false";

        if (Build.TAGS.contains("test-keys")) {
            emuProp = true;
            report = report + "| Build.TAGS contains test-keys = true";
        } else
            report = report + "| Build.TAGS contains test-keys = false";


        // The summary entry is added only when nothing hit; a hit already shows as its own "=
        // true" entry.
        if (!emuProp) {
            report = report + "| Emulator Build Prop = false";
        }

        return emuProp;
    }

    /**
     * Returns at the first interface named exactly "eth0". A SocketException is logged and treated
     * as no such interface.
     */
    public static boolean checkNetworkInterface() {
        boolean result = false;
        try {
            Enumeration<NetworkInterface> nifEnum = NetworkInterface.getNetworkInterfaces();
            while (nifEnum.hasMoreElements()) {
                NetworkInterface nif = nifEnum.nextElement();

                if (nif.getName().equals("eth0")) {
                    result = true;
                    report += "| interface eth0 = true";
                    return result;
                }
            }
        } catch (SocketException ex) {
            LogUtils.e("EmulatorDetection", ex.toString());
        }
        report = report + "| interface eth0 = false";
        return result;
    }

    /**
     * Check known emulator cpu info.
     *
     * @return Emulator detected or not.
     */
    public static boolean checkCpuInfo() {
        //Read cpuinfo file
        String str1 = "";
        boolean emuProp = false;

        try {
            // try-with-resources closes the reader on the early return too. Any exception, a
            // missing file included, is logged and counts as no match, and the match on "Goldfish"
            // is case-sensitive.
            try (BufferedReader localBufferedReader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {

            while ((str1 = localBufferedReader.readLine()) != null) {
                if (str1.contains("Goldfish")) {
                    emuProp = true;
                    report += "| /proc/cpuinfo file contains Goldfish = true";
                    return emuProp;
                }
            }
            }
        } catch (Exception e) {
            LogUtils.e("EmulatorDetection", e.toString());
        }
        report = report + "| /proc/cpuinfo file contains Goldfish = false";
        return emuProp;
    }

    /**
     * Check known emulator files.
     *
     * @return Emulator detected or not.
     */
    public static boolean checkQemuFiles() {
        String[] qemuFiles = {
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace"
        };

        // Stops at the first path that exists; the miss entry does not name the paths that were
        // checked.
        for (String pipe : qemuFiles) {
            if ((new File(pipe)).exists()) {
                //check if this file exists
                report += "| Qemu File " + pipe + " was found = true";
                return true;
            }
        }
        report = report + "| Qemu File was found = false";
        return false;
    }

    /**
     * Check known emulator build properties from ro.hardware, ro.kernel.qemu, ro.product.device and ro.secure.
     */
    public final boolean checkQemuProps() {
        // Reads ro.hardware twice, once per expected value, and all five tests run and append
        // entries. A ro.secure value of "0" counts as a hit alongside the qemu markers.
        boolean emuProp = false;
        if ("goldfish".equals(getSystemProperty(context, "ro.hardware"))) {
            emuProp = true;
            report = report + "| Qemu Build Props value goldfish was found on prop ro.hardware = true";
        } else
            report = report + "| Qemu Build Props value goldfish was found on prop ro.hardware = false";

        if ("ranchu".equals(getSystemProperty(context, "ro.hardware"))) {
            emuProp = true;
            report = report + "| Qemu Build Props value ranchu was found on prop ro.hardware = true";
        } else
            report = report + "| Qemu Build Props value ranchu was found on prop ro.hardware = false";

        if ("generic".equals(getSystemProperty(context, "ro.product.device"))) {
            emuProp = true;
            report = report + "| Qemu Build Props value generic was found on prop ro.product.device = true";
        } else
            report = report + "| Qemu Build Props value generic was found on prop ro.product.device = false";

        if ("1".equals(getSystemProperty(context, "ro.kernel.qemu"))) {
            emuProp = true;
            report = report + "| Qemu Build Props value 1 was found on prop ro.kernel.qemu = true";
        } else
            report = report + "| Qemu Build Props value 1 was found on prop ro.kernel.qemu = false";

        if ("0".equals(getSystemProperty(context, "ro.secure"))) {
            emuProp = true;
            report = report + "| Qemu Build Props value 0 was found on prop ro.secure = true";
        } else
            report = report + "| Qemu Build Props value 0 was found on prop ro.secure = false";

        if (!emuProp) {
            report = report + "| Qemu Build Props = false";
        }

        return emuProp;
    }


    /**
     * Detect emulator using all checkings.
     *
     * @return Emulator detected or not.
     */
    public boolean isEmulator() {
        // || short-circuits, so probes after the first hit neither run nor append to the report,
        // and the build type is not checked.
        boolean isEmulator = checkBuildProps() || checkQemuProps() || checkCpuInfo() || checkQemuFiles() || checkNetworkInterface();
        if (isEmulator) {
            return true;
        }
        // if build type is different to user, should be development build
        boolean isNotUserBuild = !"user".equals(getSystemProperty(context, "ro.build.type"));
        if (isNotUserBuild) {
            report = report + "| isNotUserBuild = true, prop ro.build.type different from user.";
        } else {
            report = report + "| isNotUserBuild = false";
        }

        return isNotUserBuild;
    }

    public EmulatorDetectionResult isEmulatorWithReport() {
        // Unlike isEmulator, every probe runs so the report is complete; each if can only raise
        // the flag to true.
        boolean isEmulator = checkBuildProps();
        if (checkQemuProps()) isEmulator = true;
        if (checkCpuInfo()) isEmulator = true;
        if (checkQemuFiles()) isEmulator = true;
        if (checkNetworkInterface()) isEmulator = true;

        boolean isNotUserBuild = !"user".equals(getSystemProperty(context, "ro.build.type"));
        if (isNotUserBuild) {
            report = report + "| isNotUserBuild = true, prop ro.build.type different from user.";
        } else {
            report = report + "| isNotUserBuild = false";
        }
        // A non-user build alone is enough to flag the device.
        isEmulator = isNotUserBuild || isEmulator;

        // Passes the whole static report, including entries left by earlier calls.
        return new EmulatorDetectionResult(isEmulator, report);
    }

    /**
     * Serializable value holder with public mutable fields. isEmulator is a boxed Boolean, so it
     * can be null if set to null through the setter.
     */
    public static class EmulatorDetectionResult implements Serializable {
        public Boolean isEmulator;
        public String report;

        public EmulatorDetectionResult(Boolean isEmulator, String report) {
            this.isEmulator = isEmulator;
            this.report = report;
        }

        public Boolean getEmulator() {
            return isEmulator;
        }

        public String getReport() {
            return report;
        }

        public void setEmulator(Boolean emulator) {
            isEmulator = emulator;
        }

        public void setReport(String report) {
            this.report = report;
        }

        @Override
        public String toString() {
            return "EmulatorDetectionResult{isEmulator=" + isEmulator + ", report='" + report + "'}";
        }
    }
}
