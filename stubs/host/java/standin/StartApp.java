/*
 * The start program (see README): starts the backend stand-in, launches the app's launcher under
 * Robolectric with a device id and the permissions granted, follows it into MainActivity and
 * prints what each screen shows, or the launcher's dialog, then ends. The device comes from
 * -Ds388app.device.
 */
package standin;

import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.controller.s388app.Activity.activity_flash;
import com.controller.s388app.MainActivity;
import com.controller.s388app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn server = Host.startServer();
        try {
            Host.grantPermissions();
            activity_flash flash = Host.signIn(System.getProperty("s388app.device", "CONTROLLER-TAB-01"));
            SweetAlertDialog alert = Host.alert();
            if (alert != null) {
                System.out.println("[launcher] " + alert.getTitleText() + "  " + alert.getContentText());
                return;
            }
            if (!flash.isFinishing()) {
                System.out.println("[launcher] " + ((TextView) flash.findViewById(R.id.tv_message)).getText()
                        + "  [" + ((Button) flash.findViewById(R.id.btn_reload)).getText() + "]");
                return;
            }
            System.out.println("[launcher] signed in");
            MainActivity main = Host.follow(flash);
            ListView list = main.findViewById(R.id.lv_result);
            Host.waitFor(() -> list != null && list.getAdapter() != null);
            System.out.println("[arena list]");
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                Cursor row = (Cursor) adapter.getItem(i);
                System.out.println("  " + row.getString(row.getColumnIndexOrThrow("arenaname"))
                        + " (event " + row.getString(row.getColumnIndexOrThrow("eventid")) + ")");
            }
            if (main.findViewById(R.id.nodata).getVisibility() == View.VISIBLE) {
                System.out.println("  no arenas");
            }
        } finally {
            server.stop();
        }
    }
}
