/*
 * Base screen for the payment flow. On creation it validates the amount and the recurrence
 * amounts, lets the subclass set up its views, and then asks the presenter for a token. When
 * onGetSessionTokenSuccess runs, it starts device profiling with the stored session token and
 * requests merchant data. The merchant reply is handed to the subclass through onActivityReady.
 * Profiling finishes asynchronously into profileResult, and getAntifraud reads that field to fill
 * the anti-fraud payload or leave it empty. onError ends the screen with RESULT_CANCELED and the
 * message under KEY_ERROR.
 */
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.threatmetrix.TrustDefender.TMXConfig;
import com.threatmetrix.TrustDefender.TMXEndNotifier;
import com.threatmetrix.TrustDefender.TMXProfiling;
import com.threatmetrix.TrustDefender.TMXProfilingHandle;
import com.threatmetrix.TrustDefender.TMXProfilingOptions;
import com.threatmetrix.TrustDefender.TMXStatusCode;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.visanet.com.pe.visanetlib.R;
import lib.visanet.com.pe.visanetlib.data.model.CyberSource;
import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;
import lib.visanet.com.pe.visanetlib.data.model.response.SessionTokenResponse;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters;
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetStorage;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseActivityPresenter;
import lib.visanet.com.pe.visanetlib.presentation.presenter.VisaNetBaseView;
import lib.visanet.com.pe.visanetlib.util.VisaNetLog;
import lib.visanet.com.pe.visanetlib.util.VisaNetUtil;

/**
 * General activity that validates the CyberSource's data
 * to be added as context to the other activities.
 */

abstract class VisaNetBaseActivity extends AppCompatActivity implements VisaNetBaseView {

    public static final String KEY_ERROR = "keyError";
    public static final String KEY_SUCCESS = "keySuccess";
    private static final String TAG = "VisaNetLib";


    private static final  String CYBERSOURCE_ORGID_TEST         = "YOUR_TEST_ORG_ID";
    private static final  String CYBERSOURCE_ORGID_PROD         = "YOUR_PROD_ORG_ID";
    private static final String CYBERSOURCE_BILLTO_CITY          = "Mountain View";
    private static final  String CYBERSOURCE_BILLTO_STREET1      = "1295 Charleston Road";
    private static final  String CYBERSOURCE_BILLTO_COUNTRY      = "US";
    private static final  String CYBERSOURCE_BILLTO_STATE        = "CA";
    private static final  String CYBERSOURCE_BILLTO_POSTAL_CODE  = "94043";
    private static final String CYBERSOURCE_FP_SERVER          = "fp.payments.example";

    /**
     * Profiling timeout in seconds, as applied in initProfiling.
     */
    private static final int CYBERSOURCE_TIMEOUT               = 10;


    private TMXProfiling profile;
    /**
     * Stays null until CompletionNotifier runs, and checkProfile treats null as failure.
     */
    private TMXProfilingHandle.Result profileResult;
    private String cyberSourceSessionId;

    View loadingView;
    private VisaNetBaseActivityPresenter presenter;

