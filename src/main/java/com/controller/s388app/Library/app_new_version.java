/*
 * Downloads an APK from a URL on a background thread into the app's Downloads folder while showing
 * a progress dialog, then opens the system package installer on the saved file. The AsyncTask
 * lifecycle drives the flow: onPreExecute shows an indeterminate dialog, doInBackground streams
 * the bytes and publishes percentages, onProgressUpdate turns the dialog into a 0–100 bar, and
 * onPostExecute dismisses it and shows a toast with the outcome. apkFilename is set in
 * doInBackground and read by OpenNewVersion, so the installer step only works after the name is
 * derived. The execute() arguments are ignored; the URL always comes from the constructor.
 */
package com.controller.s388app.Library;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class app_new_version extends AsyncTask<String, Integer, Boolean> {

    private static String TAG = "download_update";
    ProgressDialog progressDialog;
    String apkurl;
    Context context;
    /**
     * Read buffer of 10 KB, so each loop pass writes at most 10240 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 10;
    String apkFilename;

    public app_new_version(Context context,String apkurl) {
        this.context = context;
        this.apkurl = apkurl;
    }

    //Before running code in separate thread
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context,R.style.alert_dialog_dark);
        // Not cancelable by back or outside touch, so the dialog stays up until onPostExecute
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Downloading..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    //Update the progress
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // The first update switches the spinner to a determinate bar; when the server sends no
        // length, no update is published and the spinner stays.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgress(values[0]);
        String msg = "";
        // A value of 100 shows the finishing text; 42, for example, shows "Downloading update 42%
        // ".
        if (values[0] > 99) {
            msg = "Finishing update... ";
        } else {
            msg = "Downloading update " + values[0] + "% ";
        }
        progressDialog.setMessage(msg);
    }

    //after executing the code in the thread
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        // True only when the whole file was written and the installer intent was attempted; any
        // exception in the download leaves it false.
        if (result) {
            Toast.makeText(context, "App successfully downloaded", Toast.LENGTH_SHORT).show();
        } else {
            MainModule.SoundFX(context,"error_confirm");
            Toast.makeText(context, "Error: Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    //The code to be executed in a background thread.
    @Override
    protected Boolean doInBackground(String... params) {
        Boolean flag = false;
        try {
            URL url = new URL(apkurl);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Connection", "Keep-Alive");
            c.setRequestProperty("Charset", "UTF-8");
            // Asking for uncompressed data keeps the reported content length equal to the bytes
            // actually read, which the percentage depends on.
            c.setRequestProperty("Accept-Encoding", "identity");
            c.connect();
            // -1 when the server sends no length, in which case progress stays 0 throughout.
            int lengthOfFile = c.getContentLength();
            long total = 0;
            InputStream is = c.getInputStream();
            String PATH="";

            // Uses app-specific external storage when mounted, otherwise internal app storage; the
            // path ends with a separator because OpenNewVersion appends the file name directly.
            Boolean Sdcard=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if(Sdcard){
                PATH = context.getExternalFilesDir(null).getAbsolutePath() + "/" + Environment.DIRECTORY_DOWNLOADS+"/";
            }else{
                PATH =  context.getFilesDir() + "/"+ Environment.DIRECTORY_DOWNLOADS+"/";
            }

            Log.e("PATY",PATH);
            File file = new File(PATH);
            if (!file.exists()) {
                // mkdir creates only this last folder and relies on the base app directory already
                // existing.
                file.mkdir();
            }
            // The file name is everything after the last slash, e.g. "a/b/app.apk" gives
            // "app.apk".
            apkFilename = apkurl.substring(apkurl.lastIndexOf("/") + 1);
            File outputFile = new File(file, apkFilename);
            FileOutputStream fos = new FileOutputStream(outputFile);

            byte data[] = new byte[BUFFER_SIZE];
            int count,oldprogress=0;
            while ((count = is.read(data)) != -1) {
                total += count;
                fos.write(data, 0, count);
                // Long arithmetic avoids int overflow on large files; e.g. 512000 of 1024000 bytes
                // gives 512000*100/1024000 = 50.
                int progress = lengthOfFile > 0 ? (int) (total * 100 / lengthOfFile) : 0;
                // Publishing only on a change limits the UI to about 100 updates instead of one
                // per buffer read.
                if (progress != oldprogress) {
                    publishProgress(progress);
                }
                oldprogress=progress;
            }
            fos.close();
            is.close();
            c.disconnect();
            // Runs on the background thread before returning, so the installer can open while the
            // dialog is still shown.
            OpenNewVersion(PATH);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the line number of the top stack frame; flag stays false, so the error toast
            // and sound follow.
            Log.i(TAG, "UPDATE ERROR: " + e.getMessage()  + " " + e.getStackTrace()[0].getLineNumber());
        }

        return flag;
    }

    /**
     * Builds a VIEW intent typed as an APK so the package installer handles it; location must end
     * with a separator.
     */
    void OpenNewVersion(String location) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uriFromFile(context, new File(location + apkFilename)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because startActivity may be called with a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets the receiving installer read the content URI returned by the FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    private static Uri uriFromFile(Context context,File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return FileProvider.getUriForFile(context,"com.controller.s388app.provider",file);
        }else{
            return Uri.fromFile(file);
        }
    }
}
