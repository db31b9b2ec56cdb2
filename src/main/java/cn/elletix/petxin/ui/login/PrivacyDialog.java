/*
 * Shows a consent dialog with the privacy notice text. The policy title in double angle brackets
 * becomes a blue link that opens the policy in CommonWebViewActivity. The constructor runs init,
 * which inflates the binding, sizes the window, wires both buttons and builds the spannable text.
 * Agreeing stores AGREE_PRIVACY as true and closes the dialog. Declining closes it and exits the
 * app through AppManager.
 */
package cn.elletix.petxin.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.com.draralor.jrdlibrary.manager.AppManager;
import cn.com.draralor.jrdlibrary.utils.AppSysMgr;
import cn.com.draralor.jrdlibrary.utils.SPUtils;
import cn.com.draralor.jrdlibrary.utils.Utils;
import cn.elletix.petxin.App;
import cn.elletix.petxin.R;
import cn.elletix.petxin.databinding.DialogPrivacyBinding;
import cn.elletix.petxin.ui.webview.CommonWebViewActivity;

public class PrivacyDialog extends Dialog {
    private String text = "欢迎您使用睡心家苑，本应用尊重保护用户的个人隐私权。为了给您提供更准确、更有个性的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。请你阅读并同意<<睡心家苑隐私政策>>。";
    private DialogPrivacyBinding databing;
    public PrivacyDialog(Context context) {
        super(context, R.style.Dialog);
        init();
    }

    private void init(){
        databing = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_privacy,null,false);
        setContentView(databing.getRoot());
        setContentWidth();
        databing.tvPrivacy.setText(text);
        // Back presses and outside taps cannot close the dialog, so the user has to pick one of
        // the two buttons.
        setCancelable(false);
        databing.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtils.getInstance().put("AGREE_PRIVACY",true);
                dismiss();
            }
        });
        databing.disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                AppManager.getAppManager().AppExit();
            }
        });
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(text);
        // The link covers the title together with its brackets. Begin is the first '<'. End is the
        // first '>' plus 2, which as an exclusive bound reaches just past the second '>' of the
        // closing pair. For a first '>' at index 50, the span runs to 52 and stops before the
        // final full stop.
        int  indexBegin = text.indexOf("<");
        int  indexEnd = text.indexOf(">")+2;;
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                intent.putExtra("title","睡心家苑私政策");
                intent.putExtra("url","http://app.example/explain/privacy.html");
                getContext().startActivity(intent);
            }
        };
        // The click span and the colour span share the same range, so the blue text is exactly the
        // tappable text.
        spannableBuilder.setSpan(clickableSpan,indexBegin,indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.button_blue)),indexBegin,indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick( View view) {
                Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
                intent.putExtra("title","隐私策略");
                intent.putExtra("url","http://app.example/explain/privacy.html");
                getContext().startActivity(intent);
            }
        };
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so the
        // link would not open.
        databing.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        databing.tvPrivacy.setText(spannableBuilder);
    }

    private void setContentWidth() {
        int [] wh = AppSysMgr.getScreenDisplay(Utils.getContext());
        Window window = getWindow();
        window.setGravity( Gravity.CENTER );
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 85% of the first value from getScreenDisplay: for 1080 this gives (int) 918.0 =
        // 918. It runs after setContentView in init, so the window already holds the inflated
        // layout.
        lp.width = (int)( wh[0] * 0.85f);
        window.setAttributes(lp);
    }
}
