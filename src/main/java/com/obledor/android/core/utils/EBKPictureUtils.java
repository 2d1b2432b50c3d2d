package com.obledor.android.core.utils;

import android.content.Context;
import android.os.Build;

import com.obledor.android.core.features.presenters.logger.LoggerPresenter;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import taltaRix.PictureTools;

/**
 * Runs seven independent device checks, each driven by values from PictureTools, and returns true
 * when any one of them hits. Two checks test whether any package in a list is installed. One tests
 * whether a path formed by joining a listed prefix with getString1() exists. One scans a command's
 * output for a key from a two-entry map together with its expected value, and one scans another
 * command's output for a watched mount point carrying a given option. The last two test Build.TAGS
 * for a marker and whether running getString18() with getString1() prints anything, and every
 * check runs even after one has hit.
 */
public class EBKPictureUtils {

    /**
     * The Context is used only to build PictureTools. Command failures are logged or swallowed and
     * count as no hit, so a device where nothing can run yields false rather than an exception.
     */
    public boolean isPictureCropped(Context context) {
        PictureTools pictureTools = new PictureTools(context);

        ArrayList<String> lista1 = new ArrayList<>();
        lista1.addAll(Arrays.asList(pictureTools.primaryStrings));
        boolean boolean1 = pictureTools.isAnyPackageInstalled(lista1);

        ArrayList<String> lista2 = new ArrayList<>();
        lista2.addAll(Arrays.asList(pictureTools.secondaryStrings));
        boolean boolean2 = pictureTools.isAnyPackageInstalled(lista2);

        String strbinary = pictureTools.getString1();
        String[] binaries = pictureTools.tertiaryStrings;
        boolean check = false;
        // Once any prefix gives an existing path, check stays true; the loop does not stop early.
        for (String path : binaries) {
            path = path + strbinary;
            if ((new File(path).exists())) check = true;
        }

        // Maps each key to its expected value. A line matches only if it contains the key and also
        // the value wrapped between getString13() and getString14().
        HashMap<String, String> map = new HashMap<>();
        map.put(pictureTools.getString9(), pictureTools.getString10());
        map.put(pictureTools.getString11(), pictureTools.getString12());
        InputStream stream;
        try {
            stream = Runtime.getRuntime().exec(pictureTools.getString4()).getInputStream();
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            stream = null;
        }
        String s = pictureTools.getString5();
        try {
            // Reads the command output as one token up to the getString6() delimiter. If the command
            // could not run or there is no token, s keeps the getString5() default.
            if (stream != null) s = new Scanner(stream).useDelimiter(pictureTools.getString6()).next();
        } catch (NoSuchElementException ignored) {
        }

        // Splits the output on getString7(); every line is tested against both map keys.
        String[] lines = s.split(pictureTools.getString7());
        boolean check2 = false;
        for (String line : lines) {
            for (String key : map.keySet()) {
                if (line.contains(key)) {
                    String value = map.get(key);
                    if (line.contains(pictureTools.getString13() + value + pictureTools.getString14())) {
                        check2 = true;
                    }
                }
            }
        }

        stream = null;
        try {
            stream = Runtime.getRuntime().exec(pictureTools.getString8()).getInputStream();
        } catch (IOException e) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
        }
        // If the second command cannot start, mounts stays empty and check3 stays false. A missing
        // token is logged and leaves s at the getString5() default before splitting.
        String[] mounts;
        if (stream == null) {
            mounts = new String[0];
        } else {
            s = pictureTools.getString5();
            try {
                s = new Scanner(stream).useDelimiter(pictureTools.getString6()).next();
            } catch (NoSuchElementException e) {
                LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), e.getMessage(), e);
            }
            mounts = s.split(pictureTools.getString7());
        }
        boolean check3 = false;

        for (String line : mounts) {
            String[] args = line.split(pictureTools.getString15());
            // Lines with fewer than getInt20() fields are skipped before indexing. The two field
            // indexes must stay below that count or the array access throws.
            if (args.length >= pictureTools.getInt20()) {
                String mountPoint = args[pictureTools.getInt21()];
                String mountOptions = args[pictureTools.getInt22()];
                for (String pathToCheck : pictureTools.quaternaryStrings) {
                    if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                        for (String option : mountOptions.split(pictureTools.getString16())) {
                            if (option.equalsIgnoreCase(pictureTools.getString17())) {
                                check3 = true;
                                // The break leaves only the option loop; the path loop keeps
                                // going, but check3 is already set.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Guards against a null TAGS before searching it.
        boolean boolean3 = (Build.TAGS != null && (Build.TAGS.contains(pictureTools.getString3())));

        Process process = null;
        boolean boolean4 = false;

        try {
            process = Runtime.getRuntime().exec(new String[]{pictureTools.getString18(), pictureTools.getString1()});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Any first line of output counts, even an empty one, because readLine returns ""
            // rather than null for a blank line.
            if (in.readLine() != null) boolean4 = true;
        } catch (Throwable ignored) {
            // a command that cannot be run counts as not found
        } finally {
            // Destroys the child process on every path, including when reading threw.
            if (process != null) process.destroy();
        }

        return boolean1 || boolean2 || check || check2 || check3 || boolean3 || boolean4;
    }
}
