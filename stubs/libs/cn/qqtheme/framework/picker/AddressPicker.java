// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.AddressPicker: show() opens an
// AlertDialog with a province, a city and a county wheel (android.widget.NumberPicker), each
// listing the areas of the one before; the submit button hands the three picked areas to the
// OnAddressPickListener. A hidden province wheel keeps the first (or selected) province; with the
// county wheel hidden the county given is null.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Instead of AndroidPicker's own wheel views in a bottom popup, this stub shows the platform's
 * NumberPicker wheels inside an AlertDialog. show() fills the province, city and county wheels
 * top-down, using the names given to setSelectedItem only for this first fill; a name that is
 * missing or not found selects the first item. After that, turning the province wheel refills the
 * city and county wheels, and turning the city wheel refills the county wheel, each starting at
 * its first entry. A hidden wheel is still built and filled, so a hidden province wheel keeps its
 * first fill.
 */
public class AddressPicker {
    private final Activity activity;
    private final List<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince;
    private String selectedCity;
    private String selectedCounty;
    private OnAddressPickListener onAddressPickListener;

    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        onAddressPickListener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new NumberPicker(activity);
        cityWheel = new NumberPicker(activity);
        countyWheel = new NumberPicker(activity);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        if (!hideProvince) {
            wheels.addView(provinceWheel, weight);
        }
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(weight));
        if (!hideCounty) {
            wheels.addView(countyWheel, new LinearLayout.LayoutParams(weight));
        }

        fill(provinceWheel, names(provinces), indexOf(names(provinces), selectedProvince));
        fillCities(true);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(false);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(false);
            }
        });

        new AlertDialog.Builder(activity)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onAddressPickListener == null || provinces.isEmpty()) {
                            return;
                        }
                        Province province = provinces.get(provinceWheel.getValue());
                        City city = province.getCities().isEmpty() ? null : province.getCities().get(cityWheel.getValue());
                        County county = null;
                        if (!hideCounty && city != null && !city.getCounties().isEmpty()) {
                            county = city.getCounties().get(countyWheel.getValue());
                        }
                        onAddressPickListener.onAddressPicked(province, city, county);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private List<City> currentCities() {
        return provinces.isEmpty() ? new ArrayList<City>() : provinces.get(provinceWheel.getValue()).getCities();
    }

    private void fillCities(boolean useSelection) {
        List<String> names = names(currentCities());
        fill(cityWheel, names, useSelection ? indexOf(names, selectedCity) : 0);
        fillCounties(useSelection);
    }

    private void fillCounties(boolean useSelection) {
        List<City> cities = currentCities();
        List<County> counties = cities.isEmpty() ? new ArrayList<County>() : cities.get(cityWheel.getValue()).getCounties();
        List<String> names = names(counties);
        fill(countyWheel, names, useSelection ? indexOf(names, selectedCounty) : 0);
    }

    private static void fill(NumberPicker wheel, List<String> names, int selected) {
        // Shrinking the range first keeps the old labels from being shorter than the new maximum.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        wheel.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        wheel.setValue(selected);
        wheel.setWrapSelectorWheel(false);
    }

    private static List<String> names(List<?> areas) {
        List<String> names = new ArrayList<>();
        for (Object area : areas) {
            if (area instanceof Province) {
                names.add(((Province) area).getAreaName());
            } else if (area instanceof City) {
                names.add(((City) area).getAreaName());
            } else if (area instanceof County) {
                names.add(((County) area).getAreaName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        int i = name == null ? -1 : names.indexOf(name);
        return Math.max(i, 0);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
