/*
 * Looks for signs of root access by running checks in a fixed order, returning true at the first
 * check that finds one and false only when every check comes up clean. Package names, paths,
 * property names, keywords and indices all come from external native functions rather than
 * literals. The companion lists are filled once at class initialization and shared by every
 * instance. The checks run from installed packages to files, then lines read through
 * AssetLineReader, build properties and tags, and last a spawned command.
 */
package com.obledor.digital.ebankitcore.picture

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.obledor.digital.ebankitcore.framework.AssetLineReader
import java.io.File

class PictureTools(private val context: Context) {



    /**
     * The result is true when a sign of root is found and false only when every check passes.
     */
    fun isDeviceNotRooted(): Boolean {



        // Package checks come first because they only query the package manager, and any match in
        // either list ends the method.
        if(knownRootPackages.any { isInstalled(it) } || moreRootPackages.any { isInstalled(it) }) {
            return true
        }
        // Each path gets the same getString1 suffix appended before its existence is tested.
        if(suBinaryPaths.any { File(it + getString1()).exists() } ) {
            return true
        }

        val keywordValuePairs = hashMapOf(getString5() to getString6(), getString7() to getString8())
        // A null result from readLines stays null through the safe call, and isNullOrEmpty treats
        // it as no match. A line matches only when it holds both the key and the value of one
        // pair.
        val suspiciousConfigurations = AssetLineReader.readLines(getString3())?.filter {
            keywordValuePairs.any { it2 -> it.contains(it2.key) && it.contains(it2.value)}
        }
        if (!suspiciousConfigurations.isNullOrEmpty()) {
            return true
        }

        var hasTestKeysInBuildProperties = false
        var readLines = AssetLineReader.readLines(getString4())
        if(readLines != null) for (line in readLines) {
            // Trailing empty pieces are dropped, so a line ending in separators can yield fewer
            // pieces and fail the size check.
            val data = line.split(Regex(getString9()))
                .dropLastWhile { it.isEmpty() }
            if (data.size >= getInt14()) {
                var propertyName = data[getInt15()]
                var propertyValue = data[getInt16()]
                // Names compare case-insensitively, and any value piece equal to getString11 sets
                // the flag, which is read only in the final condition.
                for (buildPropertyName in buildPropertyNames) if (propertyName.equals(buildPropertyName, ignoreCase = true))
                    for (s in propertyValue.split(Regex(getString10())).dropLastWhile{ it.isEmpty() })
                        if (s.equals(getString11(), ignoreCase = true)) hasTestKeysInBuildProperties = true
            }
        }



        // The command check counts as passed only when it runs and prints no lines
        if (!hasTestKeysInBuildProperties && !(Build.TAGS != null && Build.TAGS.contains(getString2())) && run {
                // Because && short-circuits, the command runs only when the flag and tag checks
                // have both passed.
                var process: Process? = null
                try {
                    process = Runtime.getRuntime().exec(arrayOf(getString12(), getString1()))
                    // An exception while starting the command or reading its output also gives
                    // false, so a failed run counts as a sign of root.
                    process.inputStream.reader().readLines().isEmpty()
                } catch (t: Throwable) {
                    false
                } finally {
                    // This runs on every path, including after an exception.
                    process?.destroy()
                }
            }) {
            return false
        }



        return true
    }

    private fun isInstalled(packageName: String): Boolean {
        return try {
            // A package that is not installed makes getPackageInfo throw NameNotFoundException;
            // any other exception is not caught here.
            context.packageManager.getPackageInfo(packageName, getInt13())
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private external fun getInt13() : Int
    private external fun getInt14() : Int
    private external fun getInt15() : Int
    private external fun getInt16() : Int
    private external fun getString1() : String
    private external fun getString10() : String
    private external fun getString11() : String
    private external fun getString12() : String
    private external fun getString2() : String
    private external fun getString3() : String
    private external fun getString4() : String
    private external fun getString5() : String
    private external fun getString6() : String
    private external fun getString7() : String
    private external fun getString8() : String
    private external fun getString9() : String

    companion object {
        /**
         * These arrays are built when the companion initializes, so the native functions must be
         * resolvable by then or class setup fails.
         */
        private val knownRootPackages = arrayOf(getString17(), getString18(), getString19(),
            getString20(), getString21(), getString22())
        private val moreRootPackages = arrayOf(getString23(), getString24(), getString25(), getString26())
        private val suBinaryPaths = arrayOf(getString27(), getString28(), getString29(), getString30(), getString31(),
            getString32(), getString33(), getString34(), getString35(), getString36())
            private val buildPropertyNames = arrayOf(getString37(), getString38(), getString39(),
            getString40(), getString41(), getString42(), getString43())

        private external fun getString17() : String
        private external fun getString18() : String
        private external fun getString19() : String
        private external fun getString20() : String
        private external fun getString21() : String
        private external fun getString22() : String
        private external fun getString23() : String
        private external fun getString24() : String
        private external fun getString25() : String
        private external fun getString26() : String
        private external fun getString27() : String
        private external fun getString28() : String
        private external fun getString29() : String
        private external fun getString30() : String
        private external fun getString31() : String
        private external fun getString32() : String
        private external fun getString33() : String
        private external fun getString34() : String
        private external fun getString35() : String
        private external fun getString36() : String
        private external fun getString37() : String
        private external fun getString38() : String
        private external fun getString39() : String
        private external fun getString40() : String
        private external fun getString41() : String
        private external fun getString42() : String
        private external fun getString43() : String


    }

}
