// Stand-in for the unserved VisaNet payment SDK: the authorization screen; it refuses every payment unless a test approved the next one.
package lib.visanet.com.pe.visanetlib.presentation.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import lib.visanet.com.pe.visanetlib.data.model.response.MerchantResponse.MerchantResponse;

public class VisaNetAuthorizationActivity extends VisaNetBaseActivity {
    private static final int REFUSED_CODE = 400;
    private static final String REFUSED_MESSAGE = "Operaci\u00f3n Denegada.";
    private static boolean approveNext;

    /** Tests only: the next authorization is approved instead of refused. */
    @VisibleForTesting
    public static void approveNextAuthorizationForTest() {
        approveNext = true;
    }

    @Override
    public int getLayoutResource() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void onActivityCreated() {
    }

    @Override
    public void onFindViews() {
        String merchant = getIntent().getStringExtra("merchantText");
        ((TextView) loadingView).setText(merchant == null ? "VisaNet" : merchant);
    }

    @Override
    public void onActivityReady(MerchantResponse merchantResponse) {
        if (isFinishing()) return;
        boolean approved = approveNext;
        approveNext = false;
        try {
            Intent result = new Intent();
            if (approved) {
                String transaction = UUID.randomUUID().toString();
                // The card number, brand and action code are fixed values here. The real screen
                // returns those of the card the buyer entered and the processor's answer.
                JSONObject dataMap = new JSONObject()
                        .put("ACTION_CODE", "000")
                        .put("BRAND", "visa")
                        .put("TRACE_NUMBER", transaction.substring(0, 8))
                        .put("TRANSACTION_DATE", new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()))
                        .put("CARD", "454545******0000")
                        .put("DEVICE_FINGERPRINT", getAntifraud().getDeviceFingerprintId());
                JSONObject order = new JSONObject()
                        .put("transactionId", transaction)
                        .put("purchaseNumber", getIntent().getStringExtra("purchaseNumber"))
                        .put("authorizedAmount", getIntent().getDoubleExtra("amount", 0))
                        .put("currency", "PEN");
                JSONObject card = new JSONObject().put("cardNumber", "454545******0000").put("brand", "visa");
                JSONObject token = new JSONObject().put("tokenId", "tok-" + transaction).put("expireOn", "2030-12-31");
                result.putExtra(KEY_SUCCESS, new JSONObject().put("dataMap", dataMap).put("order", order)
                        .put("card", card).put("token", token).toString());
                setResult(RESULT_OK, result);
            } else {
                JSONObject data = new JSONObject()
                        .put("ACTION_CODE", String.valueOf(REFUSED_CODE))
                        .put("ACTION_DESCRIPTION", REFUSED_MESSAGE);
                JSONObject error = new JSONObject()
                        .put("errorCode", REFUSED_CODE)
                        .put("errorMessage", REFUSED_MESSAGE)
                        .put("data", data);
                result.putExtra(KEY_ERROR, error.toString())
                        .putExtra("errorCode", REFUSED_CODE)
                        .putExtra("errorMessage", REFUSED_MESSAGE);
                setResult(RESULT_CANCELED, result);
            }
        } catch (JSONException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
