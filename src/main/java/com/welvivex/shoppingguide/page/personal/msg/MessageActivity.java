/*
 * Requests user/messages with the stored token as soon as the screen is created. It turns each
 * returned message into a two-line row of title and time and shows the rows in a plain ListView. A
 * status line shows message_empty when there are no rows and the error text when the request
 * fails.
 */
package com.welvivex.shoppingguide.page.personal.msg;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's messages, each with its time.
 */
public class MessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        final ListView list = (ListView) findViewById(R.id.lv_messages);
        final TextView status = (TextView) findViewById(R.id.tv_message_status);
        ApiClient.get(this, "user/messages?token=" + Uri.encode(LoginStateUtil.getToken(this)), new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // The payload must be a JSON array of message objects.
                JSONArray messages = (JSONArray) data;
                List<String> rows = new ArrayList<>();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.optJSONObject(i);
                    // optString gives an empty string for a missing field, so a message without a
                    // time still yields a row.
                    rows.add(message.optString("title") + "\n" + message.optString("time"));
                }
                // With rows the status line is blanked; with none it shows message_empty, and the
                // empty list is still set on the ListView.
                status.setText(rows.isEmpty() ? getString(R.string.message_empty) : "");
                list.setAdapter(new ArrayAdapter<>(MessageActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFailure(String message) {
                status.setText(message);
            }
        });
    }
}
