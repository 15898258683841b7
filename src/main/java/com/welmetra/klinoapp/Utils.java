/*
 * Shows a short Snackbar with the given message, anchored to the view passed in.
 */
package com.welmetra.klinoapp;

import android.support.design.widget.Snackbar;
import android.view.View;

public class Utils {
    public static void showSnackBar(View view, String message){
        Snackbar.make(view,message,Snackbar.LENGTH_SHORT).show();
    }
}
