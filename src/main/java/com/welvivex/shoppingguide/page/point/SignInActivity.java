/*
 * Sends the stored token to user/sign when the screen opens and shows one of two texts chosen by
 * the reply's first flag, or the error text on failure.
 */
package com.welvivex.shoppingguide.page.point;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app813466.R;
import com.welvivex.shoppingguide.util.common.LoginStateUtil;
import com.welvivex.shoppingguide.util.net.ApiClient;

import org.json.JSONObject;

/**
 * Checks the signed-in user in for today and says whether this was today's first check-in.
 */
public class SignInActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        final TextView result = (TextView) findViewById(R.id.tv_sign_result);
        // This runs on every onCreate, so each opening of the screen sends a check-in.
        ApiClient.get(this, "user/sign?token=" + Uri.encode(LoginStateUtil.getToken(this)), new ApiClient.Callback() {
            @Override
            public void onSuccess(Object data) {
                // optBoolean yields false when first is missing, so such a reply reads as a repeat
                // check-in.
                boolean first = ((JSONObject) data).optBoolean("first");
                result.setText(first ? R.string.sign_in_first : R.string.sign_in_again);
            }

            @Override
            public void onFailure(String message) {
                result.setText(message);
            }
        });
    }
}
