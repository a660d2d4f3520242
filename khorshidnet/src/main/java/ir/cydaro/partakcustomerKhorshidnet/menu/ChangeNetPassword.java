/*
 * Two-field form that sends the current and the new password to changeNetPassword, in that order.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import android.text.InputType;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;
import ir.cydaro.partakcustomerKhorshidnet.ws.WebServiceEngine;

import org.json.JSONObject;

public class ChangeNetPassword extends PanelActivity {

    @Override
    protected void create() {
        setupForm("تغییر کلمه عبور اینترنت", "کلمه عبور فعلی", "کلمه عبور جدید", "تغییر کلمه عبور");
        // Only the current-password field is masked; the new password stays visible as it is
        // typed.
        first.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected JSONObject request(WebServiceEngine engine, String... values) {
        return engine.changeNetPassword(values[0], values[1]);
    }
}
