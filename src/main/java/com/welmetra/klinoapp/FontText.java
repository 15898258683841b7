/*
 * Loads four typefaces (digital, digital_italic, digital_mono and digital_monoitalic) from
 * assets/fonts once, in the constructor, and hands them out through getters, so one instance can
 * be reused without reading the files again.
 */
package com.welmetra.klinoapp;

import android.content.Context;
import android.graphics.Typeface;

public class FontText {
    private Typeface font_digital;
    private Typeface font_digital_italic;
    private Typeface font_digital_mono;
    private Typeface font_digital_monoitalic;

    /**
     * Typeface.createFromAsset throws a RuntimeException when a file is missing, so construction
     * fails if any of the four files is absent.
     */
    public FontText(Context context){
        font_digital = Typeface.createFromAsset(context.getAssets(),"fonts/digital.ttf");
        font_digital_italic = Typeface.createFromAsset(context.getAssets(),"fonts/digital_italic.ttf");
        font_digital_mono = Typeface.createFromAsset(context.getAssets(),"fonts/digital_mono.ttf");
        font_digital_monoitalic = Typeface.createFromAsset(context.getAssets(),"fonts/digital_monoitalic.ttf");
    }

    public Typeface getFont_digital() {
        return font_digital;
    }

    public Typeface getFont_digital_italic() {
        return font_digital_italic;
    }

    public Typeface getFont_digital_mono() {
        return font_digital_mono;
    }

    public Typeface getFont_digital_monoitalic() {
        return font_digital_monoitalic;
    }
}
