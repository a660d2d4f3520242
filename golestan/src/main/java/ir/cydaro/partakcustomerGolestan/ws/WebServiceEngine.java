/*
 * Builds form-style request parameters for a set of customer account actions and passes each list
 * to Pofak.sendData, returning the JSONObject that call produces. Every public method follows the
 * same path: it replaces the shared valuePairList field with a new list and adds an "action" name.
 * It also adds a "data" entry that holds either a JSON string of the arguments or null, and, in
 * all methods except login, an "auth" entry. Any exception thrown inside a method's try block is
 * caught and discarded, so callers get null in that case and must check for it.
 */
package ir.cydaro.partakcustomerGolestan.ws;

import ir.cydaro.partakcustomerGolestan.ws.rest.Pofak;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WebServiceEngine {

    /**
     * Holds the parameter list of the most recent request. Every method assigns a new ArrayList
     * before adding to it, so pairs from one call never carry into the next, but a single instance
     * shares this one field across all its calls.
     */
    List<NameValuePair> valuePairList;

    /**
     * Sends the Login action with a data JSON holding user, pass and a fixed version string. It is
     * the only method that adds no auth pair. If building the JSON or sending throws, the
     * exception is swallowed and null is returned.
     */
    public JSONObject login(final String userName, final String password) {
        JSONObject jsonRes = null;

        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("action", "Login"));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", userName);
            jsonObject.put("pass", password);
            jsonObject.put("version","5.1.1");


            // The whole JSON object is serialized to one string, so the credentials travel as a
            // single "data" text value rather than as separate form fields.
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends GetCustomerInfo with no payload. Only the sendData call is inside the try, because
     * building the list here involves no JSON calls.
     */
    public JSONObject getCustomerInfo() {
        JSONObject jsonRes = null;
        valuePairList = new ArrayList<NameValuePair>();
        // The data pair is added with a null value instead of being left out, so the request still
        // carries a "data" name.
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("action", "GetCustomerInfo"));
        try {
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Requests the service history, passing per_page as the string "2000" rather than as a number,
     * so the JSON reads {"per_page":"2000"}.
     */
    public JSONObject serviceHistory() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetServiceHistory"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends auth, a null data value, then action GetBillingHistory. The pairs are added in a
     * different order than in getCustomerInfo, but the same three names are sent.
     */
    public JSONObject getBillingHistory() {
        JSONObject jsonRes = null;
        valuePairList = new ArrayList<NameValuePair>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetBillingHistory"));
        try {
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends the CalcServicePayPrice action with serviceId under the key "service" and returns
     * whatever sendData yields for it.
     */
    public JSONObject getTrafficFactor(String serviceId) {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("service", serviceId);
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "CalcServicePayPrice"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Registers a ticket by putting subject and body under keys of the same names, sent with
     * action RegisterTicket.
     */
    public JSONObject sendTicket(String subject, String body) {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("subject", subject);
            jsonObject.put("body", body);
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "RegisterTicket"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Looks up a payment by placing orderId under the key "order" in the data JSON, using action
     * GetPaymentResult.
     */
    public JSONObject getPaymentResult(String orderId) {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order", orderId);
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetPaymentResult"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Uses the same per_page "2000" payload as serviceHistory but sends action
     * GetTrafficListForSales.
     */
    public JSONObject getTrafficList() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetTrafficListForSales"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Identical to getTrafficList except for the action, GetTimeTrafficListForSales.
     */
    public JSONObject getTimeTrafficList() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetTimeTrafficListForSales"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Identical to getTrafficList except for the action, GetServiceListForSales.
     */
    public JSONObject getServiceList() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetServiceListForSales"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }


    /**
     * Fetches the inbox with action GetInbox, using the same per_page "2000" payload as the other
     * list requests.
     */
    public JSONObject messageInbox() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("per_page", "2000");
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetInbox"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends both passwords in one data JSON under the keys oldpass and newpass, with action
     * ChangeNetPass. The result object is returned unexamined, so the caller reads any outcome
     * fields itself.
     */
    public JSONObject changeNetPassword(String oldPass, String newPass) {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("oldpass", oldPass);
            jsonObject.put("newpass", newPass);
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "ChangeNetPass"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends action ActiveReservedService with a null data value. As in getCustomerInfo, the list
     * is built outside the try.
     */
    public JSONObject activeReservedService() {
        JSONObject jsonRes = null;
        valuePairList = new ArrayList<NameValuePair>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "ActiveReservedService"));
        try {
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }


    /**
     * Sends action GetReserveInfo with a null data value and returns the response as is.
     */
    public JSONObject getServiceReserveInfo() {
        JSONObject jsonRes = null;
        valuePairList = new ArrayList<NameValuePair>();
        valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetReserveInfo"));
        try {
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }


    /**
     * Builds a payload shaped like login's, with user, mobile and the same version string. Unlike
     * login, it also adds the auth pair, and it sends action ResetPanelPassword.
     */
    public JSONObject forgetPassword(final String username, final String mobile) {
        JSONObject jsonRes = null;

        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user", username);
            jsonObject.put("mobile", mobile);
            jsonObject.put("version","5.1.1");


            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "ResetPanelPassword"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Requests credit usage with days put as the integer 7, not a string. The JSON therefore reads
     * {"days":7}, unlike the quoted per_page values elsewhere.
     */
    public JSONObject userUsageReport() {
        JSONObject jsonRes = null;
        try {
            valuePairList = new ArrayList<NameValuePair>();
            valuePairList.add(new BasicNameValuePair("auth", Pofak.lina));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("days", 7);
            valuePairList.add(new BasicNameValuePair("data", jsonObject.toString()));
            valuePairList.add(new BasicNameValuePair("action", "GetCreditUsage"));
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }

    /**
     * Sends both auth and data with null values and action GetLatestVersion, so the request does
     * not depend on Pofak.lina. Only the send is wrapped in the try.
     */
    public JSONObject checkVersion() {
        JSONObject jsonRes = null;
        valuePairList = new ArrayList<NameValuePair>();
        valuePairList.add(new BasicNameValuePair("auth", null));
        valuePairList.add(new BasicNameValuePair("data", null));
        valuePairList.add(new BasicNameValuePair("action", "GetLatestVersion"));
        try {
            jsonRes = Pofak.sendData(valuePairList);
        } catch (Exception e) {

        }
        return jsonRes;
    }


}
