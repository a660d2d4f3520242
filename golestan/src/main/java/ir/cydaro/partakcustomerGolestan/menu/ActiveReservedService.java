/*
 * Shows the reserved service's name, volume and duration from the serviceInfo JSON extra. A button
 * below them sends the activation call, and PanelActivity's default onOk toasts the reply's msg
 * and closes the screen.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import android.view.View;
import android.widget.Button;

import ir.cydaro.partakcustomerGolestan.R;
import ir.cydaro.partakcustomerGolestan.util.PanelActivity;
import ir.cydaro.partakcustomerGolestan.ws.WebServiceEngine;

import org.json.JSONObject;

/**
 * The reserved service, and a button that makes it the current one.
 */
public class ActiveReservedService extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList("فعالسازی سرویس رزرو"))
        {
            // Reached only when no message extra was given, so serviceInfo must then hold a JSON
            // object with name, credit and days.
            JSONObject service = new JSONObject(getIntent().getStringExtra("serviceInfo"));
            addLine("سرویس: " + service.getString("name"));
            addLine("حجم: " + service.getString("credit") + " مگابایت");
            addLine("مدت: " + service.getString("days") + " روز");
            Button activate = new Button(this);
            // Gives the added button the same id as the form layout's submit button.
            activate.setId(R.id.btn_submit);
            activate.setText("فعالسازی");
            activate.setTypeface(typeFace);
            activate.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Sends no values; request below ignores them.
                    send();
                }
            });
            // lines was set by showList above, so the button goes under the three detail lines.
            lines.addView(activate);
        }
    }

    @Override
    protected JSONObject request(WebServiceEngine engine, String... values)
    {
        // The call takes no arguments.
        return engine.activeReservedService();
    }
}
