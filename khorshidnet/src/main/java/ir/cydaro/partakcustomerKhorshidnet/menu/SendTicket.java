/*
 * Two-field form that sends the subject and the body to sendTicket, in that order.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import android.text.InputType;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;
import ir.cydaro.partakcustomerKhorshidnet.ws.WebServiceEngine;

import org.json.JSONObject;

public class SendTicket extends PanelActivity {

    @Override
    protected void create() {
        setupForm("ارسال تیکت پشتیبانی", "موضوع", "متن تیکت", "ارسال");
        // Only the body field allows several lines; the subject keeps its default input type.
        second.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    @Override
    protected JSONObject request(WebServiceEngine engine, String... values) {
        return engine.sendTicket(values[0], values[1]);
    }
}
