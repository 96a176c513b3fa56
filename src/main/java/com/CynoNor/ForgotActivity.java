/*
 * Runs a two-step password reset by phone number. The first tap on the send button checks the
 * number, starts listening for SMS and posts to user/forgotpwd with verifyStatus "Yes". A success
 * reply stores the code, SMS id, user id and verification id in fields and swaps the mobile layout
 * for the code-and-password layout. The second tap checks the typed code and new password, stops
 * listening and posts again with "No" and the stored ids, closing the screen on success. Which
 * step runs depends only on whether the mobile layout is visible, and the inner receiver can fill
 * the code field from an incoming SMS.
 */
package com.CynoNor;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.CynoNor.Rest.HttpRequestSingleton;
import com.CynoNor.Rest.ServerUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.hbb20.CountryCodePicker;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotActivity extends AppCompatActivity implements View.OnClickListener{

    Toolbar toolbar;
    CountryCodePicker ccp;
    CheckBox cb_showPassword;
    LinearLayout mobileno_layout,pasword_layout;
    Button btn_send;
    EditText et_forgot_mobile,et_verify,et_newPassword;
    private TextInputLayout input_layout_forgot_mobile,input_layout_verify,input_layout_newPassword;
    private ProgressDialog pDialog;
    /**
     * The server code stays null until step one succeeds. The pattern must match the whole trimmed
     * input: 8 to 13 digits, so "98765432" passes but "+919876543210" fails on the plus sign.
     */
    String server_verificationcode,MobilePattern = "[0-9]{8,13}"; // Mobilepattern
    ProgressBar autoVerify_progress;
    TextView tv_verifyStatus;
    /**
     * Request code handed to the Play Services error dialog in checkPlayServices.
     */
    private final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Starts empty, so step one sends an empty verificationId. The id from step one's reply is
     * sent back in step two.
     */
    String verification_id="";
    int server_msg_id;
    String server_userId;

    /**
     * One receiver instance is registered in submitMobileNo and unregistered in updatePassword or
     * onDestroy, so both calls act on the same object.
     */
    private SmsReceiver smsReceiver=new SmsReceiver();
    private IntentFilter filter=new IntentFilter();
    String lang ="en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        toolbar =  findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        setTitle(getResources().getText(R.string.app_name));
        // Progress dialog
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCanceledOnTouchOutside(false);

        mobileno_layout=findViewById(R.id.mobileNo_layout);
        pasword_layout=findViewById(R.id.password_layout);

        input_layout_forgot_mobile = findViewById(R.id.input_layout_mobile);
        input_layout_verify = findViewById(R.id.input_layout_verify_code);
        input_layout_newPassword = findViewById(R.id.input_layout_new_password);

        btn_send = findViewById(R.id.btn_send);

        et_forgot_mobile = findViewById(R.id.edit_mobile);
        et_verify = findViewById(R.id.etverify);
        et_newPassword = findViewById(R.id.et_newpassword);
        ccp = findViewById(R.id.ccp_forgotPassword);
        autoVerify_progress =  findViewById(R.id.verifycode_progressBar);
        tv_verifyStatus =  findViewById(R.id.tv_verifyStatus);
        cb_showPassword =  findViewById(R.id.forgot_showpassowrd);
        // Only the system SMS_RECEIVED broadcast is listened for. The filter is used when step one
        // registers the receiver.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");

        btn_send.setOnClickListener(this);
        // Toggles between masked and plain display of the new password without touching its text.
        cb_showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(!b){
                    et_newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else{
                    et_newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // An unset preference falls back to "en". A value other than the four handled below leaves
        // the picker's default language unchanged.
        lang =PreferenceManager.getDefaultSharedPreferences(this).getString("pref_locale", "en");
        if(lang.equalsIgnoreCase("en")){
            ccp.changeDefaultLanguage(CountryCodePicker.Language.ENGLISH);
        }else if(lang.equalsIgnoreCase("hi")){
            ccp.changeDefaultLanguage(CountryCodePicker.Language.HINDI);
        }else if(lang.equalsIgnoreCase("gu")){
            ccp.changeDefaultLanguage(CountryCodePicker.Language.GUJARATI);
        }else if(lang.equalsIgnoreCase("fr")){
            ccp.changeDefaultLanguage(CountryCodePicker.Language.FRENCH);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            finish();
            // Returns false even though the screen has already closed, so the home press is not
            // passed to the superclass.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.btn_send){
            if(ServerUtils.isConnectingToInternet(ForgotActivity.this)){
                // The visible layout is the only record of progress. Step one hides the mobile
                // layout on success, so later taps go to updatePassword.
                if(mobileno_layout.getVisibility()==View.VISIBLE){
                    submitMobileNo();
                }else{
                    updatePassword();
                }

            }else{
                Toast.makeText(ForgotActivity.this,getResources().getString(R.string.intternet_connection),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Throws IllegalArgumentException if the receiver was never registered, or was already
            // unregistered in updatePassword. The catch keeps teardown going.
            unregisterReceiver(smsReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void updatePassword() {
        // The code is checked before the password, so only the first failing field shows an error.
        if (!validateCode()) {
            return;
        }
        if (!validatePassword()) {
            return;
        }
        String token="";
        // Without Play Services the token stays empty and is sent as "". checkPlayServices may
        // also close the screen.
        if(checkPlayServices()){
            token= FirebaseInstanceId.getInstance().getToken();
        }
        // The receiver is already gone if an earlier attempt failed and the user retries
        try {
            unregisterReceiver(smsReceiver);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        forgotPassword(ccp.getSelectedCountryNameCode(),
                et_forgot_mobile.getText().toString().trim(),
                 et_newPassword.getText().toString(),
                ccp.getSelectedCountryCodeWithPlus(),
                "No",
                String.valueOf(server_msg_id),
                server_userId,
                token);

    }

    private void submitMobileNo() {
        if (!validateMobNo()) {
            return;
        }
        String token="";
        if(checkPlayServices()){
            token= FirebaseInstanceId.getInstance().getToken();
        }

        // Registered before the request is queued, so an SMS that arrives while step one is in
        // flight can still fill the code field.
        registerReceiver(smsReceiver, filter);
        forgotPassword(ccp.getSelectedCountryNameCode(),
                et_forgot_mobile.getText().toString().trim(),
                "",
                ccp.getSelectedCountryCodeWithPlus(),
                "Yes",
                "",
                "",
                token);
    }

    private boolean validatePassword() {
        // Length is counted after trimming: "  abcd  " counts as 4 and is rejected with the
        // validation error.
        String password=et_newPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            input_layout_newPassword.setError(getResources().getString(R.string.error_passwd));
            requestFocus(et_newPassword);
            return false;
        }else if(password.length()<6){
            input_layout_newPassword.setError(getResources().getString(R.string.error_passwrd_validation));
            requestFocus(et_newPassword);
            return false;
        }
        else {
            input_layout_newPassword.setError(null);
            input_layout_newPassword.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateCode() {
        String code=et_verify.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            input_layout_verify.setError(getResources().getString(R.string.error_code));
            requestFocus(et_verify);
            return false;
        }else if(!server_verificationcode.isEmpty() && !server_verificationcode.equalsIgnoreCase(code)){
            input_layout_verify.setError(getResources().getString(R.string.invalid_verification_code));
            requestFocus(et_verify);
            return false;
        }
        else {
            input_layout_verify.setError(null);
            input_layout_verify.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateMobNo() {
        String mob = et_forgot_mobile.getText().toString().trim();
        // An empty field and a badly formed number get different error messages. Success clears
        // and disables the error slot.
        if (mob.isEmpty()) {
            input_layout_forgot_mobile.setError(getString(R.string.valid_mobile_email));
            requestFocus(et_forgot_mobile);
            return false;
        }
        else if (!isValidMobile(mob)) {
            input_layout_forgot_mobile.setError(getString(R.string.err_msg_number));
            requestFocus(et_forgot_mobile);
            return false;
        }else {
            input_layout_forgot_mobile.setError(null);
            input_layout_forgot_mobile.setErrorEnabled(false);
        }
        return true;
    }

    private boolean isValidMobile(String phone) {
        return !TextUtils.isEmpty(phone) && phone.matches(MobilePattern);
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private void forgotPassword(String countryNameCode,
                                final String mobile,
                                final String newPassword,
                                String country_codeWithPlus,
                                final String verifyStatus,
                                String smsId,
                                String userId,
                                String device_token) {
        // The dialog is shown before the request and dismissed in both the success and the error
        // listener. If building params throws, whatever was put so far is still sent.
        pDialog.show();
        // Both steps post to the same endpoint. The backend tells them apart by verifyStatus and
        // by which fields are filled.
        final String json_url=HttpRequestSingleton.API + "user/forgotpwd";
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("country_code",countryNameCode);
            params.put("mobile",mobile);
            params.put("verificationId",verification_id);
            // The backend checks the code typed in step two; step one's reply doesn't carry it.
            params.put("verificationCode", et_verify.getText().toString().trim());
            params.put("NewPass",newPassword);
            params.put("country_code_num", country_codeWithPlus);
            params.put("verifyStatus", verifyStatus);
            params.put("smsId", smsId);
            params.put("UserId", userId);
            params.put("device_token", device_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonObjectRequest objReq = new JsonObjectRequest(Request.Method.POST,
                json_url,params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // Throws JSONException if "response" is missing. The catch only logs it, with
                    // the dialog already dismissed.
                    if(response.getString("response").equals("success")){
                        // verifyStatus is captured from the call, so the same listener serves both
                        // steps.
                        if(verifyStatus.equalsIgnoreCase("Yes")){
                            // optString yields "" rather than throwing when "data" is absent,
                            // which makes validateCode skip its local comparison. The getInt and
                            // getString calls after it throw instead, leaving the layouts
                            // unswitched.
                            server_verificationcode =response.optString("data");
                            server_msg_id=response.getInt("smsId");
                            server_userId=response.getString("UserId");
                            verification_id=response.getString("verificationId");
                            mobileno_layout.setVisibility(View.GONE);
                            pasword_layout.setVisibility(View.VISIBLE);
                        }else{
                            // Step two succeeded: the user is thanked and the screen closes.
                            Toast.makeText(getBaseContext(),getResources().getString(R.string.thanks_msg),Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }else{
                        Toast.makeText(getBaseContext(), "Error: " + response.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Volley's message can be null, in which case the toast shows no useful text.
                Toast.makeText(getBaseContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adding request to request queue

        objReq.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        HttpRequestSingleton.getInstance(getBaseContext()).addToRequestQueue(objReq);

    }
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            // A fixable problem shows Google's resolution dialog and leaves the screen open. Any
            // other failure closes the screen. Both paths return false, so no token is fetched.
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Fills the verification field from incoming SMS. It runs on the main thread, so it can touch
     * views directly.
     */
    private class SmsReceiver extends BroadcastReceiver {

        final SmsManager sms = SmsManager.getDefault();

        public void onReceive(Context context, Intent intent) {
            // Retrieves a map of extended data from the intent.
            final Bundle bundle = intent.getExtras();

            try {

                if (bundle != null) {

                    // A multipart SMS arrives as several PDUs, and each one is decoded and checked
                    // on its own.
                    final Object[] pdusObj = (Object[]) bundle.get("pdus");

                    for (int i = 0; i < pdusObj.length; i++) {
                        SmsMessage currentMessage;
                        // From Android M the PDU format extra is passed to createFromPdu. Older
                        // versions use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String format = bundle.getString("format");
                            currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i],format);
                        } else {
                            currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);

                        }
                        String messageBody = currentMessage.getDisplayMessageBody();
                        // Only bodies containing "My Vitals" are parsed. The code is the text
                        // between the first and second hyphen, trimmed: "My Vitals code - 4821"
                        // gives "4821". A matching body without a hyphen throws on text[1], which
                        // the catch below logs.
                        if(messageBody.contains("My Vitals")) {
                            String text[] = messageBody.split("\\-");
                            String code = text[1].trim();
                            et_verify.setText(code);
                            // Once a code is filled in, the auto-verify spinner and status text
                            // are hidden. The user still has to press send.
                            autoVerify_progress.setVisibility(View.GONE);
                            tv_verifyStatus.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                // Catches every failure while reading the broadcast, so a malformed message only
                // logs and never crashes the activity.
                Log.e("SmsReceiver", "Exception smsReceiver" + e);

            }
        }
    }
}
