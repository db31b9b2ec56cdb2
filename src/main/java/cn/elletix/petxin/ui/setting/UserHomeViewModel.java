/*
 * Backs a personal-profile form: the ObservableFields are bound two-way to the inputs, the picker
 * commands fire single-shot events for the view to open dialogs, and the gender radio group writes
 * into gender. Construction immediately POSTs the stored accountId to fetch the saved profile and
 * copies each non-empty server value into the fields. Submitting runs checkInput first and only
 * then POSTs every field back. A success code saves the name in SPUtils and closes the screen.
 * Both requests show a loading dialog from start to finish.
 */
package cn.elletix.petxin.ui.setting;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import cn.com.draralor.jrdlibrary.base.BaseModel;
import cn.com.draralor.jrdlibrary.binding.command.BindingAction;
import cn.com.draralor.jrdlibrary.binding.command.BindingCommand;
import cn.com.draralor.jrdlibrary.binding.command.BindingConsumer;
import cn.com.draralor.jrdlibrary.bus.SingleLiveEvent;
import cn.com.draralor.jrdlibrary.utils.FastJsonUtil;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.ToastUtils;
import cn.com.draralor.jrdlibrary.utils.Validators;
import cn.elletix.petxin.R;
import cn.elletix.petxin.net.callback.CommonCallback;
import cn.elletix.petxin.net.model.LzyResponse;
import cn.elletix.petxin.ui.base.ToolbarViewModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.HashMap;
import java.util.Map;

public class UserHomeViewModel extends ToolbarViewModel<BaseModel> {

    // 完善个人信息

    public ObservableField<String> name=new ObservableField<>();// 姓名
    public ObservableField<String> zhiye=new ObservableField<>();// 职业
    public ObservableField<String> lianxifangshi=new ObservableField<>();// 联系方式
    public ObservableField<String> wenhua=new ObservableField<>();// 文化程度
    public ObservableField<String> birthday=new ObservableField<>();// 出生日期
    public ObservableField<String> hunyinFiled=new ObservableField<>();// 婚姻状况
    /**
     * Starts with a default value, so religion is filled even when the server sends none;
     * checkInput does not test it.
     */
    public ObservableField<String> zongjiaoFiled=new ObservableField<>("无");// 宗教信仰
    public ObservableField<String> address=new ObservableField<>();// 所在区域

    /**
     * Each event is delivered once to its observer, which opens the matching picker; only
     * selectDate carries a value, the current birthday, while the others are fired with call() and
     * carry none.
     */
    public SingleLiveEvent<String> selectDate=new SingleLiveEvent<>();
    public SingleLiveEvent<String> selectWenHua=new SingleLiveEvent<>();
    public SingleLiveEvent<String> selectHunyin=new SingleLiveEvent<>();
    public SingleLiveEvent<String> zongjiaoSelect=new SingleLiveEvent<>();

    /**
     * Sent as the gender parameter: "1" for male, "2" for female; the default "1" matches isMale
     * starting true.
     */
    public String gender="1";

    public ObservableBoolean isMale=new ObservableBoolean(true);



