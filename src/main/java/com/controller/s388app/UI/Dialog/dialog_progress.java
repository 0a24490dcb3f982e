/*
 * Holds one untitled progress dialog with a transparent background, built in the constructor, and
 * offers calls to show and hide it. ShowProgress starts a 10-second CountDownTimer whose onFinish
 * calls DismissProgress. DismissProgress cancels that timer and hides the dialog, so the dialog
 * closes on its own if the caller never dismisses it.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Window;

import com.controller.s388app.R;

public class dialog_progress {
    Context context;

    public Dialog progress;
    /**
     * Holds only the most recent timer; calling ShowProgress while the dialog is already showing
     * starts no second timer.
     */
    CountDownTimer timeout;
    public dialog_progress(Context context) {
        this.context = context;
        progress = new Dialog(this.context, R.style.AppTheme_Dialog);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.dialog_progress);
        progress.setCanceledOnTouchOutside(false);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void ShowProgress() {
        if (null == progress) {
            return;
        }

        if (!progress.isShowing()) {
            // Safety timeout of 10000 ms. The 1000 ms ticks do nothing. The timer only starts when
            // the dialog was not already showing, and DismissProgress cancels it.
            timeout = new CountDownTimer(10000, 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    DismissProgress();
                }
            }.start();

            progress.show();
        }
    }

    public void DismissProgress() {
        if (null == progress) {
            return;
        }

        // Null when ShowProgress has never started a timer, for example if DismissProgress is
        // called first.
        if (timeout != null) {
            timeout.cancel();
        }
        if (progress.isShowing()) {
            progress.dismiss();
        }
    }
}
