/*
 * Shows five result buttons and reports each press to one listener registered statically through
 * setListener. Each press passes a one-letter code, a status and a fresh random UUID string to
 * interface_result.PassResult. All buttons start disabled and dimmed when the view is built. They
 * stay that way until StatusButtonEnable is called with true on the public button fields.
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

import com.controller.s388app.Interface.interface_result;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;

import java.util.UUID;

public class fight_result extends Fragment {
    Context context;
    public Button btn_meron, btn_draw, btn_wala,
    btn_cancel, btn_next;
    /**
     * Static, so one listener serves every instance of this fragment. keyPressed dereferences it
     * on every press, so setListener must have run before any button is usable.
     */
    static interface_result result;

    /**
     * The stored context is replaced in onCreateView by the inflated view's context, so both
     * constructors end up using the same source.
     */
    public fight_result(Context ctx){
        this.context = ctx;
    }

    /**
     * The framework re-creates the fragment with this constructor when the activity is re-created;
     * onCreateView takes the context from the inflated view.
     */
    public fight_result() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.page_button_result, container, false);
        context = view.getContext();

        btn_meron = view.findViewById(R.id.btn_meron);
        btn_draw = view.findViewById(R.id.btn_draw);
        btn_wala = view.findViewById(R.id.btn_wala);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_next = view.findViewById(R.id.btn_next);

        // Each button disables itself before reporting and re-enables after 1000 ms, so repeated
        // taps within that second send only one result. The three outcome buttons all send status
        // "win" and differ only in the code (M, D or W).
        btn_meron.setOnClickListener(v -> {
            btn_meron.setEnabled(false);
            keyPressed("M","win", UUID.randomUUID().toString());
            // re-enable the button after 1 second
            new Handler().postDelayed(() -> btn_meron.setEnabled(true), 1000);
        });

        btn_draw.setOnClickListener(v -> {
            btn_draw.setEnabled(false);
            keyPressed("D","win", UUID.randomUUID().toString());
            // re-enable the button after 1 second
            new Handler().postDelayed(() -> btn_draw.setEnabled(true), 1000);
        });

        btn_wala.setOnClickListener(v -> {
            btn_wala.setEnabled(false);
            keyPressed("W","win", UUID.randomUUID().toString());
            // re-enable the button after 1 second
            new Handler().postDelayed(() -> btn_wala.setEnabled(true), 1000);
        });

        // Cancel sends code "C" with status "cancel", and next sends "N" with status "result".
        // Both get their own UUID, like the outcome buttons.
        btn_cancel.setOnClickListener(v -> {
            btn_cancel.setEnabled(false);
            keyPressed("C","cancel", UUID.randomUUID().toString());
            // re-enable the button after 1 second
            new Handler().postDelayed(() -> btn_cancel.setEnabled(true), 1000);
        });

        btn_next.setOnClickListener(v -> {
            btn_next.setEnabled(false);
            keyPressed("N","result", UUID.randomUUID().toString());
            // re-enable the button after 1 second
            new Handler().postDelayed(() -> btn_next.setEnabled(true), 1000);
        });


        // Every button starts disabled at 0.2 alpha. The one-second re-enable after a press
        // restores only the enabled flag, never the alpha.
        StatusButtonEnable(new Button[] {btn_meron, btn_draw, btn_wala,
                btn_cancel, btn_next},false);

        return view;
    }

    /**
     * Null entries are skipped, so callers may pass buttons that were not found. For example,
     * passing true restores alpha 1.0 and passing false dims to 0.2.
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
     * Plays the click sound first, then forwards the code, status and UUID unchanged to the
     * registered listener.
     */
    private void keyPressed(String key, String status, String uuid){
        MainModule.SoundFX(context,"btn_click");
        result.PassResult(key, status, uuid);
    }

    //registers the listener that receives the pressed result buttons
    public static void setListener(interface_result listener) {
        result = listener;
    }
}
