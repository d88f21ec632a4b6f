/*
 * Lets a tester re-send this device's details and stored push token to the backend on demand.
 * Tapping tvUpdateToken reads the token saved under "push_token" through SharedPrefManager.
 * addDeviceInfo then builds a device description, calls ApiClient.sendDeviceInfo and reports the
 * outcome by toast or log.
 */
package com.app.ipoguru.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.ipoguru.R;
import com.app.ipoguru.manage.connectionManager;
import com.app.ipoguru.models.DeviceInfoModel;
import com.app.ipoguru.retorfit.ApiClient;
import com.app.ipoguru.utils.Constants;
import com.app.ipoguru.utils.SharedPrefManager;
import com.app.ipoguru.utils.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeveloperOptionActivity extends AppCompatActivity {

    private final String TAG = DeveloperOptionActivity.class.getSimpleName();
    public TextView tvUpdateToken;
    /**
     * Read fresh on every tap, so a token saved after the screen opened is still picked up.
     */
    private String notifyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_option);
        setHeader();
        declaration();


    }

    private void declaration() {

        tvUpdateToken = findViewById(R.id.tvUpdateToken);

        tvUpdateToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                notifyToken = SharedPrefManager.getInstance(DeveloperOptionActivity.this).getStringPref("push_token");
                Log.e("notifyToken---", "" + notifyToken);
                addDeviceInfo();

            }
        });

    }

    public void addDeviceInfo() {


        // Offline, only a toast appears; no dialog is opened and nothing is sent.
        if (!connectionManager.checkInternetConnection(this)) {

            Toast.makeText(this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();

        } else {
            utils.getProgressDialog("Please Wait...", this);

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String strOs = "" + Build.VERSION.RELEASE;
            String Developer = getResources().getString(R.string.Developer);
            if (manufacturer != null) {
                // Joins maker, model and the Developer string resource. For example, maker "X" and
                // model "Y" give "X Y" followed directly by that resource's text. If the maker is
                // null, only the bare model is sent.
                model = manufacturer + " " + model + Developer;
            }

            Log.e("", "model name " + model + "strOs" + strOs);

            // A missing token is sent as an empty string rather than null.
            if (notifyToken == null) {
                notifyToken = "";
            }
            ApiClient.sendDeviceInfo(Constants.AppId, model, "android", strOs, notifyToken, new Callback<DeviceInfoModel>() {
                @Override
                public void onResponse(Call<DeviceInfoModel> call, Response<DeviceInfoModel> response) {
                    utils.hideProgressDialog();
                    if (response.isSuccessful()) {
                        // Status "0" is only logged with the server message; any other status in a
                        // 2xx response is toasted as a success.
                        if (response.body().getStatus().equalsIgnoreCase("0")) {
                            Log.e(TAG, "Status---" + response.body().getMessage());
                        } else {
                            Toast.makeText(DeveloperOptionActivity.this, "Token updated successfully", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any non-2xx response is reported to the user as the token being already
                        // updated.
                        Toast.makeText(DeveloperOptionActivity.this, "Token already updated", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<DeviceInfoModel> call, Throwable t) {
                    // Failures only hide the dialog and log the error; the user sees no toast.
                    utils.hideProgressDialog();
                    Log.e("error", "info" + t.getMessage());
                }
            });
        }

    }


    /**
     * Header titled "Developer Option", with the shared click animation on the back area and the
     * back area acting as the back key.
     */
    private void setHeader() {

        View view = findViewById(R.id.header);
        ImageView ivLogo = view.findViewById(R.id.ivLogo);
        LinearLayout ll = view.findViewById(R.id.ivBack);
        TextView tvCName = view.findViewById(R.id.tvCName);

        tvCName.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        utils.OnClickAnim(ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvCName.setText("Developer Option");

    }
}
