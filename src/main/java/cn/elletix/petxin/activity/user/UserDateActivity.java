/*
 * Profile-data screen with two rows. Tapping the birth row opens a year-month-day wheel picker,
 * and tapping the area row opens a province-city-county picker. Clicks reach onBirth and onArea
 * through the ButterKnife binding made in init, and the status bar is tinted to match the title
 * bar.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.AddressPickTask;
import cn.elletix.petxin.util.ToastUtil;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.githang.statusbar.StatusBarCompat;

public class UserDateActivity extends ReturnTitleBarActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_date);

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));

        // init must follow setContentView, because ButterKnife can only find the clicked rows once
        // the layout is inflated.
        init();
    }

    @OnClick(R.id.ln_birth) void onBirth(){
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // The wheels are limited to fixed start and end bounds and open on a preset selection.
        picker.setRangeEnd(2017, 10, 16);
        picker.setRangeStart(1930, 1, 1);
        picker.setSelectedItem(1992, 2, 10);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked values are joined as year-month-day with hyphens.
                String birth = year + "-" + month + "-" + day;
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // The column that moved passes its new value directly, while the other two are
                // read back from the picker, so the title always shows the full current date.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    @OnClick(R.id.ln_area) void onArea(){
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtil.toast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // A null county gives a two-part province-city string; otherwise all three area
                // names are joined with hyphens.
                if (county == null) {
                    String area = province.getAreaName() + "-" + city.getAreaName();
                } else {
                    String area = province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName();
                }
            }
        });
        // Starts loading area data with three area names passed to the task; if loading fails, the
        // callback shows a toast.
        task.execute("北京", "北京", "东城");
    }

    private void init(){
        ButterKnife.bind(this);
        setTitle("我的资料");
    }
}
