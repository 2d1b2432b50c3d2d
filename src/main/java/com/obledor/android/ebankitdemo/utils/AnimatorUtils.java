/*
 * Plays short attention animations on a view through the YoYo library: a shake for errors and a
 * tada for warnings.
 */
package com.obledor.android.ebankitdemo.utils;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AnimatorUtils {

    /**
     * Milliseconds that each of the two animations runs.
     */
    public final static int ANIMATION_DEFAULT_DURATION = 1000;

    public static void errorAnimation(View view){
        YoYo.with(Techniques.Shake)
                .duration(ANIMATION_DEFAULT_DURATION)
                .playOn(view);
    }

    public static void warningAnimation(View view){
        YoYo.with(Techniques.Tada)
                .duration(ANIMATION_DEFAULT_DURATION)
                .playOn(view);
    }
}
