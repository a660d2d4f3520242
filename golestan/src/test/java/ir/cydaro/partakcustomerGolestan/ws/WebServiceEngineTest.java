/*
 * Calls WebServiceEngine directly against a local panel server, with no screens involved. One test
 * logs in and stores the returned auth in Pofak.lina, then checks fields from every call. It also
 * follows a password change, after which the old password fails, and a reserve activation, which
 * replaces the current service and leaves nothing to reserve. The other test checks that refusals
 * come back with ok false, and that with the server gone the engine returns null instead of a
 * reply.
 */
package ir.cydaro.partakcustomerGolestan.ws;

import static org.junit.Assert.*;

import ir.cydaro.panelstub.PanelServer;
import ir.cydaro.partakcustomerGolestan.ws.rest.Pofak;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WebServiceEngineTest {

    private PanelServer server;
    private final WebServiceEngine engine = new WebServiceEngine();

    @Before
    public void startServer() throws Exception {
        // Same setup as PanelTest, minus the AsyncTask executor, because no activity runs here.
        server = PanelServer.start(0);
        Pofak.url = "http://127.0.0.1:" + server.port() + "/";
        Pofak.lina = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fails with the whole reply as the message when ok is not true. Otherwise it returns the
     * "result" object, or null if it is absent.
     */
    private static JSONObject result(JSONObject reply) throws Exception {
        assertTrue(reply.toString(), reply.getBoolean("ok"));
        return reply.optJSONObject("result");
    }

    @Test
    public void everyCallIsAnsweredFromTheServersData() throws Exception {
        // The calls below need this auth in lina. The other test leaves lina null after its
        // refused login, so its getCustomerInfo is refused.
        Pofak.lina = result(engine.login("maryam", "1234")).getString("auth");
        JSONObject info = result(engine.getCustomerInfo());
        assertEquals("مریم احمدی", info.getString("fullName"));
        assertEquals("7500.5", info.getString("remainCredit"));
        assertTrue(info.getBoolean("online"));
        assertEquals("1405/07/15", result(engine.serviceHistory()).getJSONArray("history").getJSONObject(2).getString("start"));
        assertEquals("450000", result(engine.getBillingHistory()).getJSONObject("bill").getString("lastPayment"));
        assertEquals("s2", result(engine.getServiceList()).getJSONArray("services").getJSONObject(1).getString("id"));
        assertEquals("t2", result(engine.getTrafficList()).getJSONArray("services").getJSONObject(1).getString("id"));
        assertEquals("n1", result(engine.getTimeTrafficList()).getJSONArray("services").getJSONObject(0).getString("id"));
        assertEquals(2, result(engine.messageInbox()).getJSONArray("inbox").length());
        JSONObject usage = result(engine.userUsageReport()).getJSONArray("usage").getJSONObject(0);
        assertEquals(300, usage.getInt("usage"));
        assertEquals("250000", result(engine.getTrafficFactor("t2")).getString("price"));
        // A ticket reply carries its number directly under "result", and the first ticket gets 1.
        assertEquals(1, engine.sendTicket("قطعی", "اینترنت وصل نمی‌شود").getInt("result"));
        assertTrue(engine.forgetPassword("maryam", "09121234567").getBoolean("ok"));
        assertEquals("5.1.1", result(engine.checkVersion()).getString("version"));
        assertFalse(engine.getPaymentResult("1001").getBoolean("ok"));

        result(engine.changeNetPassword("net1234", "newpass"));
        result(engine.changeNetPassword("newpass", "again"));
        // After two changes the first password no longer matches.
        assertFalse(engine.changeNetPassword("net1234", "x").getBoolean("ok"));

        assertEquals("40000", result(engine.getServiceReserveInfo()).getString("credit"));
        result(engine.activeReservedService());
        assertEquals("سرویس ۸ مگ یک ماهه", result(engine.getCustomerInfo()).getString("serviceName"));
        // With the reserve already activated, there is no reserved service left, so both the info
        // and a second activation are refused.
        assertFalse(engine.getServiceReserveInfo().getBoolean("ok"));
        assertFalse(engine.activeReservedService().getBoolean("ok"));
    }

    @Test
    public void refusalsAndAMissingServer() throws Exception {
        JSONObject wrong = engine.login("maryam", "4321");
        assertFalse(wrong.getBoolean("ok"));
        assertFalse(wrong.getString("msg").isEmpty());
        assertFalse(engine.getCustomerInfo().getBoolean("ok"));
        assertFalse(engine.forgetPassword("maryam", "09350000000").getBoolean("ok"));
        assertFalse(engine.sendTicket("", "متن").getBoolean("ok"));

        server.stop();
        // With no server answering, the engine returns null, which screens turn into the
        // connection error toast.
        assertNull(engine.getCustomerInfo());
    }
}
