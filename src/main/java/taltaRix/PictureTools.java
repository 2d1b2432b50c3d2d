/*
 * Loads the keysCore native library when the class is first used and declares its native getters.
 * Each new instance calls a fixed set of the string getters while its fields are initialized,
 * storing the results in four arrays in declaration order. It can also check whether any package
 * in a given list is installed, using a flag value taken from the native getInt19.
 */
package taltaRix;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/*
 * Gives access to the strings and values held by the native library.
 */
public class PictureTools {
  static {
    // Runs once when the class loads; if the library cannot be loaded, an UnsatisfiedLinkError is
    // thrown and none of the native methods can be used.
    System.loadLibrary("keysCore");
  }

  public final Context context;

  /**
   * Field and instance initializers run in textual order before the constructor body, so these
   * native calls happen before context is assigned.
   */
  public final String[] primaryStrings = new String[]{
      getString23(),
      getString24(),
      getString25(),
      getString26(),
      getString27(),
      getString28()};

  public final String[] secondaryStrings = new String[]{
      getString29(),
      getString30(),
      getString31(),
      getString32()};

  {
    // The return values of these calls are not used.
    getString33();
    getString34();
    getString35();
    getString36();
    getString37();
    getString38();
    getString39();
  }

  public final String[] tertiaryStrings = new String[]{
      getString40(),
      getString41(),
      getString42(),
      getString43(),
      getString44(),
      getString45(),
      getString46(),
      getString47(),
      getString48(),
      getString49()
  };

  public final String[] quaternaryStrings = new String[]{
      getString50(),
      getString51(),
      getString52(),
      getString53(),
      getString54(),
      getString55(),
      getString56()
  };


  /**
   * context is used only by isAnyPackageInstalled.
   */
  public PictureTools(Context context) {
    this.context = context;
  }

  public native int getInt19();

  public native int getInt20();

  public native int getInt21();

  public native int getInt22();

  public native String getString1();

  public native String getString3();

  public native String getString4();

  public native String getString5();

  public native String getString6();

  public native String getString7();

  public native String getString8();

  public native String getString9();

  public native String getString10();

  public native String getString11();

  public native String getString12();

  public native String getString13();

  public native String getString14();

  public native String getString15();

  public native String getString16();

  public native String getString17();

  public native String getString18();

  public native String getString23();

  public native String getString24();

  public native String getString25();

  public native String getString26();

  public native String getString27();

  public native String getString28();

  public native String getString29();

  public native String getString30();

  public native String getString31();

  public native String getString32();

  public native String getString33();

  public native String getString34();

  public native String getString35();

  public native String getString36();

  public native String getString37();

  public native String getString38();

  public native String getString39();

  public native String getString40();

  public native String getString41();

  public native String getString42();

  public native String getString43();

  public native String getString44();

  public native String getString45();

  public native String getString46();

  public native String getString47();

  public native String getString48();

  public native String getString49();

  public native String getString50();

  public native String getString51();

  public native String getString52();

  public native String getString53();

  public native String getString54();

  public native String getString55();

  public native String getString56();

  public final boolean isAnyPackageInstalled(ArrayList<String> packages) {
    // Every package is queried even after a hit. A missing package throws NameNotFoundException,
    // which just leaves found unchanged, and an empty list returns false.
    final PackageManager pm = this.context.getPackageManager();

    boolean found = false;

    for (String packageName : packages) {
      try {
        // The flags argument comes from native code instead of a constant.
        pm.getPackageInfo(packageName, getInt19());
        found = true;
      } catch (PackageManager.NameNotFoundException ignored) {
      }
    }
    return found;
  }
}
