/*
 * Header bar that inflates R.layout.user_title, fills in the nickname, id, avatar and
 * unread-message dot from strings the caller gives, and can show or hide itself as a whole. The
 * message icon opens UserMessageListActivity, and the avatar asks BaseActivity.userMainActivity to
 * switch to the user center.
 */
package cn.elletix.petxin.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elletix.petxin.R;
import cn.elletix.petxin.activity.BaseActivity;
import cn.elletix.petxin.activity.user.UserMessageListActivity;

import com.facebook.drawee.view.SimpleDraweeView;

public class UserTitle extends LinearLayout {

    View view;

    public UserTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);

         view = LayoutInflater.from(context).inflate(R.layout.user_title, this);

        view.findViewById(R.id.message_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, UserMessageListActivity.class);
                // NEW_TASK lets the activity start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        view.findViewById(R.id.user_icon).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the static userMainActivity having been set before the avatar is
                // tapped.
                BaseActivity.userMainActivity.switchUserCenter();
            }
        });
    }

    public void setNickname(String nickname) {
        ((TextView) view.findViewById(R.id.user_nickname)).setText(nickname);
    }

    public void setUserIcon(String imgUrl) {
        Uri uri = Uri.parse(imgUrl);
        ((SimpleDraweeView) view.findViewById(R.id.user_icon)).setImageURI(uri);
    }

    /**
     * Example: "42" is shown as "ID:42".
     */
    public void setUserId(String userId) {
        ((TextView) view.findViewById(R.id.user_id)).setText("ID:" + userId);
    }

    public void setMessageNum(String count)
    {
        // Only the exact string "0" hides the dot; any other value, including "", shows it.
        if (count.equals("0"))
            view.findViewById(R.id.have_message_icon).setVisibility(GONE);
        else
            view.findViewById(R.id.have_message_icon).setVisibility(VISIBLE);

    }

    public void setTitleVisible()
    {
        // view is this layout itself, because the inflate call attached into this, so these three
        // methods act on the whole title.
        view.setVisibility(VISIBLE);
    }

    public void setTitleGone()
    {
        view.setVisibility(GONE);
    }
    public int getTitleVisibility()
    {
        return view.getVisibility();
    }
}
