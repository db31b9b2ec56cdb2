/*
 * Shows the user-detail screen and opens pickers whose choices are written back into the view
 * model's observable fields. initData fills three fixed option lists, then observes four
 * view-model events, and each event opens one picker. The option pickers map the chosen index
 * straight into the matching list, so the lists must be filled before any event can fire. The date
 * picker takes the current birthday string from the event, presets itself with it, and writes the
 * chosen date back in the same format.
 */
package cn.elletix.petxin.ui.setting;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.com.draralor.jrdlibrary.base.BaseActivity;
import cn.com.draralor.jrdlibrary.utils.DateUtil;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.App;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.ActivityUserHomeBinding;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description  : 用户信息详情
 */

public class UserHomeActivity extends BaseActivity<UserHomeViewModel, ActivityUserHomeBinding> {
    /**
     * Education choices; a picker index maps straight to an entry, so the order added in initData
     * is the order shown and stored.
     */
    private List<String> jiaoyue = new ArrayList<>();
    private List<String> hunfou = new ArrayList<>();
    private List<String> zongjiao = new ArrayList<>();

    @Override
    protected UserHomeViewModel initViewModel() {
        // Gets the view model scoped to this activity, which is the instance the bound layout and
        // observers share.
        return ViewModelProviders.of(this).get(UserHomeViewModel.class);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected void initData() {
        // The lists are filled here before the observers are registered, so a picker never opens
        // with an empty list.
        jiaoyue.add("小学");
        jiaoyue.add("初中");
        jiaoyue.add("高中");
        jiaoyue.add("中专");
        jiaoyue.add("大专");
        jiaoyue.add("本科");
        jiaoyue.add("硕士");
        jiaoyue.add("博士");

        hunfou.add("未婚");
        hunfou.add("已婚");
        hunfou.add("离异");
        hunfou.add("丧偶");

        zongjiao.add("无");
        zongjiao.add("基督教");
        zongjiao.add("天主教");
        zongjiao.add("伊斯兰教");
        zongjiao.add("道教");
        zongjiao.add("佛教");
        zongjiao.add("其它");

        // The event value is the current birthday string, passed on to preset the date picker.
        viewModel.selectDate.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                showDateDialog(value);
            }
        });

        // The value is ignored; the event only triggers the education picker.
        viewModel.selectWenHua.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                showXueLiDialog();
            }
        });

        viewModel.selectHunyin.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                showHunyinDialog();
            }
        });

        viewModel.zongjiaoSelect.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                showZongijaoDialog();
            }
        });
    }

    @Override
    protected int initVariableId() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_home;
    }

    private void showXueLiDialog() {
        // Hides the keyboard first so the picker is not covered by it.
        hideKeyboard();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Only the first column is used, because setPicker gets a single list; options1
                // indexes jiaoyue directly.
                viewModel.wenhua.set(jiaoyue.get(options1));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("教育")
                .setTitleColor(App.getInstance().getResources().getColor(R.color.text_black2))
                .build();
        pvOptions.setPicker(jiaoyue);
        pvOptions.show();
    }

    private void showHunyinDialog() {
        hideKeyboard();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                viewModel.hunyinFiled.set(hunfou.get(options1));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("婚姻")
                .setTitleColor(App.getInstance().getResources().getColor(R.color.text_black2))
                .build();
        pvOptions.setPicker(hunfou);
        pvOptions.show();
    }

    private void showZongijaoDialog() {
        hideKeyboard();
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                viewModel.zongjiaoFiled.set(zongjiao.get(options1));
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("宗教信仰")
                .setTitleColor(App.getInstance().getResources().getColor(R.color.text_black2))
                .build();
        pvOptions.setPicker(zongjiao);
        pvOptions.show();
    }

    /**
     * oldD is parsed as DateUtil.YYYYMMDD_FORMAT. The month is reduced by one because Calendar
     * months start at zero, so month 5 becomes Calendar value 4, which is May.
     */
    public void showDateDialog(String oldD) {
        hideKeyboard();
        Calendar selectedDate = null;
        if (Validators.isNotEmpty(oldD)) {
            selectedDate = Calendar.getInstance();
            selectedDate.set(
                    DateUtil.parseYyyy(oldD, DateUtil.YYYYMMDD_FORMAT),
                    DateUtil.parseMm(oldD, DateUtil.YYYYMMDD_FORMAT) - 1,
                    DateUtil.parseDd(oldD, DateUtil.YYYYMMDD_FORMAT)
            );
        }
        // The chosen date is formatted back into YYYYMMDD_FORMAT, so opening the picker again
        // presets it to that choice.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                viewModel.birthday.set(DateUtil.date2String(date, DateUtil.YYYYMMDD_FORMAT));
            }
        })
                .setLabel("", "", "", "", "", "")
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        // Presets the picker only when an old birthday existed; otherwise the picker opens on its
        // own default date.
        if (Validators.isNotNull(selectedDate)) {
            pvTime.setDate(selectedDate);
        }
        pvTime.show();
    }
}
