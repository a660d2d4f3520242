/*
 * Runs two calls in a row from the form: a login, then, only if its ok flag is true, a
 * customer-info call. request therefore returns either the failed login reply or the customer-info
 * reply, and onOk reads the customer-info reply's result object. The order matters in both
 * methods: Pofak.lina is set before getCustomerInfo runs, and the preferences are committed before
 * the dashboard starts.
 */
package ir.cydaro.partakcustomerKhorshidnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;
import ir.cydaro.partakcustomerKhorshidnet.ws.WebServiceEngine;
import ir.cydaro.partakcustomerKhorshidnet.ws.rest.Pofak;

import org.json.JSONObject;

/**
 * The app's start: logs in, keeps the auth value in Pofak.lina, stores the customer's figures
 * in the CustomerInfo preferences that the dashboard reads, and opens the dashboard.
 */
public class LoginActivity extends PanelActivity {

    @Override
    protected void create() {
        setupForm(getString(R.string.app_name), "نام کاربری", "کلمه عبور", "ورود");
    }

    @Override
    protected JSONObject request(WebServiceEngine engine, String... values) throws Exception {
        JSONObject reply = engine.login(values[0], values[1]);
        // A false ok flag ends the chain here and returns the login reply unchanged, so no auth
        // value is stored and no second call is made.
        if (!reply.getBoolean("ok")) {
            return reply;
        }
        // A reply without a result object or an auth string makes getJSONObject or getString throw
        // JSONException, which request declares.
        Pofak.lina = reply.getJSONObject("result").getString("auth");
        return engine.getCustomerInfo();
    }

    @Override
    protected void onOk(JSONObject reply) throws Exception {
        JSONObject info = reply.getJSONObject("result");
        SharedPreferences.Editor customerInfo = getSharedPreferences("CustomerInfo", Context.MODE_PRIVATE).edit();
        // Each of the six values is read with getString, which throws if its key is absent, so a
        // reply missing any one of them stops before commit and before the dashboard opens.
        for (String key : new String[]{"tel", "fullName", "serviceName", "totalCredit", "remainCredit", "remainDays"}) {
            customerInfo.putString(key, info.getString(key));
        }
        // commit writes synchronously, so the values are stored before DashboardActivity starts;
        // online is the only boolean kept.
        customerInfo.putBoolean("online", info.getBoolean("online")).commit();
        startActivity(new Intent(this, DashboardActivity.class));
        // finish takes the login screen off the back stack, so Back from the dashboard does not
        // return here.
        finish();
    }
}
