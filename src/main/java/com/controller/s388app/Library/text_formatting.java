/*
 * Static helpers that turn numeric strings, dates and widget contents into display or query text.
 * The number formatters take a numeric string, return a zero placeholder for an empty one and
 * throw NumberFormatException on non-numeric text. The date helpers read the device clock, and the
 * "yyyy-MM-dd HH:mm:ss" text of getCurrentDateTime is the form CovertTimeToTextAgo parses back.
 */
package com.controller.s388app.Library;

import android.util.Log;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class text_formatting {
    public static String getCurrentDateTime(){
        SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String format = SDF.format(new Date());
        return format;
    }

    public static String getCurrentDate(){
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        return format;
    }

    public static String getCurrentTime(){
        // 12-hour clock with an AM/PM marker, unlike the 24-hour form in getCurrentDateTime.
        String format = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault()).format(new Date());
        return format;
    }

    public static String FormatCurrency(String temp){
        String converted="0.00";
        if(temp.length()>0){
            double num = Double.parseDouble(temp);
            // Locale.US fixes the comma grouping and dot decimal, e.g. "1234.5" gives "1,234.50".
            converted = String.format(Locale.US, "%,.2f",num);
        }

        return converted;
    }
    public static String FormatOdds(String temp){
        String converted="0.000";
        if(temp.length()>0){
            double formatted_num=0.000;
            double num = Double.parseDouble(temp);
            // First rounds to at most three decimals (DecimalFormat defaults to half-even), e.g.
            // "1.23456" gives "1.235", then pads to three places, so "1.5" gives "1.500".
            DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.US));
            String str = df.format(num);

            formatted_num = Double.parseDouble(str);
            converted=String.format("%,.3f",formatted_num);
        }

        return converted;
    }
    public static String FormatDecimal(String temp){
        String converted="0.00";
        if(temp.length()>0){
            // Like FormatCurrency, but the separators follow the device's default locale.
            converted=String.format("%,.2f",Double.parseDouble(temp));
        }

        return converted;
    }

    /**
     * Positive values round to two decimals through string formatting, e.g. 3.14159 gives 3.14;
     * zero and negatives become 0.
     */
    public static double ROUND(double value){
        if(value > 0){
            value=Double.parseDouble(String.format(Locale.US, "%.2f",value));
        }else{
            value=0;
        }
        return value;
    }

    public static String FormatCommission(String temp){
        String converted="0";
        if(temp.length()>0){
            // Rounds to a whole number with grouping, e.g. "12345.6" gives "12,346".
            converted=String.format("%,.0f",Double.parseDouble(temp));
        }

        return converted;
    }
    public static String getRandomString(String[] sArray){
        Random rand = new Random();
        // An empty array makes nextInt(0) throw IllegalArgumentException.
        String randomStr = sArray[rand.nextInt(sArray.length)];
        return randomStr;
    }

    public static String FormatNumber(String temp){
        String converted="0.00";
        if(temp.length()>0){
            double num =  Double.parseDouble(temp);
            // No grouping separator, so the result parses back as a double, e.g. "1234.5" gives
            // "1234.50".
            converted=String.format(Locale.US, "%.2f",num);
        }

        return converted;
    }

    public static String FirstName(String value){
        String[] name=value.split(" ");
        String refname="";
        // With several words only the first is kept, e.g. "abc def" gives "ABC"; a single word is
        // returned upper-cased whole.
        if(name.length>1){
            if(name.length>0){
                refname=name[0].toUpperCase();
            }
        }else{
            refname=value.toUpperCase();
        }
        return refname;
    }
    public static String TextFormat(EditText value){
        String text="";
        if(value.getText()==null){
            text="";
        }else{
            text=value.getText().toString();
        }

        return text;
    }
    public static String rchar(String value){
        // Doubles single quotes, the escaping used inside SQL string literals, e.g. "it's" gives
        // "it''s".
        return value.replace("'", "''");
    }
    public static String CC(String value){
        String temp="";
        if(value.length()>0){
            // Removes grouping commas so formatted amounts parse again, e.g. "1,234.50" gives
            // "1234.50".
            return value.replace(",","");
        }else{
            return temp;
        }
    }
    public static Date getDateFromDatePicker(DatePicker datePicker){
        int day = datePicker.getDayOfMonth();
        // DatePicker months are zero-based like Calendar's, so they pass through unchanged; the
        // hour, minute and second keep the current clock time.
        int month = datePicker.getMonth();
        int year =  datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    public static String isNull(String value){
        String temp="0";
        // Both a Java null and the literal text "null" map to "0"; any other value comes back
        // unchanged.
        if(value==null){
            return temp;
        }else{
            if(value.equals("null")){
                temp="0";
            }else{
                temp=value;
            }
        }
        return temp;
    }

    public static boolean isStringEmpty(CharSequence text) {
        boolean result = false;
        if (text == null || text.length() == 0) {
            result= true;
        }
        return result;
    }

    public static String ConvertTexttoString(CharSequence value) {
        String result="";
        if (value == null || value.length() == 0) {
            result="";
        }else{
            result=value.toString();
        }
        return result;
    }

    /*-GET_Converted DateTime To Text Ago
     *----------------------------------------------------------------------------------------------------------*/
    public static String CovertTimeToTextAgo( String StartTime,String EndTime) {
        // Returns null when either time fails to parse; both inputs must match "yyyy-MM-dd
        // HH:mm:ss".
        String Text=null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date StartDate = simpleDateFormat.parse(StartTime);
            Date EndDate = simpleDateFormat.parse(EndTime);

            // Elapsed time is EndTime minus StartTime, and each unit conversion truncates.
            long millis = (EndDate.getTime() - StartDate.getTime());
            long sec_convert = TimeUnit.MILLISECONDS.toSeconds(millis);
            long min_convert = TimeUnit.MILLISECONDS.toMinutes(millis);
            long hours_convert = TimeUnit.MILLISECONDS.toHours(millis);
            long day_convert = TimeUnit.MILLISECONDS.toDays(millis);

            // Picks the first unit under its limit, e.g. 90 s gives "1 minute ago..", 26 h gives
            // "1 day ago..", and 45 days gives "1 month ago..".
            if(sec_convert<60){
                Text=sec_convert+( ( sec_convert<2 ) ? " second ":" seconds ")+"ago..";
            }else if(min_convert<60){
                Text=min_convert+( ( min_convert<2 ) ? " minute ":" minutes ")+"ago..";
            }else if(hours_convert<24){
                Text=hours_convert+( ( hours_convert<2 ) ? " hour ":" hours ")+"ago..";
            }else{
                if(day_convert>=7){
                    // Years are counted as 360 days and months as 30, so 400 days gives "1 year
                    // ago..".
                    if( day_convert>360 ){
                        Text=( day_convert / 360 )+( ( ( day_convert / 360 )<2 ) ? " year ":" years ")+"ago..";
                    }else{
                        if( day_convert>30 ){
                            Text=( day_convert / 30)+( ( ( day_convert / 30 )<2 ) ? " month ":" months ")+"ago..";
                        }else{
                            Text=( day_convert / 7)+( ( ( day_convert / 7 )<2 ) ? " week ":" weeks ")+"ago..";
                        }
                    }
                }else if(day_convert<7){
                    Text=day_convert+( ( day_convert<2 ) ? " day ":" days ")+"ago..";
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("ConvTimeE",e.getMessage());
        }
        return Text;
    }
}
