/*
 * Shows the fight status buttons (open, last call, closed, cancelled) and reports the chosen
 * status string to one listener registered statically through setListener. Open, last call and
 * closed report as soon as they are pressed. Cancelled reports only after the user passes a
 * confirmation dialog built by MainModule. Open, last call and closed start disabled and dimmed
 * until StatusButtonEnable is called with true. The context comes from the constructor or from
 * onAttach, and both the sounds and the MainModule instance depend on it.
 */
package com.controller.s388app.UI.Control;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.controller.s388app.Interface.interface_status;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;

public class fight_status extends Fragment {
    Context context;
    MainModule mod;
    public Button btn_open, btn_last_call, btn_closed,
            btn_cancelled;
    /**
     * Static, so one listener is shared by all instances. keyPressed dereferences it, so
     * setListener must run before any status is sent.
     */
    static interface_status status;

    public fight_status(Context ctx){
        this.context = ctx;
    }

    /**
     * The framework re-creates the fragment with this constructor when the activity is re-created;
     * the context then comes from onAttach.
     */
    public fight_status() {
    }

    /**
     * Runs before onCreateView, so a fragment re-created through the no-arg constructor has a
     * context in time for new MainModule(context) and the sound calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.page_button_fight, container, false);
        mod = new MainModule(context);

        btn_open = view.findViewById(R.id.btn_open);
        btn_last_call = view.findViewById(R.id.btn_last_call);
        btn_closed = view.findViewById(R.id.btn_closed);
        btn_cancelled = view.findViewById(R.id.btn_cancelled);

        // Open, last call and closed disable themselves for 1000 ms around the report, so quick
        // repeat taps send one status.
        btn_open.setOnClickListener(v -> {
            btn_open.setEnabled(false);
            keyPressed("open");
            new Handler().postDelayed(() -> btn_open.setEnabled(true), 1000);
        });

        btn_last_call.setOnClickListener(v -> {
            btn_last_call.setEnabled(false);
            keyPressed("last_call");
            new Handler().postDelayed(() -> btn_last_call.setEnabled(true), 1000);
        });

        btn_closed.setOnClickListener(v -> {
            btn_closed.setEnabled(false);
            keyPressed("closed");
            new Handler().postDelayed(() -> btn_closed.setEnabled(true), 1000);
        });

        // Here the dialog's confirm button, labelled "Cancel", only dismisses. The cancel-side
        // button, labelled "Confirm", is the one that plays the sound and sends "cancelled". The
        // button is re-enabled after 1000 ms whether or not the dialog has been answered.
        btn_cancelled.setOnClickListener(v -> {
            btn_cancelled.setEnabled(false);

            MainModule.SoundFX(context,"btn_click");

            SweetAlertDialog dialog = mod.ShowConfirmationDialog("Confirmation",
                    "Are you sure you want to cancel current fight?","Cancel");
            dialog.setConfirmClickListener(sweetAlertDialog -> {
                MainModule.SoundFX(context, "popup_push");
                sweetAlertDialog.dismissWithAnimation();
            });

            dialog.setCancelButton("Confirm", sweetAlertDialog -> {
                MainModule.SoundFX(context, "popup_push");
                sweetAlertDialog.dismissWithAnimation();
                keyPressed("cancelled");
            }).show();

            new Handler().postDelayed(() -> btn_cancelled.setEnabled(true), 1000);
        });

        // btn_cancelled is left out, so it keeps its layout enabled state while the other three
        // start dimmed at 0.2 alpha.
        StatusButtonEnable(new Button[] {btn_open, btn_last_call, btn_closed},false);

        return view;
    }

    /**
     * Skips null entries and sets alpha 1.0 when enabling or 0.2 when disabling.
     */
    public static void StatusButtonEnable(Button[] buttons, boolean enabled){
        for (Button button : buttons) {
            if(button != null){
                button.setEnabled(enabled);
                button.setAlpha(enabled ? 1.0f: 0.2f);
            }
        }
    }

    /**
     * Plays the click sound, then passes the status key, such as "open" or "cancelled", to the
     * listener.
     */
    private void keyPressed(String key){
        MainModule.SoundFX(context,"btn_click");
        status.PassStatus(key);
    }

    //registers the listener that receives the pressed status buttons
    public static void setListener(interface_status listener) {
        status = listener;
    }
}