    /**
     * overridePendingTransition follows the start call so the grow transition applies to the
     * activity just started.
     */
    protected static void startActivityForResultWithAnimation(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in,
                R.anim.anim_visanet_growing_out);
    }

    /**
     * The fragment must be attached, because its activity applies the transition.
     */
    protected static void startActivityForResultWithAnimation(Fragment fragment,Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    protected static void startActivityWithAnimation(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.anim_visanet_growing_in,
                R.anim.anim_visanet_growing_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stored tokens are reset to empty on every creation, before the token request at the
        // end of onCreate.
        VisaNetStorage.saveToken(this,"");
        VisaNetStorage.saveSessionToken(this, "");

        // The layout must be set before loading_view is looked up. If the subclass layout lacks
        // it, progress calls do nothing and back is never blocked.
        setContentView(getLayoutResource());
        initializeNetWorkLibrary();
        presenter = new VisaNetBaseActivityPresenter(this);
        loadingView = findViewById(R.id.loading_view);
        // A missing extra reads as 0, which formats as "0" and passes both checks.
        double Amount = getIntent().getDoubleExtra("amount",0);
        // Up to four decimals, without grouping or trailing zeros. The format always writes the
        // decimal separator as a dot. For example, 12.345 gives "12" and "345".
        DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        // The split is on a literal dot, so 12 yields only ["12"] and the decimal check is
        // skipped. More than four decimals are rounded first: 1.23456 becomes "1.2346", which
        // still fails the two-decimal rule.
        String[] result = df.format(Amount).split("\\.");
        String integerPart = result[0];
        // onError finishes the activity, but onCreate keeps running, so the steps below still
        // execute after a failed check.
        evaluateMonto(integerPart);
        if(result.length>1){
            evaluateMonto1(result);
        }
        evaluateRecurrence();
        // Subclass hooks run after validation and before the token request, so views are found
        // before that request starts.
        onActivityCreated();
        onFindViews();
        Log.i(TAG, "onCreate: CREAR SESSION");
        presenter.actionGetJWT();
    }

    private void evaluateRecurrence() {
        DecimalFormat df = new DecimalFormat("#.####");

        // Recurrence amounts are checked only when the stored recurrence flag is set.
        boolean isRecurrence = VisaNetParameters.getRecurrence(getContext());
        if(isRecurrence){
            evaluateRecurrence1();
            evaluateRecurrence2();
        }
    }

    private void evaluateRecurrence1() {
        DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));

        double recurrenceAmount = VisaNetParameters.getRecurrenceAmount(getContext());
        // Amounts of 1 or less skip the checks. For 2500.5 the parts are "2500" and "5", which
        // pass.
        if(recurrenceAmount>1){
            String[] resultRecurrenceAmount = df.format(VisaNetParameters.getRecurrenceAmount(getContext())).split("\\.");
            String integerPartRecurrenceAmount = resultRecurrenceAmount[0];
            String decimalPartRecurrenceAmount;
            // Eleven or more integer digits fail, for example 12345678901.
            if(integerPartRecurrenceAmount!=null&&integerPartRecurrenceAmount.length()>10) {
                onError("Error en el formato del monto recurrente, máximo de 10 digitos permitidos");
                // Returning here avoids a second onError call for the decimal part.
                return;
            }
            if(resultRecurrenceAmount.length>1){
                decimalPartRecurrenceAmount = resultRecurrenceAmount[1];
                // More than two decimals fail, such as 10.125.
                if(decimalPartRecurrenceAmount!=null&&decimalPartRecurrenceAmount.length()>2)
                    onError("Error en el formato del monto recurrente, máximo de 2 decimales permitidos");
            }
        }
    }

    private void evaluateRecurrence2() {
        DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
        double recurrenceMaxAmount = VisaNetParameters.getRecurrenceMaxAmount(getContext());
        // Applies the same rules as evaluateRecurrence1 to the maximum recurrence amount, with its
        // own messages.
        if(recurrenceMaxAmount>1){
            String[] resultRecurrenceMaxAmount = df.format(VisaNetParameters.getRecurrenceMaxAmount(getContext())).split("\\.");
            String integerPartRecurrenceMaxAmount = resultRecurrenceMaxAmount[0];
            String decimalPartRecurrenceMaxAmount;
            if(integerPartRecurrenceMaxAmount!=null&&integerPartRecurrenceMaxAmount.length()>10) {
                onError("Error en el formato del monto máximo recurrente, máximo de 10 digitos permitidos");
                return;
            }
            if(resultRecurrenceMaxAmount.length>1){
                decimalPartRecurrenceMaxAmount = resultRecurrenceMaxAmount[1];
                if(decimalPartRecurrenceMaxAmount!=null&&decimalPartRecurrenceMaxAmount.length()>2)
                    onError("Error en el formato del monto máximo recurrente, máximo de 2 decimales permitidos");
            }
        }
    }

    private void evaluateMonto(String integerPart) {
        // A negative amount's minus sign counts toward the ten characters, so -1234567890 fails.
        if(integerPart!=null&&integerPart.length()>10)
            onError("Error en el formato del monto, máximo de 10 digitos permitidos");
    }

    private void evaluateMonto1(String[] result) {
        String decimalPart;
        decimalPart = result[1];
        // After the formatting in onCreate, result[1] holds one to four digits, and three or four
        // digits fail.
        if(decimalPart!=null&&decimalPart.length()>2)
            onError("Error en el formato del monto, máximo de 2 decimales permitidos");
    }

    /**
     * init SDK network library after activity is created
     */
    protected void initializeNetWorkLibrary() {
        // implements in Implementation Activity
    }

    /**
     * Called from onCreate before any view lookup.
     */
    public abstract int getLayoutResource();

    public abstract void onFindViews();

    public abstract void onActivityCreated();

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // placeholder for child implementation
    }

    @Override
    public void showProgressIndicator() {
        // Null-checked because a layout without loading_view leaves the field null.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressIndicator() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideSoftKeyboard() {
        // Acts only when some view holds focus, since that view's window token is needed to hide
        // the keyboard.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = VisaNetUtil.instanceOfInputMethodManager(getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Returns to the caller with RESULT_CANCELED and the message under KEY_ERROR. finish also
        // plays the closing transition.
        Intent intent = new Intent();
        intent.putExtra(KEY_ERROR, errorMessage);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onGetSessionTokenSuccess(SessionTokenResponse sessionTokenResponse) {
        // Profiling uses the session token read from storage, not the response argument. Merchant
        // data is requested right after profiling starts.
        initProfiling(VisaNetStorage.getSessionToken(this));
        presenter.actionGetMerchantData();
    }


    @Override
    public void onGetMerchant(MerchantResponse merchantResponse) {
        onActivityReady(merchantResponse);
    }

    public abstract void onActivityReady(MerchantResponse merchantResponse);

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the one in onError, so all exits share the transition.
        overridePendingTransition(R.anim.anim_visanet_growing_in, R.anim.anim_visanet_growing_out);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading_view is VISIBLE or INVISIBLE. It passes through when the
        // view is GONE or absent.
        if (loadingView == null || loadingView.getVisibility() == View.GONE)
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter work when the screen is destroyed.
        presenter.cancel();
    }

    public void initProfiling(String dssfToken){
        // Stored now so checkProfile can log it. CompletionNotifier later overwrites it with the
        // profiled session id.
        cyberSourceSessionId = dssfToken;
        Log.i(TAG, "initProfiling: initial");
        TMXConfig config;
        Log.i(TAG, "initProfiling: 6.0-138");
        VisaNetLog.log("VisaNet Version 10.0");
        VisaNetLog.log("CyberSource Version " + "6.0-138");
        VisaNetLog.log("Starting CyberSource profiling - Timeout " +
            CYBERSOURCE_TIMEOUT);
        profile = TMXProfiling.getInstance();
        // Location registration is off, and the application context is given, so the process-wide
        // profiling instance holds no reference to this activity. init must run before the profile
        // call in doProfile.
        config = new TMXConfig().setProfileTimeout(CYBERSOURCE_TIMEOUT, TimeUnit.SECONDS)
            .setRegisterForLocationServices(false)
            .setContext(getApplicationContext())
            .setOrgId(CYBERSOURCE_ORGID_TEST)
            .setFPServer(CYBERSOURCE_FP_SERVER);

        profile.init(config);
        doProfile(dssfToken);
    }

    private  boolean checkProfile(){
        // A null result means profiling has not reported yet. That counts as failure, as does any
        // status other than TMX_OK.
        if (profileResult != null) {
            if (profileResult.getStatus() == TMXStatusCode.TMX_OK) {
                VisaNetLog.log("Profile sessionId: " + profileResult.getSessionID());
                VisaNetLog.log("CyberSource sessionId: " + cyberSourceSessionId);

                VisaNetLog.log("6.0-138");

                return true;
            } else {
                VisaNetLog.logError("CyberSource Profiling failed:" + profileResult.getStatus().getDesc());
                VisaNetLog.log("Forcing package scan");
            }
        } else {
            VisaNetLog.logError("CyberSource Profiling failed!!!");
            VisaNetLog.log("Forcing package scan");
        }

        return  false;
    }

    @Override
    public CyberSource getAntifraud() {
        // Re-read from storage, replacing any id set by CompletionNotifier, so the fingerprint id
        // equals the stored session token.
        cyberSourceSessionId=VisaNetStorage.getSessionToken(this);
        CyberSource cyberSource = null;
        // The payload is filled only after a successful profile, and the bill-to fields come from
        // the fixed constants of this class.
        if (checkProfile()) {
            cyberSource = new CyberSource();
            cyberSource.setDeviceFingerprintId(cyberSourceSessionId);
            cyberSource.setBillTo_city(CYBERSOURCE_BILLTO_CITY);
            cyberSource.setBillTo_street1(CYBERSOURCE_BILLTO_STREET1);
            cyberSource.setBillTo_country(CYBERSOURCE_BILLTO_COUNTRY);
            cyberSource.setBillTo_state(CYBERSOURCE_BILLTO_STATE);
            cyberSource.setBillTo_postalCode(CYBERSOURCE_BILLTO_POSTAL_CODE);


            VisaNetLog.log("CyberSource -----------");
            VisaNetLog.log(cyberSource.toString());

        }
        // Never returns null. When profiling failed or is still pending, the caller gets an empty
        // CyberSource.
        if (cyberSource==null)cyberSource = new CyberSource();
        return cyberSource;
    }

    private void doProfile(String dssfToken) {
        String sessionId=dssfToken;

        VisaNetLog.log("Using: " + "6.0-138");

        TMXProfilingOptions options = new TMXProfilingOptions();
        // The stored session token becomes the profiling session id, the same value getAntifraud
        // sends as the device fingerprint id.
        options.setSessionID(sessionId);

        TMXProfilingHandle handle = TMXProfiling.getInstance().profile(options, new CompletionNotifier());

        VisaNetLog.log("Session Id: " + handle.getSessionID());
    }

    /**
     * Runs when the profile call ends. Until then profileResult stays null and getAntifraud
     * returns an empty payload.
     */
    private class CompletionNotifier implements TMXEndNotifier {
        @Override
        public void complete(TMXProfilingHandle.Result result) {
            VisaNetLog.log("Result Status => " + result.getStatus());
            VisaNetLog.log("Result ID=> " + result.getSessionID());
            cyberSourceSessionId = result.getSessionID();
            profileResult = result;
        }
    }

    @Override
    public Context getContext() {
        // Lets VisaNetParameters and the view interface use this activity as the Context.
        return this;
    }
}
