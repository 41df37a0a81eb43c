/*
 * Reads a name and rejects a blank one without any request; otherwise it sends the name to
 * user/login through ApiClient. On success the returned token is stored through LoginStateUtil and
 * the screen closes. On failure the error text stays on screen so the user can try again.
 */
package com.welvivex.shoppingguide.page.personal.login;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONObject;

/**
 * Signs in with a name through `user/login`, the stand-in for the sign-in service, keeps the
 * token and closes.
 */
public class UserLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText nameField = (EditText) findViewById(R.id.et_login_name);
        final TextView message = (TextView) findViewById(R.id.tv_login_message);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped, so a name made only of spaces counts as empty
                // and sends no request.
                String name = nameField.getText().toString().trim();
                if (name.isEmpty()) {
                    message.setText(R.string.login_name_empty);
                    return;
                }
                // Uri.encode keeps the name a single query value: a b becomes a%20b, and an & in
                // the name cannot start a new parameter.
                ApiClient.get(UserLoginActivity.this, "user/login?name=" + Uri.encode(name), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload is expected to be a JSON object; optString gives an empty
                        // string when token is absent, and that empty string is what gets saved.
                        LoginStateUtil.saveToken(UserLoginActivity.this, ((JSONObject) data).optString("token"));
                        finish();
                    }

                    @Override
                    public void onFailure(String failure) {
                        message.setText(failure);
                    }
                });
            }
        });
    }
}
