/*
 * Input filter for an EditText that limits decimal entry. It rejects a keystroke when the text
 * already in the field no longer fits a digits-before/after pattern, or when the current value is
 * out of range and the key is not a decimal point. Returning "" drops the typed text and null
 * accepts it unchanged.
 */
package com.controller.s388app.Library;

import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class text_decimal implements InputFilter {

    Pattern mPattern;

    public text_decimal(int digitsBeforeZero,int digitsAfterZero) {
        // Limits are one less than given because the pattern is checked against the text before
        // the edit; e.g. (5,3) accepts up to 4 integer digits already present, so a fifth may
        // still be typed.
        mPattern=Pattern.compile("[0-9]{0," + (digitsBeforeZero-1) + "}+((\\.[0-9]{0," + (digitsAfterZero-1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String html = Html.toHtml(dest);
        // Turns the styled field text into plain text by rendering it to HTML, then removing tags
        // and newlines.
        String format_text = html.replaceAll("\\<.*?>","").replaceAll("\n","");
        Matcher matcher=mPattern.matcher(dest);
        if(!matcher.matches()) {
            return "";
        }else {
            try {
                double value = Double.parseDouble(format_text);
                // E.g. "950" or "1234.5" still accept keys, while "1200" with no point accepts
                // only "." so a fraction can follow.
                if (value < 9999.99 && format_text.contains(".")) {
                } else if(value < 1000.00 && !format_text.contains(".")) {
                }else{
                    if(source.equals( "." )){
                    }else{
                        return "";
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }
}
