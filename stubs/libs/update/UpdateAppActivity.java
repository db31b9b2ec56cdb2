// Part of the UpdateAppUtils 2.x stand-in: the activity update() starts to show the update dialog
// (see UpdateAppUtils.showDialog); it has no view of its own and ends with the dialog.
package update;

import android.app.Activity;
import android.os.Bundle;

public class UpdateAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        UpdateAppUtils.getInstance().showDialog(this);
    }
}
