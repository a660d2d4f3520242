/*
 * Sends customer-account requests to a remote API and returns its JSON replies. Each method builds
 * a fresh list of name/value pairs: an "action" naming the operation, a "data" pair that is either
 * null or a JSON object serialized to a string, and in most methods an "auth" pair read from
 * Pofak.lina. The list goes to Pofak.sendData, and its JSONObject is returned unchanged. Any
 * exception caught inside a method's try block is swallowed, so the caller gets null. Login sends
 * no auth pair; the other methods read Pofak.lina, but none of them sets it.
 */
package ir.cydaro.partakcustomerKhorshidnet.ws;

import ir.cydaro.partakcustomerKhorshidnet.ws.rest.Pofak;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Callers must check every return for null, which either means the guarded code threw or is simply
 * what sendData returned.
 */
public class WebServiceEngine {

    /**
     * Every request method reassigns this before use and then hands it to Pofak.sendData, so after
     * a call it still holds that call's pairs until the next call replaces it.
     */
    List<NameValuePair> valuePairList;


    /**
     * Builds an action=Login request whose data carries the user, the password and the fixed
     * version string; unlike the other methods, no auth pair is added. For user "a" and pass "b",
     * the data pair is a JSON string holding user "a", pass "b" and version "5.1.1", with key
     * order left to JSONObject.
     */
    public JSONObject login(String user, String pass) {
        JSONObject jsonObject = null;

        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("action", "Login"));
            JSONObject login = new JSONObject();
            login.put("user", user);
            login.put("pass", pass);
            login.put("version", "5.1.1");
            valuePairList.add(new BasicNameValuePair("data", login.toString()));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Sends only the action GetCustomerInfo and auth; the data pair gets a null value rather than
     * an encoded empty object. The list is built before the try here, so only the sendData call is
     * guarded.
     */
    public JSONObject getCustomerInfo() {
        JSONObject jsonObject = null;
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("action", "GetCustomerInfo"));
        try {
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public JSONObject serviceHistory() {
        JSONObject jsonObject = null;
        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            // per_page is put as the string "2000", so data serializes to {"per_page":"2000"} with
            // a quoted value, unlike the numeric days in userUsageReport.
            data.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetServiceHistory"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Same shape as getCustomerInfo: auth, a null data value and the action GetBillingHistory,
     * with only the send guarded.
     */
    public JSONObject getBillingHistory() {
        JSONObject jsonObject = null;
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetBillingHistory"));
        try {
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public JSONObject getTrafficFactor(String id) {
        JSONObject jsonObject = null;

        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            // If id is null, JSONObject.put removes the key instead of storing it, and data goes
            // out as {}.
            data.put("service", id);
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "CalcServicePayPrice"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Puts subject and body into data under "subject" and "body" with the action RegisterTicket; a
     * null argument leaves its key out of data, as in getTrafficFactor.
     */
    public JSONObject sendTicket(String subject, String bodyText) {
        JSONObject jsonObject = null;

        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            data.put("subject", subject);
            data.put("body", bodyText);
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "RegisterTicket"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Looks up a payment by its order value, sent as data {"order": order} with the action
     * GetPaymentResult.
     */
    public JSONObject getPaymentResult(String order) {
        JSONObject jsonObject = null;
        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            data.put("order", order);
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetPaymentResult"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

//    GetTrafficListForSales
public JSONObject getTrafficList() {
    // Sends the same per_page "2000" data as serviceHistory; only the action,
    // GetTrafficListForSales, differs.
    JSONObject jsonObject = null;
    try {
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        JSONObject data = new JSONObject();
        data.put("per_page", "2000");
        valuePairList.add(new BasicNameValuePair("data", data.toString()));
        valuePairList.add(new BasicNameValuePair("action", "GetTrafficListForSales"));
        jsonObject = Pofak.sendData(valuePairList);
    } catch (Exception e) {
    }
    return jsonObject;
}

//    GetTimeTrafficListForSales
public JSONObject getTimeTrafficList() {
    // Identical to getTrafficList apart from the action GetTimeTrafficListForSales.
    JSONObject jsonObject = null;
    try {
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        JSONObject data = new JSONObject();
        data.put("per_page", "2000");
        valuePairList.add(new BasicNameValuePair("data", data.toString()));
        valuePairList.add(new BasicNameValuePair("action", "GetTimeTrafficListForSales"));
        jsonObject = Pofak.sendData(valuePairList);
    } catch (Exception e) {
    }
    return jsonObject;
}


//    GetServiceListForSales
public JSONObject getServiceList() {
    // Another per_page "2000" request, this time with the action GetServiceListForSales.
    JSONObject jsonObject = null;
    try {
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        JSONObject data = new JSONObject();
        data.put("per_page", "2000");
        valuePairList.add(new BasicNameValuePair("data", data.toString()));
        valuePairList.add(new BasicNameValuePair("action", "GetServiceListForSales"));
        jsonObject = Pofak.sendData(valuePairList);
    } catch (Exception e) {
    }
    return jsonObject;
}

    /**
     * Fetches the inbox with the action GetInbox and the same per_page "2000" data.
     */
    public JSONObject messageInbox() {
        JSONObject jsonObject = null;
        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            data.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetInbox"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Sends the old and new password under the keys "oldpass" and "newpass" with the action
     * ChangeNetPass. Whether the change succeeded must be read from the returned JSONObject; null
     * means the guarded code threw or sendData returned null.
     */
    public JSONObject changeNetPassword(String oldPass, String newPass) {
        JSONObject jsonObject = null;
        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            data.put("oldpass", oldPass);
            data.put("newpass", newPass);
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "ChangeNetPass"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Takes no parameters: auth, null data and the action ActiveReservedService, built before the
     * try as in getCustomerInfo.
     */
    public JSONObject activeReservedService() {
        JSONObject jsonObject = null;
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "ActiveReservedService"));
        try {
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Same parameterless shape, with the action GetReserveInfo.
     */
    public JSONObject getServiceReserveInfo() {
        JSONObject jsonObject = null;
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetReserveInfo"));
        try {
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Sends user, mobile and the same fixed version string as login, under the action
     * ResetPanelPassword. Unlike login, it also adds the auth pair from Pofak.lina, whatever that
     * holds at call time.
     */
    public JSONObject forgetPassword(String user, String mobile) {
        JSONObject jsonObject = null;

        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            data.put("user", user);
            data.put("mobile", mobile);
            data.put("version", "5.1.1");
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "ResetPanelPassword"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    public JSONObject userUsageReport() {
        JSONObject jsonObject = null;
        try {
            valuePairList = new ArrayList<>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject data = new JSONObject();
            // days is put as the int 7, so data serializes to {"days":7} with an unquoted number.
            data.put("days", 7);
            valuePairList.add(new BasicNameValuePair("data", data.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetCreditUsage"));
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * The auth pair here has an explicit null value and data is null too, so the action
     * GetLatestVersion is the only non-null value sent.
     */
    public JSONObject checkVersion() {
        JSONObject jsonObject = null;
        valuePairList = new ArrayList<>();
        valuePairList.add(new BasicNameValuePair("auth", null));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetLatestVersion"));
        try {
            jsonObject = Pofak.sendData(valuePairList);
        } catch (Exception e) {
        }
        return jsonObject;
    }


}
