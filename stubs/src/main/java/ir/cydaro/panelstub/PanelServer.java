/*
 * Stand-in for the ISP's panel server, which cannot be had here. It answers the apps'
 * WebServiceEngine calls from panel.json: a POST of the form fields action, data (JSON text) and
 * auth, answered with {"ok":true,"result":...} or {"ok":false,"msg":...}. Changes stay in memory.
 * Only the org.json members that Android's org.json also has are used, so it runs inside
 * Robolectric too.
 */
package ir.cydaro.panelstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class PanelServer {

    private final HttpServer server;
    private final JSONObject panel;
    private final Map<String, JSONObject> sessions = new HashMap<>();

    private PanelServer(int port) throws IOException {
        try (InputStream in = PanelServer.class.getResourceAsStream("/panel.json")) {
            panel = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server with fresh data on 127.0.0.1; port 0 takes a free one. */
    public static PanelServer start(int port) throws IOException {
        return new PanelServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PanelServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Panel server stand-in on http://127.0.0.1:" + server.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2) {
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
            }
        }
        JSONObject reply;
        try {
            String data = form.getOrDefault("data", "");
            reply = answer(form.getOrDefault("action", ""), data.isEmpty() ? new JSONObject() : new JSONObject(data),
                    sessions.get(form.getOrDefault("auth", "")));
        } catch (Exception e) {
            reply = fail("درخواست نامعتبر است.");
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String action, JSONObject data, JSONObject customer) {
        switch (action) {
            case "Login":
                customer = find(String.valueOf(data.opt("user")));
                if (customer == null || !customer.get("pass").equals(data.opt("pass"))) {
                    return fail("نام کاربری یا کلمه عبور اشتباه است.");
                }
                String auth = UUID.randomUUID().toString();
                sessions.put(auth, customer);
                return ok(new JSONObject().put("auth", auth));
            case "ResetPanelPassword":
                customer = find(String.valueOf(data.opt("user")));
                if (customer == null || !customer.get("mobile").equals(data.opt("mobile"))) {
                    return fail("شماره همراه با نام کاربری نمی‌خواند.");
                }
                return said(true, "کلمه عبور جدید به شماره همراه شما پیامک شد.");
            case "GetLatestVersion":
                return ok(new JSONObject().put("version", panel.get("version")));
        }
        if (customer == null) {
            return fail("لطفا دوباره وارد شوید.");
        }
        JSONObject reserve = (JSONObject) customer.opt("reserve");
        switch (action) {
            case "GetCustomerInfo":
                JSONObject info = new JSONObject();
                for (String key : new String[]{"tel", "fullName", "serviceName", "totalCredit", "remainCredit", "remainDays", "online"}) {
                    info.put(key, customer.get(key));
                }
                return ok(info);
            case "GetServiceHistory":
                return ok(new JSONObject().put("history", page(customer.get("history"), data)));
            case "GetBillingHistory":
                return ok(new JSONObject().put("bill", customer.get("bill")));
            case "GetServiceListForSales":
                return ok(new JSONObject().put("services", page(panel.get("services"), data)));
            case "GetTrafficListForSales":
                return ok(new JSONObject().put("services", page(panel.get("traffic"), data)));
            case "GetTimeTrafficListForSales":
                return ok(new JSONObject().put("services", page(panel.get("timeTraffic"), data)));
            case "GetInbox":
                return ok(new JSONObject().put("inbox", page(customer.get("inbox"), data)));
            case "GetCreditUsage":
                JSONArray usage = (JSONArray) customer.get("usage");
                int days = Integer.parseInt(data.get("days").toString());
                JSONArray last = new JSONArray();
                for (int i = Math.max(0, usage.length() - days); i < usage.length(); i++) {
                    last.put(usage.get(i));
                }
                return ok(new JSONObject().put("usage", last));
            case "GetReserveInfo":
                return reserve == null ? fail("سرویس رزروی ندارید.") : ok(reserve);
            case "ActiveReservedService":
                if (reserve == null) {
                    return fail("سرویس رزروی ندارید.");
                }
                customer.put("serviceName", reserve.get("name")).put("totalCredit", reserve.get("credit"))
                        .put("remainCredit", reserve.get("credit")).put("remainDays", reserve.get("days"));
                customer.remove("reserve");
                return said(true, "سرویس رزرو فعال شد.");
            case "ChangeNetPass":
                if (!customer.get("netPass").equals(data.opt("oldpass")) || empty(data.opt("newpass"))) {
                    return fail("کلمه عبور فعلی اشتباه است یا کلمه عبور جدید خالی است.");
                }
                customer.put("netPass", data.get("newpass"));
                return said(true, "کلمه عبور اینترنت تغییر کرد.");
            case "RegisterTicket":
                if (empty(data.opt("subject")) || empty(data.opt("body"))) {
                    return fail("موضوع و متن تیکت را بنویسید.");
                }
                JSONArray tickets = (JSONArray) customer.get("tickets");
                tickets.put(new JSONObject().put("subject", data.get("subject")).put("body", data.get("body")));
                return said(true, "تیکت شما با شماره " + tickets.length() + " ثبت شد.").put("result", tickets.length());
            case "CalcServicePayPrice":
                for (String list : new String[]{"services", "traffic", "timeTraffic"}) {
                    JSONArray items = (JSONArray) panel.get(list);
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).get("id").equals(data.opt("service"))) {
                            return ok(items.get(i));
                        }
                    }
                }
                return fail("سرویس پیدا نشد.");
            case "GetPaymentResult":
                return fail("پرداخت انجام نشده است.");
            default:
                return fail("درخواست نامعتبر است.");
        }
    }

    private JSONObject find(String user) {
        JSONArray customers = (JSONArray) panel.get("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).get("user").equals(user)) {
                return customers.getJSONObject(i);
            }
        }
        return null;
    }

    /** The list, cut to the request's per_page entries. */
    private static JSONArray page(Object list, JSONObject data) {
        JSONArray all = (JSONArray) list;
        Object perPage = data.opt("per_page");
        int cap = perPage == null ? all.length() : Integer.parseInt(perPage.toString());
        JSONArray page = new JSONArray();
        for (int i = 0; i < Math.min(cap, all.length()); i++) {
            page.put(all.get(i));
        }
        return page;
    }

    private static JSONObject ok(Object result) {
        return new JSONObject().put("ok", true).put("result", result);
    }

    private static JSONObject fail(String msg) {
        return said(false, msg);
    }

    private static JSONObject said(boolean ok, String msg) {
        return new JSONObject().put("ok", ok).put("msg", msg);
    }

    private static boolean empty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
