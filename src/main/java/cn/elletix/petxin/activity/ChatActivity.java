/*
 * Shows a one-to-one conversation with the user in the "userId" extra and sends text to them.
 * Every resume and every successful send fetch the history again from the IM server and rebuild
 * the shown list, so the list mirrors the last fetch instead of appending locally. IM callbacks
 * hand their work to the UI thread before touching views or the list.
 */
package cn.elletix.petxin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.elletix.petxin.R;
import cn.elletix.petxin.util.MyToast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 聊天界面（单聊）：显示与对方的消息记录，发送文字消息
 */
public class ChatActivity extends BaseActivity {
    private String userId;          // 对方的IM聊天id
    private TextView chat_title;
    private ListView message_list;
    private EditText message_input;
    private TextView send_btn;
    /**
     * Backing list of the adapter; it is only changed on the UI thread, followed by
     * notifyDataSetChanged.
     */
    private final List<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_chat);
        chat_title = findViewById(R.id.chat_title);
        message_list = findViewById(R.id.message_list);
        message_input = findViewById(R.id.message_input);
        send_btn = findViewById(R.id.send_btn);
        chat_title.setText(userId);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        message_list.setAdapter(adapter);
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume also picks up messages that arrived while the screen was
        // hidden.
        loadMessages();
    }

    // 获取与对方的消息记录
    private void loadMessages() {
        // 单聊（chatType 1）
        EMClient.getInstance().chatManager().asyncFetchHistoryMessage(userId, EMConversation.EMConversationType.Chat, 50, "",
                new EMValueCallBack<EMCursorResult<EMMessage>>() {
            @Override
            public void onSuccess(final EMCursorResult<EMMessage> result) {
                // The list and adapter are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first, so each fetch replaces the shown history rather than
                        // adding to it.
                        messages.clear();
                        for (EMMessage message : result.getData()) {
                            // Only messages sent by the other side are labelled with their id;
                            // every other message shows as 我.
                            String from = message.getFrom().equals(userId) ? userId : "我";
                            if (message.getBody() instanceof EMTextMessageBody) {
                                messages.add(from + "：" + ((EMTextMessageBody) message.getBody()).getMessage());
                            } else {
                                // Any body that is not text shows this placeholder instead of its
                                // content.
                                messages.add(from + "：[非文字消息]");
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // showToast moves to the UI thread itself, so it can be called from this callback.
                showToast("消息获取失败");
            }
        });
    }

    // 发送文字消息
    private void sendMessage() {
        String text = message_input.getText().toString().trim();
        // Because of trim, whitespace-only input counts as empty and is not sent.
        if (text.isEmpty()) {
            MyToast.showToast(this, "请输入消息内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, userId);
        // The status callback is attached before sendMessage, so the send result reaches it.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only on success, so text that failed to send stays
                        // for another try.
                        message_input.setText("");
                        loadMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                showToast("消息发送失败");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.showToast(ChatActivity.this, msg);
            }
        });
    }
}
