/*
 * Runs in three steps: onPreExecute shows a loading dialog on the main thread, doInBackground
 * stores the names passed to execute and reads and parses the asset, and onPostExecute closes the
 * dialog and either reports failure or builds the picker. The hide flags and callback are read
 * only in onPostExecute, so they must be set before execute.
 */
package cn.elletix.petxin.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the province / city / county list (assets "city.json") off the main thread, then shows
 * AndroidPicker's address wheel with the names given to execute(province, city, county) selected.
 * The callback gets the picked areas, or onAddressInitFailed when the list could not be read.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    private static final String AREA_FILE = "city.json";

    private Activity activity;
    private LoadingDialog dialog;
    private Callback callback;
    /**
     * Stay "" for any name execute was not given.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private boolean hideProvince = false;
    private boolean hideCounty = false;

    /**
     * The activity owns the loading dialog and the picker and supplies the assets.
     */
    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        dialog = new LoadingDialog(activity);
        dialog.show();
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // execute("广东", "深圳") sets province and city; county stays "".
        if (params != null) {
            if (params.length > 0) {
                selectedProvince = params[0];
            }
            if (params.length > 1) {
                selectedCity = params[1];
            }
            if (params.length > 2) {
                selectedCounty = params[2];
            }
        }
        ArrayList<Province> data = new ArrayList<Province>();
        InputStream in = null;
        try {
            in = activity.getAssets().open(AREA_FILE);
            // The whole asset is gathered in 4 KB chunks and decoded once as UTF-8, so a
            // multi-byte character split between two chunks still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            data.addAll(JSON.parseArray(out.toString("UTF-8"), Province.class));
        } catch (Exception e) {
            // Any error from opening, reading or parsing is logged and leaves the list empty,
            // which onPostExecute reports as a failure.
            LogUtil.e("AddressPickTask", "area list: " + e);
        } finally {
            if (in != null) {
                try {
                    // A failed close is ignored; the list already read is still returned.
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // Dismissed before the callback check so the dialog never stays up, even with no callback.
        dialog.dismiss();
        // Without a callback nothing is shown at all.
        if (callback == null) {
            return;
        }
        // An empty list, whether from an error or an empty file, gives onAddressInitFailed and no
        // picker.
        if (result.size() == 0) {
            callback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, result);
        picker.setHideProvince(hideProvince);
        picker.setHideCounty(hideCounty);
        // Preselects the names execute was given.
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                callback.onAddressPicked(province, city, county);
            }
        });
        picker.show();
    }

    public interface Callback {
        void onAddressInitFailed();

        /**
         * county is null when the county wheel is hidden.
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
