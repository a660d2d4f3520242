package ir.cydaro.partakcustomerKhorshidnet.ws.rest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Talks to the ISP's panel server: the pairs go out as a form POST in UTF-8 (a pair whose value
 * is null is left out) and the reply body comes back parsed as a JSONObject. A network error or
 * a body that is not a JSON object throws.
 */
public class Pofak {

    /**
     * The auth value that Login gave, sent with every later call.
     */
    public static String lina;

    /**
     * The panel server's address.
     */
    public static String url = "http://127.0.0.1:8080/";

    public static JSONObject sendData(List<NameValuePair> valuePairList) throws Exception {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : valuePairList) {
            if (pair.getValue() != null) {
                form.append(form.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return new JSONObject(body.hasNext() ? body.next() : "");
        } finally {
            connection.disconnect();
        }
    }
}