    public BindingCommand commit=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            updateUser();
        }
    });

    public BindingCommand selectDataCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sets the event to the current birthday so observers fire again and can open the
            // date picker on it.
            selectDate.setValue(birthday.get());
        }
    });

    public BindingCommand selectHunyinCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            selectHunyin.call();
        }
    });

    public BindingCommand selectWenhuaCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            selectWenHua.call();
        }
    });

    public BindingCommand selectZongjiaoCmd=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            zongjiaoSelect.call();
        }
    });

    // 性别选择: 男 "1", 女 "2"
    public BindingCommand chage=new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            // The consumer receives the checked view id: R.id.male gives "1" and any other id
            // gives "2"; isMale is not changed here.
            if(R.id.male==integer.intValue()){
                gender="1";
            }else {
                gender="2";
            }
        }
    });

    public UserHomeViewModel(Application application) {
        super(application);
        setTitleText("完善个人信息");
        // The profile load starts in the constructor, so its reply may arrive after the user
        // begins typing and replace those fields with any non-empty server values.
        getUser();
    }


    public void updateUser(){
        // Stops before any request when a required field is empty; checkInput has already shown
        // the toast.
        if(!checkInput()){
            return;
        }

        // Raw map keyed by server field names; contact and religion are sent as they stand even
        // though checkInput does not require them.
        Map params= new HashMap();
        params.put("gender",gender);//性别
        params.put("bornDate", birthday.get());//出生日期
        params.put("address",address.get());//通讯地址,现居住地
        params.put("realName",name.get());//真实姓名
        params.put("marryIs",hunyinFiled.get());//是否婚否
        params.put("eduInfo",wenhua.get());//文化学历
        params.put("jobInfo",zhiye.get());//工作信息
        params.put("religion",zongjiaoFiled.get());//宗教信仰
        params.put("mobile",lianxifangshi.get());//手机号
        // Identifies whose profile is updated, read from the same SPUtils key that getUser uses.
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/psy/psyAccount/updateUsr")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // A code of "0" means success; comparing from the literal sends a null
                        // code to the else branch instead of throwing.
                        if("0".equals(response.body().code)){
                            ToastUtils.showCenterToast("更新成功。");
                            // Stores the new real name under the userName key before finish()
                            // closes the screen.
                            SPUtils.getInstance().put("userName",name.get());
                            finish();
                        }else {
                            ToastUtils.showCenterToast(response.body().msg);
                        }

                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        // onStart and onFinish bracket the request, so the loading dialog is shown
                        // once and dismissed whether the call succeeds or fails.
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }

    /**
     * Checks required fields in a fixed order (name, birthday, marriage, education, job, area) and
     * stops at the first empty one, so only one toast appears per attempt; for example, with the
     * name filled and the birthday empty, the user sees only the birthday prompt.
     */
    private boolean checkInput() {
        if(Validators.isEmpty(name.get())){
            ToastUtils.showCenterToast("请输入姓名！");
            return false;
        }

        if(Validators.isEmpty(birthday.get())){
            ToastUtils.showCenterToast("请选择出生日期！");
            return false;
        }

        if(Validators.isEmpty(hunyinFiled.get())){
            ToastUtils.showCenterToast("请选择婚姻状况！");
            return false;
        }

        if(Validators.isEmpty(wenhua.get())){
            ToastUtils.showCenterToast("请选择文化程度！");
            return false;
        }

        if(Validators.isEmpty(zhiye.get())){
            ToastUtils.showCenterToast("请输入职业！");
            return false;
        }

        if(Validators.isEmpty(address.get())){
            ToastUtils.showCenterToast("请输入所在区域！");
            return false;
        }

        return true;
    }


    public void getUser(){
        // Only the account and app ids are sent; the reply's data is a JSON string holding the
        // profile fields.
        Map params= new HashMap();
        params.put("accountId", SPUtils.getInstance().getString("accountId"));
        params.put("appId", "YOUR_APP_ID");
        OkGo.<LzyResponse<String>>post("https://app.example:8443/wvideoServer/psy/psyAccount/getUsr")
                .tag(this)
                .params(params)
                .execute(new CommonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if("0".equals(response.body().code)){
                            // Converts the data string to a map; when Validators reports the map
                            // empty, the fields keep their current values.
                            Map<String,String> map= FastJsonUtil.toMap(response.body().data);
                            if(Validators.isEmpty(map)){
                                return;
                            }
                            params.put("realName",name.get());
                            params.put("eduInfo",wenhua.get());
                            params.put("jobInfo",zhiye.get());
                            params.put("mobile",lianxifangshi.get());
                            // Local copies of each profile value; gender and address shadow fields
                            // of the same name, which is why the assignments below qualify those
                            // fields with UserHomeViewModel.this.
                            String gender=map.get("gender");//性别
                            String address=map.get("address");//通讯地址,现居住地
                            String bornDate=map.get("bornDate");//出生日期
                            String eduInfo=map.get("eduInfo");//文化学历
                            String realName=map.get("realName");//真实姓名
                            String marryIs=map.get("marryIs");//是否婚否
                            String jobInfo=map.get("jobInfo");//工作信息
                            String mobile=map.get("mobile");//手机号
                            String religion=map.get("religion");//宗教信仰

                            // Each field is overwritten only when the server value is non-empty,
                            // so a missing key leaves what the form already holds.
                            if(Validators.isNotEmpty(eduInfo)){
                                wenhua.set(eduInfo);
                            }
                            if(Validators.isNotEmpty(realName)){
                                name.set(realName);
                            }
                            if(Validators.isNotEmpty(jobInfo)){
                                zhiye.set(jobInfo);
                            }
                            if(Validators.isNotEmpty(mobile)){
                                lianxifangshi.set(mobile);
                            }
                            if(Validators.isNotEmpty(address)){
                                UserHomeViewModel.this.address.set(address);
                            }
                            if( Validators.isNotEmpty(bornDate)){
                                birthday.set(bornDate);
                            }
                            // Gender maps as follows: empty, "-1" or "1" become male "1", and any
                            // other value, for example "2" or "0", becomes female "2". Both gender
                            // and isMale are set, so the radio group and the submitted value
                            // agree.
                            if(!Validators.isEmpty(gender) && !"-1".equals(gender) && !"1".equals(gender)){
                                UserHomeViewModel.this.gender="2";
                                isMale.set(false);
                            }else {
                                UserHomeViewModel.this.gender="1";
                                isMale.set(true);
                            }
                           if(Validators.isNotEmpty(marryIs)){
                               // Marriage arrives as a code: "0" becomes the unmarried label, "1"
                               // the married label, and any other non-empty value is shown as
                               // received; an empty value leaves the field unchanged.
                               if("0".equals(marryIs)){
                                    hunyinFiled.set("未婚");
                               }else if("1".equals(marryIs)){
                                   hunyinFiled.set("已婚");
                               }else {
                                   hunyinFiled.set(marryIs);
                               }
                           }
                           if(Validators.isNotEmpty(religion)){
                               zongjiaoFiled.set(religion);
                           }

                        }else {
                            // A non-"0" code shows the server message and leaves all fields
                            // untouched.
                            ToastUtils.showCenterToast(response.body().msg);
                        }

                    }

                    @Override
                    public void onStart(Request<LzyResponse<String>, ? extends Request> request) {
                        showDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissDialog();
                    }
                });
    }
}
