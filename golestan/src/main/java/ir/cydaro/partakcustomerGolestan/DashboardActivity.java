/*
 * Shows a signed-in customer's dashboard: phone, name, service, remaining credit and days read
 * from the "CustomerInfo" shared preferences, plus a satellite menu and a right-side navigation
 * drawer. Drawer rows and satellite items either start a screen directly by intent action string
 * or go through callWebService, which picks one of eight AsyncTask inner classes by code. Each
 * task shows a progress dialog, calls one WebServiceEngine method off the UI thread, then starts a
 * screen carrying either the payload or the server's "msg" under "message", or shows a toast if
 * anything throws. onCreate must run initialize before setupDrawer and addDrawerItems, since those
 * use the views it looks up.
 */
package ir.cydaro.partakcustomerGolestan;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ir.cydaro.partakcustomerGolestan.adaptors.MenuArrayAdapter;
import ir.cydaro.partakcustomerGolestan.util.ArcProgress;
import ir.cydaro.partakcustomerGolestan.util.satlliteMenu.SatelliteMenu;
import ir.cydaro.partakcustomerGolestan.util.satlliteMenu.SatelliteMenuItem;
import ir.cydaro.partakcustomerGolestan.ws.WebServiceEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener,
        View.OnClickListener
{

    /**
     * Set by initialize; the drawer is opened and closed on the right edge (Gravity.RIGHT)
     * everywhere in this class.
     */
    private DrawerLayout mDrawerLayout;
    /**
     * Holds a non-selectable header at position 0, so the menu entries sit at positions 1 to 10 in
     * onItemClick.
     */
    private ListView mDrawerList;
    /**
     * Captured in onCreate so onDrawerClosed can put the title back after onDrawerOpened replaced
     * it.
     */
    private String mActivityTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Set by generateActionbar; the drawer toggle callbacks use it, so generateActionbar must run
     * before setupDrawer's listener can fire.
     */
    private ActionBar mActionBar;
    /**
     * The exit confirmation dialog, replaced each time exitDialogGenerator runs and dismissed by
     * onClick; the AsyncTask classes below each declare their own field of this name that hides
     * this one.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Lays the window out right to left on API 17 and up, which matches the right-hand drawer.
        forceRTLIfSupported();

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // account details are shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.dashboard);

        // Must follow setContentView, because findViewById only finds views in the inflated
        // dashboard layout.
        initialize();

        mActivityTitle = getTitle().toString();

        // generateActionbar comes first so mActionBar is set before setupDrawer registers
        // callbacks that use it.
        generateActionbar();
        setupDrawer();
        addDrawerItems();
    }

    private void initialize()
    {
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // This method only reads these preferences; each missing string key falls back to an empty
        // string.
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo",
                Context.MODE_PRIVATE);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");

        TextView tv_username = (TextView) findViewById(R.id.lbl_username);
        tv_username.setTypeface(typeFace);
        // A missing "tel" key leaves the label blank rather than failing.
        tv_username.setText(customerInfo.getString("tel", ""));

        TextView tv_fullName = (TextView) findViewById(R.id.lbl_fullName);
        tv_fullName.setTypeface(typeFace);
        tv_fullName.setText(customerInfo.getString("fullName", ""));

        TextView tv_service = (TextView) findViewById(R.id.lbl_service);
        tv_service.setTypeface(typeFace);
        tv_service.setText(customerInfo.getString("serviceName", ""));


        ArcProgress arcProgress = (ArcProgress) findViewById(R.id.arc_progress);

        // These numeric keys have no usable default: an empty or non-integer string makes
        // Integer.valueOf throw NumberFormatException and onCreate fails, so "totalCredit" and
        // "remainDays" must hold whole-number strings such as "1000".
        int totalCredit = Integer.valueOf(customerInfo.getString("totalCredit", ""));
        // Parsed as a double and truncated toward zero, so "1536.9" gives 1536; unlike totalCredit
        // this key may carry a fraction.
        int remainCredit = (int) Double.parseDouble(customerInfo.getString("remainCredit", ""));

        // The arc's volume label is the whole remaining amount followed by a megabyte unit label.
        arcProgress.setHajm(String.valueOf(remainCredit) + " مگابایت");

        // Same parsing rule as totalCredit: "12" works, "12.5" throws.
        int remainDay = Integer.valueOf(customerInfo.getString("remainDays", ""));
        arcProgress.setRooz(String.valueOf(remainDay) + " روز");

        // A full 360 degree arc, so the progress fills a complete circle.
        arcProgress.setArcAngle(360);
        // Integer percentage that always rounds down: 750 left of 1000 gives 75, and 999 of 1000
        // gives 99. A zero totalCredit shows 0. remainCredit * 100 must fit in an int, which
        // limits remainCredit to 21,474,836.
        arcProgress.setProgress(totalCredit == 0 ? 0 : (remainCredit * 100) / totalCredit);
        arcProgress.setStrokeWidth(20);


        SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);

        // The main button's image is given as a string resource id, not a drawable.
        menu.setMainImage(R.string.txt_buy);

        List<SatelliteMenuItem> items = new ArrayList<SatelliteMenuItem>();
        // The first constructor argument is the id passed back to eventOccured; the resource shown
        // does not follow the same order (item 2 shows ic_3, item 3 shows ic_2).
        items.add(new SatelliteMenuItem(1, R.string.ic_1));
        items.add(new SatelliteMenuItem(2, R.string.ic_3));
        items.add(new SatelliteMenuItem(3, R.string.ic_2));

        menu.addItems(items);

        // A tap on the menu closes the drawer if it is open, so the drawer does not stay over the
        // dashboard.
        menu.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener()
        {
            @Override
            public void eventOccured(int id)
            {
                // Maps menu ids to callWebService codes: 1 gives 4 (service list), 2 gives 6 (time
                // traffic list), 3 gives 3 (traffic list); any other id does nothing.
                switch (id)
                {
                    case 1:

                        callWebService(4);
                        break;
                    case 2:

                        callWebService(6);
                        break;
                    case 3:

                        callWebService(3);
                        break;
                }
            }
        });
    }

    /*
            1   Service's History
            2   Message Inbox
            3   Service Traffic List
            4   Service Service List
            5   Service Billing History
            6   Service Time Traffic List
            7   Check Reserved Service
            8   Usage Report
    */
    private void callWebService(int i)
    {
        // Each call builds a new task because an AsyncTask instance can be executed only once; a
        // code outside 1 to 8 matches no case and nothing happens.
        switch (i)
        {
            case 1:
                // The activity is passed so the task's ProgressDialog is attached to this window.
                ServiceHistoryCall serviceHistoryCall = new ServiceHistoryCall(this);
                serviceHistoryCall.execute();
                break;
            case 2:
                MessageInboxCall messageInboxCall = new MessageInboxCall(this);
                messageInboxCall.execute();
                break;
            case 3:
                ServiceTrafficListCall serviceTrafficListCall = new ServiceTrafficListCall(this);
                serviceTrafficListCall.execute();
                break;
            case 4:
                ServiceServiceListCall serviceServiceListCall = new ServiceServiceListCall(this);
                serviceServiceListCall.execute();
                break;
            case 5:
                ServiceBillingHistory serviceBillingHistory = new ServiceBillingHistory(this);
                serviceBillingHistory.execute();
                break;
            case 6:
                ServiceTimeTrafficList serviceTimeTrafficList = new ServiceTimeTrafficList(this);
                serviceTimeTrafficList.execute();
                break;
            case 7:
                ServiceCheckReservedServiceCall reservedServiceCall = new ServiceCheckReservedServiceCall(this);
                reservedServiceCall.execute();
                break;
            case 8:
                ServiceUsageReportCall usageReportCall = new ServiceUsageReportCall(this);
                usageReportCall.execute();
                break;
        }
    }

    /**
     * Replaces the default title with a custom view holding two icon-font glyphs, both routed to
     * this activity's onClick by view id.
     */
    private void generateActionbar()
    {
        /*
            Typeface
         */
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        /*
            Actionbar
         */
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);

        /*
            Inflate custom layout
         */
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);

        // The icon is a text glyph drawn with the icon font, so its look depends on both the
        // typeface and the string resource.
        TextView ico_setting = (TextView) mCustomView.findViewById(R.id.ico_setting);
        ico_setting.setTypeface(iconFace);
        ico_setting.setText(R.string.font_setting_icon);
        ico_setting.setOnClickListener(this);

        TextView ico_aboutus = (TextView) mCustomView.findViewById(R.id.ico_aboutus);
        ico_aboutus.setTypeface(iconFace);
        ico_aboutus.setText(R.string.font_about_icon);
        ico_aboutus.setOnClickListener(this);

        mActionBar.setCustomView(mCustomView);
        // Without this flag the custom view set just above is not displayed.
        mActionBar.setDisplayShowCustomEnabled(true);

        /*
            Actionbar toggle
         */
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Enables the home button so its android.R.id.home event reaches onOptionsItemSelected,
        // where the drawer is toggled.
        mActionBar.setHomeButtonEnabled(true);
    }

    private void addDrawerItems()
    {
        View header = getLayoutInflater().inflate(R.layout.header_menu, null);
        // The header is added as not selectable and before setAdapter, so it becomes position 0
        // and taps on it do not count as menu clicks.
        mDrawerList.addHeaderView(header, null, false);

        // Order matters: entry at index i appears at position i + 1 and must match the case of
        // that number in onItemClick; the last entry, index 9, is position 10, which opens the
        // exit dialog.
        String[] menu = new String[]{
                "اطلاعات حساب کاربری",
                "تغییر کلمه عبور اینترنت",
                "گزارش مصرف روزانه",
                "سابقه سرویس ها",
                "گردش حساب و سوابق مالی",
                "سابقه پیامکهای دریافت شده",
                "پیامها واطلاع رسانی ها",
                "ارسال تیکت پشتیبانی",
                "فعالسازی سرویس رزرو",
                "خروج"
        };
        mDrawerList.setAdapter(new MenuArrayAdapter(this, menu));

        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo",
                Context.MODE_PRIVATE);

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        TextView tv_user_status = (TextView) header.findViewById(R.id.tv_user_status);
        tv_user_status.setTypeface(iconFace);
        tv_user_status.setText(R.string.font_user_profile_icon);

        // A missing "online" key counts as offline, so the profile icon is drawn in white.
        boolean online = customerInfo.getBoolean("online", false);

        if (online)
        {
            tv_user_status.setTextColor(getResources().getColor(R.color.d_success));
        } else
        {
            tv_user_status.setTextColor(getResources().getColor(R.color.white));
        }

        TextView tv_user_fullname = (TextView) header.findViewById(R.id.tv_user_fullname);
        tv_user_fullname.setTypeface(typeFace);
        tv_user_fullname.setText(customerInfo.getString("fullName", ""));

        mDrawerList.setOnItemClickListener(this);
    }

    private void setupDrawer()
    {
        // The toggle drives the drawer indicator in the action bar and, through the overrides
        // below, swaps the title between a menu label and mActivityTitle.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.drawer_open,
                R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);

                mActionBar.setTitle("منو");
                // Asks the framework to rebuild the options menu for the new drawer state.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view)
            {
                super.onDrawerClosed(view);

                mActionBar.setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registers the toggle so its opened and closed callbacks fire as the drawer moves.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after the state restore in onCreate so the indicator matches whether the drawer is
        // already open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the toggle can refresh its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;

        // The home button is handled here by opening or closing the right drawer directly, rather
        // than through the toggle.
        if (item != null && item.getItemId() == android.R.id.home)
        {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
            {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else
            {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }

            // handled stays false even though the drawer was toggled, so the home event is
            // reported as not consumed.
            handled = false;
        } else
        {
            // The toggle gets first chance at other items and the superclass only sees those the
            // toggle does not consume.
            handled = mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position 0 is the drawer header
        switch (position)
        {
            // Positions 1, 2, 7 and 8 start screens by action string; 3, 4, 5, 6 and 9 go through
            // callWebService with codes 8, 1, 5, 2 and 7; position 10 opens the exit dialog. For
            // example, tapping the third entry (position 3) runs the usage report task.
            case 1:
                Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.RemainDayCredit");
                startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent("ir.cydaro.partakcustomerGolestan.menu.ChangeNetPassword");
                startActivity(intent2);
                break;
            case 3:
                callWebService(8);
                break;
            case 4:
                callWebService(1);
                break;
            case 5:
                callWebService(5);
                break;
            case 6:
                callWebService(2);
                break;
            case 7:
                // This reuses the intent variable declared under case 1; a switch body is one
                // scope, so later cases assign it without declaring it again.
                intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.NotificationInbox");
                startActivity(intent);
                break;
            case 8:
                intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.SendTicket");
                startActivity(intent);
                break;
            case 9:
                callWebService(7);
                break;
            case 10:
                // The clicked row supplies the context used to build the dialog.
                exitDialogGenerator(view);
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported()
    {
        // setLayoutDirection exists only from API 17, so older devices keep the default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * One handler serves both action bar icons and both exit dialog buttons, told apart by view
     * id.
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public void onClick(View v)
    {
        // Any handled click first closes the drawer if it is open.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }

        switch (v.getId())
        {
            case R.id.ico_setting:
                Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.Setting");
                startActivity(intent);
                break;
            case R.id.ico_aboutus:
                intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.Aboutus");
                startActivity(intent);
                break;
            case R.id.btn_exit_ok:
                // The dialog field is set by exitDialogGenerator, the only place these two button
                // ids get this listener.
                dialog.dismiss();
                // Dismisses the dialog and then ends the whole process with exit status 1.
                System.exit(1);
                break;
            case R.id.btn_exit_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call and stores it in the dialog field so onClick can dismiss
     * it later.
     */
    private void exitDialogGenerator(View view)
    {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");

        dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.exit_dialog);

        TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
        txt_exit.setTypeface(typeFace);

        Button dialogExit = (Button) dialog.findViewById(R.id.btn_exit_ok);
        dialogExit.setTypeface(typeFace);

        Button dialogCancel = (Button) dialog.findViewById(R.id.btn_exit_cancel);
        dialogCancel.setTypeface(typeFace);

        // Both buttons send their clicks to this activity's onClick, which acts on their ids.
        dialogExit.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);

        dialog.show();
    }

    /**
     * Fetches the service history; like every task below, onPreExecute shows the progress dialog,
     * doInBackground makes the one web call, and onPostExecute dismisses the dialog and starts the
     * target screen.
     */
    private class ServiceHistoryCall extends AsyncTask<String, Void, Void>
    {
        /**
         * Hides the activity's exit dialog field; inside this task dialog always means the
         * progress dialog.
         */
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceHistoryCall(DashboardActivity activity)
        {
            // Built in the constructor on the UI thread, before execute calls onPreExecute to show
            // it.
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            // This runs off the UI thread and stores its result in this task's own resultJSON
            // field, which onPostExecute then reads on the UI thread.
            resultJSON = wsEngine.serviceHistory();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Checked so dismissing is skipped if the dialog is no longer showing.
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                // A null resultJSON or a missing "ok" key throws here, and the catch below turns
                // it into the connection error toast.
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // The "history" array is passed to the next screen as a JSON string under
                    // "serviceHistoryReport".
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("history");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceHistoryReport", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    // The failure path opens the same screen but passes the server's "msg" under
                    // "message" instead of data, so the screen gets one key or the other.
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                // Catching Exception also covers a missing "result" or "history" key and a failed
                // startActivity, for example when no activity handles the action.
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
            // for the whole network call.
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow as ServiceHistoryCall for the traffic list: the "services" array goes to the
     * ByTraffic screen under "trafficList".
     */
    private class ServiceTrafficListCall extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceTrafficListCall(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.getTrafficList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // The array is read from result.services; a missing key throws and ends in the
                    // error toast.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow for the message inbox: the "inbox" array goes under "messageInboxReport".
     */
    private class MessageInboxCall extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public MessageInboxCall(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.messageInbox();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // The inbox entries are sent unchanged as a JSON string; this task does not
                    // parse them.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("inbox");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("messageInboxReport", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow as ServiceTrafficListCall, including the "services" key and the "trafficList"
     * extra, but it calls getTimeTrafficList and opens the ByTimeTraffic screen.
     */
    private class ServiceTimeTrafficList extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceTimeTrafficList(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.getTimeTrafficList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // Read from the same result.services path as the traffic list task.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow for the service list: the "services" array goes to ByService under "serviceList".
     */
    private class ServiceServiceListCall extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceServiceListCall(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.getServiceList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // Only the array is forwarded; other fields inside "result" are dropped.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceList", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow for billing history, except the payload is the "bill" object rather than an array
     * and the target action sits under a view package name.
     */
    private class ServiceBillingHistory extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceBillingHistory(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.getBillingHistory();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // getJSONObject here means a "bill" value that is an array throws and ends in
                    // the error toast.
                    JSONObject resultObject = resultJSON.getJSONObject("result").getJSONObject("bill");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("billingHistory", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Same flow for the reserved service check, except the whole "result" object is forwarded
     * under "serviceInfo".
     */
    private class ServiceCheckReservedServiceCall extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceCheckReservedServiceCall(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.getServiceReserveInfo();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    // No inner key is taken, so the next screen receives every field of "result".
                    JSONObject resultObject = resultJSON.getJSONObject("result");

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceInfo", resultObject.toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Turns the usage report into parallel arrays for the report screen instead of passing raw
     * JSON.
     */
    private class ServiceUsageReportCall extends AsyncTask<String, Void, Void>
    {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceUsageReportCall(DashboardActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params)
        {
            WebServiceEngine wsEngine = new WebServiceEngine();
            resultJSON = wsEngine.userUsageReport();

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            if (dialog.isShowing())
                dialog.dismiss();

            try
            {
                boolean ok = resultJSON.getBoolean("ok");

                if (ok)
                {
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("usage");

                    // Both arrays have one slot per entry, so index i in daysArray and hajmArray
                    // describes the same entry.
                    String[] daysArray = new String[resultObject.length()];
                    int[] hajmArray = new int[resultObject.length()];
                    // Starts at 0, so an empty array, or one whose values are all zero or below,
                    // passes 0 as the maximum.
                    int maxUsage = 0;


                    for (int i = 0; i < resultObject.length(); i++)
                    {
                        // Every backslash character is removed from the date text before it is
                        // stored.
                        daysArray[i] = resultObject.getJSONObject(i).getString("date").replace("\\", "");
                        // getInt throws if "usage" is missing or not numeric, which lands in the
                        // catch and shows the toast.
                        hajmArray[i] = resultObject.getJSONObject(i).getInt("usage");

                        // Running maximum: usages 120, 450 and 300 leave maxUsage at 450.
                        if (maxUsage < hajmArray[i])
                            maxUsage = hajmArray[i];
                    }

                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("daysArray", daysArray);
                    bundle.putIntArray("hajmArray", hajmArray);
                    // The maximum is passed along with the two arrays to the report screen.
                    bundle.putInt("maxUsage", maxUsage);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else
                {
                    Intent intent = new Intent("ir.cydaro.partakcustomerGolestan.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    // As in the other tasks, a failed request passes only the server message and
                    // none of the three arrays.
                    bundle.putString("message", resultJSON.getString("msg"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } catch (Exception e)
            {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute()
        {
            // Shown before the usage request starts, on the UI thread.
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }
}
