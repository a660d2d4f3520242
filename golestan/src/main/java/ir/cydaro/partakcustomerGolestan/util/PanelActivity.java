package ir.cydaro.partakcustomerGolestan.util;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.cydaro.partakcustomerGolestan.R;
import ir.cydaro.partakcustomerGolestan.ws.WebServiceEngine;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the panel's screens share, in the dashboard's style: right to left, the BYekan face, a
 * list of lines or a form, and a web-service call in an AsyncTask behind a ProgressDialog.
 */
public abstract class PanelActivity extends AppCompatActivity
{

    protected Typeface typeFace;
    protected EditText first;
    protected EditText second;
    protected LinearLayout lines;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        try
        {
            create();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen from what its intent hands it.
     */
    protected abstract void create() throws Exception;

    /**
     * The list layout under the title. When the intent hands a message instead of data, shows it
     * and answers false.
     */
    protected boolean showList(String title)
    {
        setContentView(R.layout.list);
        setTitle(title);
        lines = (LinearLayout) findViewById(R.id.lines);
        String message = getIntent().getStringExtra("message");
        if (message != null)
        {
            addLine(message);
        }
        return message == null;
    }

    protected void addLine(String text)
    {
        TextView line = new TextView(this);
        line.setTypeface(typeFace);
        line.setTextSize(16);
        line.setPadding(0, 12, 0, 12);
        line.setText(text);
        lines.addView(line);
    }

    /**
     * A line per entry of the JSON array under the extra: the values of its keys put into format.
     */
    protected void addLines(String extra, String format, String... keys) throws Exception
    {
        JSONArray list = new JSONArray(getIntent().getStringExtra(extra));
        for (int i = 0; i < list.length(); i++)
        {
            Object[] values = new Object[keys.length];
            for (int k = 0; k < keys.length; k++)
            {
                values[k] = list.getJSONObject(i).getString(keys[k]);
            }
            addLine(String.format(format, values));
        }
    }

    /**
     * The form layout: two fields and a button that sends them, or asks for the empty one.
     */
    protected void setupForm(String title, String firstHint, String secondHint, String action)
    {
        setContentView(R.layout.form);
        setTitle(title);
        first = (EditText) findViewById(R.id.edt_first);
        first.setHint(firstHint);
        first.setTypeface(typeFace);
        second = (EditText) findViewById(R.id.edt_second);
        second.setHint(secondHint);
        second.setTypeface(typeFace);
        Button submit = (Button) findViewById(R.id.btn_submit);
        submit.setText(action);
        submit.setTypeface(typeFace);
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String firstText = first.getText().toString();
                String secondText = second.getText().toString();
                if (firstText.isEmpty() || secondText.isEmpty())
                {
                    toast("لطفا همه فیلدها را پر کنید.");
                } else
                {
                    send(firstText, secondText);
                }
            }
        });
    }

    protected void toast(String text)
    {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    protected void send(String... values)
    {
        new PanelCall().execute(values);
    }

    /**
     * The call of a screen that sends: runs in the background with the values given to send.
     */
    protected JSONObject request(WebServiceEngine engine, String... values) throws Exception
    {
        return null;
    }

    /**
     * A reply with ok true: its msg in a toast, and the screen closes.
     */
    protected void onOk(JSONObject reply) throws Exception
    {
        toast(reply.getString("msg"));
        finish();
    }

    private class PanelCall extends AsyncTask<String, Void, JSONObject>
    {
        private final ProgressDialog dialog = new ProgressDialog(PanelActivity.this);

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... params)
        {
            try
            {
                return request(new WebServiceEngine(), params);
            } catch (Exception e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject reply)
        {
            if (dialog.isShowing())
            {
                dialog.dismiss();
            }
            // No reply (null) lands in the catch, as in the dashboard's calls.
            try
            {
                if (reply.getBoolean("ok"))
                {
                    onOk(reply);
                } else
                {
                    toast(reply.getString("msg"));
                }
            } catch (Exception e)
            {
                toast("خطا در ارتباط با سرور!");
            }
        }
    }
}
