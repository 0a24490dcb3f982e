/*
 * Shows a caller-supplied HTML string in a WebView inside a modal popup with the caller's title
 * and a close button. Pull-to-refresh is switched off. Each call builds a fresh dialog and stores
 * it in a static field shared by all instances.
 */
package com.controller.s388app.UI.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.controller.s388app.Library.web_client_util;
import com.controller.s388app.Module.MainModule;
import com.controller.s388app.R;

public class dialog_web_client {
    MainModule mod;
    Button btn_close;
    SwipeRefreshLayout pullRefresh;
    WebView view;
    /**
     * Static, so each PopupWebclient call replaces the dialog seen through this class, whichever
     * instance opened it.
     */
    public static Dialog myDialog;
    LinearLayout popup;
    Context context;

    public dialog_web_client(Context cont){
        context = cont;
    }

    public void PopupWebclient(String title,String content){
        //Initialize Components
        myDialog = new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_webclient);
        myDialog.setCanceledOnTouchOutside(false);

        btn_close = myDialog.findViewById(R.id.btn_close);

        popup = myDialog.findViewById(R.id.PopupForm);
        mod = new MainModule(context);
        pullRefresh = myDialog.findViewById(R.id.pullToRefresh);
        pullRefresh.setRefreshing(false);
        // Disabling the layout means a swipe never starts a refresh.
        pullRefresh.setEnabled(false);

        btn_close.setOnClickListener(v -> {
            MainModule.SoundFX(context,"btn_click");
            myDialog.dismiss();
        });

        view = myDialog.findViewById(R.id.help_webview);
        view.setWebViewClient(new web_client_util());
        // A null base URL makes the WebView use about:blank as the base, so relative links in the
        // content have no server to resolve against.
        view.loadDataWithBaseURL(null,content,"text/html","utf-8",null);
        view.requestFocus();

        mod.PopupSizeConfig(myDialog,popup);
        // The popup_middle_height dimension is converted to whole pixels and passed as the dialog
        // height.
        mod.layout_dialog_control(myDialog, popup,title,(int)context.getResources().getDimension(R.dimen.popup_middle_height),true);
        myDialog.show();
    }
}
