/*
 * Profile form for gender, birth date and region. The two TextViews also serve as the form's
 * stored values. onCreate binds the views and asks UserPresenter for the saved data, which comes
 * back through onGetMyInformaiontListSuccess. The pickers write into the same TextViews. Saving
 * checks that both fields are filled, sends them through the presenter, and on success returns
 * RESULT_OK and closes. Every presenter callback posts its view work with runOnUiThread.
 */
package cn.elletix.petxin.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elletix.petxin.R;
import cn.elletix.petxin.presenters.UserPresenter;
import cn.elletix.petxin.util.AddressPickTask;
import cn.elletix.petxin.util.MyToast;
import cn.elletix.petxin.views.IGetMyInformaiontListView;
import cn.elletix.petxin.views.INetworkView;
import cn.elletix.petxin.views.ISaveMyInformaiontListView;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.githang.statusbar.StatusBarCompat;

public class UserBaseInfoActivity extends ReturnTitleBarActivity implements IGetMyInformaiontListView, ISaveMyInformaiontListView, INetworkView {
    /**
     * These four fields are filled by ButterKnife.bind in onCreate and cleared by the binding's
     * unbind. They must not be used before bind or after unbind.
     */
    @BindView(R.id.sex_man)
    RadioButton sex_man;
    @BindView(R.id.sex_woman)
    RadioButton sex_woman;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.province)
    TextView province;

    /**
     * Built with this activity as the view, so load, save and network results come back through
     * the interface methods below.
     */
    private UserPresenter userPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_date);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#50D2C2"));
        // Paired with onPageEnd in onDestroy. Both calls must use the same page name so the
        // analytics page time is measured.
        JAnalyticsInterface.onPageStart(this, "NSKMyInfoViewActivity");
        // Must run before getMyInformation, because that call's callback writes into the bound
        // views.
        ButterKnife.bind(this);

        //设置title
        setTitle("我的资料");

        //presenter
        userPresenter = new UserPresenter(this);
        userPresenter.getMyInformation();

    }

    @OnClick({R.id.save_btn})
    void onSave() {
        saveBaseInfo();
    }

    @OnClick({R.id.ln_birth})
    void onBirthday(View v) {
        onYearMonthDayPicker(v);
    }

    @OnClick({R.id.ln_area})
    void onProvince(View v) {
        onAddressPicker(v);
    }

    /**
     * Gender is "1" only when the man button is checked. Otherwise it is "0", including when
     * neither button is checked. Both text fields are trimmed, and an empty one stops the save
     * with a toast. pro holds the whole joined region string, such as "Province-City-County".
     */
    private void saveBaseInfo() {
        String gender = "1";
        if (!sex_man.isChecked()) {
            gender = "0";
        }
        String date = birthday.getText().toString().trim();
        String pro = province.getText().toString().trim();

        if ("".equals(date)) {
            MyToast.showToast(this, "请输入出生日期");
            return;
        }
        if ("".equals(pro)) {
            MyToast.showToast(this, "请选择所在省市");
            return;
        }
        if ("".equals(pro)) {
            MyToast.showToast(this, "请输入城市");
            return;
        }

        userPresenter.saveMyInformation(gender, date, pro);

    }

    //选取出生日期
    public void onYearMonthDayPicker(View view) {
        // The selectable range runs from 1930-1-1 to 2017-10-16, with 1992-2-10 selected at first.
        // The wheel listener rewrites the title with the combination currently scrolled to. Only
        // onDatePicked writes to the birthday field.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2017, 10, 16);
        picker.setRangeStart(1930, 1, 1);

        picker.setSelectedItem(1992, 2, 10);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three strings are joined as given. For example, "1992", "02" and "10" become
                // "1992-02-10", which is the text saveBaseInfo later sends.
                String date = year + "-" + month + "-" + day;
                birthday.setText(date);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // picker is read inside the anonymous listener, so the local must stay effectively
                // final.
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
        picker.setDividerColor(getResources().getColor(R.color.common_top_bar_blue_new));
        picker.setTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
        picker.setTopLineColor(getResources().getColor(R.color.common_top_bar_blue_new));
        picker.setSubmitTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
        picker.setCancelTextColor(getResources().getColor(R.color.common_top_bar_blue_new));
        picker.show();
    }


    //选取省市区
    public void onAddressPicker(View view) {
        // The province and county columns are both kept visible. The chosen area is written into
        // the province field by the callback.
        AddressPickTask task = new AddressPickTask(this);
        task.setHideProvince(false);
        task.setHideCounty(false);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // The county can be null, and then only "Province-City" is stored. Otherwise all
                // three names are joined, for example "A-B-C". The qualified field name is needed
                // because the parameter province hides the field.
                if (county == null) {
                    String address = province.getAreaName() + "-" + city.getAreaName();
                    UserBaseInfoActivity.this.province.setText(address);
                } else {
                    String address = province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName();
                    UserBaseInfoActivity.this.province.setText(address);
                }
            }

            @Override
            public void onAddressInitFailed() {
            }
        });
        task.execute("北京", "北京", "东城");
    }

    @Override
    public void onGetMyInformaiontListSuccess(final String sex, final String birth, final String prov) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                birthday.setText(birth);
                province.setText(prov);
                checkSex(sex);
            }
        });
    }

    @Override
    public void onGetMyInformaiontListError(String err_msg) {

    }

    private void checkSex(String sex) {
        // "0".equals is null-safe. A null sex, or any value other than "0", selects the man
        // button.
        if ("0".equals(sex)) {
            sex_man.setChecked(false);
            sex_woman.setChecked(true);
        } else {
            sex_man.setChecked(true);
            sex_woman.setChecked(false);

        }
    }

    @Override
    public void onSaveMyInformaiontListSuccess() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(UserBaseInfoActivity.this, "保存成功");
                // The result is set before finish so a caller that started this screen for a
                // result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onSaveMyInformaiontListError(String err_msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JAnalyticsInterface.onPageEnd(this, "NSKMyInfoViewActivity");
    }

    /**
     * msg and errorCode are ignored. The same fixed "check your network" toast is shown on the UI
     * thread whatever the failure.
     */
    @Override
    public void onNetworkError(String msg, int errorCode) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(UserBaseInfoActivity.this, "请检查您的网络连接");
            }
        });

    }
}
