/*
 * A bottom-sheet style dialog built in code: a ListView of the given names above a "取消" row.
 * Tapping a name dismisses the dialog, then passes the tap to SelectDialogListener. Cancel, or a
 * touch outside the dialog, only dismisses. The theme is passed to Dialog, and the activity
 * supplies the context for every view.
 */
package cn.elletix.petxin.wight;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A choice list sliding up from the bottom (e.g. "拍照" / "相册") with a "取消" row. Picking a
 * row closes the dialog and reports the row to the listener.
 */
public class SelectDialog extends Dialog {

    private Activity activity;
    private SelectDialogListener listener;
    /**
     * Shown in list order, so the position reported to the listener is the index into this list.
     */
    private List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the framework rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 15dp in pixels, rounded to nearest: at density 3 that is 45.5, which becomes 45.
        int pad = (int) (15 * activity.getResources().getDisplayMetrics().density + 0.5f);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so a listener that opens a
                // camera or album screen does so with the dialog already closing.
                dismiss();
                // The listener is not null-checked, so a dialog built with a null listener fails
                // on the first row tap.
                listener.onItemClick(parent, view, position, id);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);

        setContentView(root);
        Window window = getWindow();
        // Applied after setContentView so the window stretches to full width and sits against the
        // bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // A touch outside the dialog closes it the same way as 取消, without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
