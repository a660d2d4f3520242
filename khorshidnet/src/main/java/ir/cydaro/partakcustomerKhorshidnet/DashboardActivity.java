/*
 * Shows a customer dashboard built from values in the "CustomerInfo" shared preferences: a credit
 * gauge, a satellite menu, a custom action bar and a right-edge navigation drawer. onCreate builds
 * these in a fixed order. Drawer taps then reach onItemClick, and action bar icons and exit dialog
 * buttons reach onClick. Both the drawer and the satellite menu reach the network only through
 * callWebService, which maps a numeric code to one of eight AsyncTask subclasses. Each task
 * fetches JSON from WebServiceEngine off the UI thread, then starts another screen by intent
 * action, passing either the payload or the server's message.
 */
package ir.cydaro.partakcustomerKhorshidnet;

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

import ir.cydaro.partakcustomerKhorshidnet.adaptors.MenuArrayAdapter;
import ir.cydaro.partakcustomerKhorshidnet.util.ArcProgress;
import ir.cydaro.partakcustomerKhorshidnet.util.satlliteMenu.SatelliteMenu;
import ir.cydaro.partakcustomerKhorshidnet.util.satlliteMenu.SatelliteMenuItem;
import ir.cydaro.partakcustomerKhorshidnet.ws.WebServiceEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One activity instance handles both drawer list clicks through onItemClick and view clicks
 * through onClick, so onClick tells its sources apart by view id.
 */
public class DashboardActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Holds the custom view set in generateActionbar; the drawer toggle callbacks later change its
     * title.
     */
    private ActionBar mActionBar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    /**
     * Created in setupDrawer and needed by onPostCreate, onConfigurationChanged and
     * onOptionsItemSelected, so setupDrawer must run in onCreate before any of them.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Captured in onCreate before the drawer is ever opened, so onDrawerClosed has the original
     * title to restore.
     */
    private String mActivityTitle;
    /**
     * Null until exitDialogGenerator runs. onClick dismisses it only for the two exit buttons,
     * which exist only inside this dialog, so it is set whenever those cases run.
     */
    private Dialog dialog;

    /**
     * The order matters: setContentView must come before initialize, because initialize looks
     * views up by id. setupDrawer needs mDrawerLayout from initialize, and the toggle it creates
     * is used by onPostCreate right after this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        forceRTLIfSupported();
        // FLAG_SECURE makes the window content secure, so it is kept out of screenshots and off
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.dashboard);
        initialize();
        mActivityTitle = getTitle().toString();

        generateActionbar();
        setupDrawer();
        addDrawerItems();
    }

    /**
     * Fills the labels and the credit gauge from stored customer values, then wires the satellite
     * menu so each of its items maps to a web service code.
     */
    private void initialize() {
        mDrawerList = (ListView) findViewById(R.id.navList);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // MODE_PRIVATE keeps the preferences private to this app. Missing keys read as an empty
        // string.
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", Context.MODE_PRIVATE);
        // Loaded from the app's assets; all Persian labels on this screen use this font.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");

        TextView tv_username = (TextView) findViewById(R.id.lbl_username);
        tv_username.setTypeface(typeFace);
        tv_username.setText(customerInfo.getString("tel", ""));

        TextView tv_fullName = (TextView) findViewById(R.id.lbl_fullName);
        tv_fullName.setTypeface(typeFace);
        tv_fullName.setText(customerInfo.getString("fullName", ""));

        TextView tv_service = (TextView) findViewById(R.id.lbl_service);
        tv_service.setTypeface(typeFace);
        tv_service.setText(customerInfo.getString("serviceName", ""));

        ArcProgress arcProgress = (ArcProgress) findViewById(R.id.arc_progress);
        // Precondition: "totalCredit" and "remainDays" must hold integer strings and
        // "remainCredit" a numeric string. A missing key reads as "", and parsing it throws
        // NumberFormatException here in onCreate.
        int totalCredit = Integer.valueOf(customerInfo.getString("totalCredit", ""));
        // Parsed as a double and then cast, so the fraction is dropped toward zero. For example
        // "512.75" becomes 512, so a decimal string is accepted here but not for totalCredit.
        int remainCredit = (int) Double.parseDouble(customerInfo.getString("remainCredit", ""));
        // The gauge shows the text as given, so the number is concatenated with a unit suffix
        // before it is passed in.
        arcProgress.setHajm(String.valueOf(remainCredit) + " مگابایت");

        int remainDay = Integer.valueOf(customerInfo.getString("remainDays", ""));
        arcProgress.setRooz(String.valueOf(remainDay) + " روز");

        // A 360 degree arc makes the gauge a full circle, so progress 100 fills it completely.
        arcProgress.setArcAngle(360);
        // Integer percentage of credit left, truncated. For example, 250 remaining of 1000 total
        // gives 25, and 333 of 1000 gives 33. A zero total shows 0.
        arcProgress.setProgress(totalCredit == 0 ? 0 : remainCredit * 100 / totalCredit);
        arcProgress.setStrokeWidth(20);

        SatelliteMenu menu = (SatelliteMenu) findViewById(R.id.menu);

        menu.setMainImage(R.string.txt_buy);

        // The first argument is the id later passed to eventOccured. Note that id 2 uses ic_3 and
        // id 3 uses ic_2.
        List<SatelliteMenuItem> items = new ArrayList<>();
        items.add(new SatelliteMenuItem(1, R.string.ic_1));
        items.add(new SatelliteMenuItem(2, R.string.ic_3));
        items.add(new SatelliteMenuItem(3, R.string.ic_2));
        menu.addItems(items);

        // This listener on the menu view only closes the drawer, so the drawer does not stay over
        // the dashboard while the menu is used.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
            }
        });

        menu.setOnItemClickedListener(new SatelliteMenu.SateliteClickedListener() {
            @Override
            public void eventOccured(int id) {
                // Maps satellite ids to callWebService codes: 1 gives code 4
                // (ServiceServiceListCall), 2 gives code 6 (ServiceTimeTrafficList), and 3 gives
                // code 3 (ServiceTrafficListCall). Any other id is ignored.
                switch (id) {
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

    /**
     * Each call builds a fresh task, because an AsyncTask instance can be executed only once. The
     * drawer uses codes 1, 2, 5, 7 and 8, and the satellite menu uses 3, 4 and 6. A code outside 1
     * to 8 matches no case and does nothing.
     */
    private void callWebService(int i) {
        switch (i) {
            case 1:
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
     * Replaces the action bar title with a custom view holding two icon-font glyphs. It requires a
     * theme that provides a support action bar, since getSupportActionBar is used without a null
     * check.
     */
    private void generateActionbar() {

        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        mActionBar = getSupportActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);

        // Inflated with a null root, so layout params on the root element of custom_actionbar are
        // not applied; the action bar lays the view out itself.
        View mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);

        TextView ico_setting = (TextView) mCustomView.findViewById(R.id.ico_setting);
        ico_setting.setTypeface(iconFace);
        ico_setting.setText(R.string.font_setting_icon);
        // Both icons share the activity's onClick, which starts the settings or about screen by
        // comparing view ids.
        ico_setting.setOnClickListener(this);

        TextView ico_aboutus = (TextView) mCustomView.findViewById(R.id.ico_aboutus);
        ico_aboutus.setTypeface(iconFace);
        ico_aboutus.setText(R.string.font_about_icon);
        ico_aboutus.setOnClickListener(this);

        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        // Shows the home button that onOptionsItemSelected intercepts to open and close the
        // drawer.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);

    }


    /**
     * Adds a non-selectable header and ten text entries to the drawer list, then fills the header
     * from the same preferences as the dashboard.
     */
    private void addDrawerItems() {
        View header = getLayoutInflater().inflate(R.layout.header_menu, null);
        // Passing false for isSelectable makes the header unclickable. It still takes position 0,
        // so the ten labels sit at positions 1 to 10. On older platform versions a header must be
        // added before setAdapter, which is why it comes first.
        mDrawerList.addHeaderView(header, null, false);
        // The order of these labels fixes the positions that onItemClick switches on. Inserting or
        // reordering an entry means updating that switch as well.
        String[] menu = {
                "اطلاعات حساب کاربری",
                "تغییر کلمه عبور اینترنت",
                "گزارش مصرف روزانه",
                "سابقه سرویس ها",
                "گردش حساب و سوابق مالی",
                "سابقه پیامکهای دریافت شده",
                "\u067e\u06cc\u0627\u0645\u0647\u0627 \u0648\u0627\u0637\u0644\u0627\u0639 \u0631\u0633\u0627\u0646\u06cc \u0647\u0627",
                "ارسال تیکت پشتیبانی",
                "فعالسازی سرویس رزرو",
                "خروج"
        };

        MenuArrayAdapter adapter = new MenuArrayAdapter(this, menu);
        mDrawerList.setAdapter(adapter);

        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", Context.MODE_PRIVATE);
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        Typeface iconFace = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        TextView tv_user_status = (TextView) header.findViewById(R.id.tv_user_status);
        tv_user_status.setTypeface(iconFace);
        tv_user_status.setText(R.string.font_user_profile_icon);
        // A missing "online" key reads as false, so the icon falls back to the white, offline
        // color.
        boolean online = customerInfo.getBoolean("online", false);
        if (online) {
            tv_user_status.setTextColor(getResources().getColor(R.color.d_success));
        } else {
            tv_user_status.setTextColor(getResources().getColor(R.color.white));
        }

        TextView tv_user_fullname = (TextView) header.findViewById(R.id.tv_user_fullname);
        tv_user_fullname.setTypeface(typeFace);
        tv_user_fullname.setText(customerInfo.getString("fullName", ""));

        mDrawerList.setOnItemClickListener(DashboardActivity.this);
    }

    /**
     * Creates the toggle that ties the action bar indicator to the drawer and swaps the title as
     * the drawer opens and closes.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mActionBar.setTitle("منو");
                // Requests that the options menu be rebuilt, so it can reflect whether the drawer
                // is open.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                mActionBar.setTitle(mActivityTitle);
                invalidateOptionsMenu();
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registers the toggle as the drawer's listener. Without this, the open and close
        // callbacks above never run and the indicator does not follow the drawer.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate lets the indicator match the drawer state that the layout
        // restored from savedInstanceState.
        mDrawerToggle.syncState();
    }

    /**
     * Override onConfigurationChanged to add mDrawerToggle \o/
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Override onOptionsItemSelected to add mDrawerToggle \o/
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is handled here before the toggle sees it. It opens or closes the
        // right-edge drawer directly and returns false instead of true.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
            return false;
        }

        // Any other item is offered to the toggle first; true means the toggle consumed it.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, which is not selectable. Positions 1, 2, 7 and 8 start screens
        // directly; 3 to 6 and 9 go through callWebService; 10 opens the exit dialog. For example,
        // position 3 gives code 8, which runs ServiceUsageReportCall.
        switch (position) {
            case 1:
                // An implicit intent by action string needs a matching intent filter, or
                // startActivity throws ActivityNotFoundException.
                Intent info = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.RemainDayCredit");
                startActivity(info);
                break;
            case 2:
                Intent password = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ChangeNetPassword");
                startActivity(password);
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
                Intent inbox = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.NotificationInbox");
                startActivity(inbox);
                break;
            case 8:
                Intent sendIntent = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.SendTicket");
                startActivity(sendIntent);
                break;
            case 9:
                callWebService(7);
                break;
            case 10:
                // The clicked row's view is passed so the dialog is built on that view's context.
                exitDialogGenerator(view);
                break;
        }
    }

    /**
     * setLayoutDirection exists only from API 17, so older versions keep the default direction.
     * The rest of the class opens and closes the drawer with Gravity.RIGHT.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void forceRTLIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * A shared handler for the two action bar icons and the two exit dialog buttons. It closes an
     * open drawer first, whatever was clicked.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public void onClick(View v) {
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }

        switch (v.getId()) {
            case R.id.ico_setting:
                Intent setting = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.Setting");
                startActivity(setting);
                break;
            case R.id.ico_aboutus:
                Intent aboutus = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.Aboutus");
                startActivity(aboutus);
                break;
            case R.id.btn_exit_ok:
                // The dialog is dismissed before System.exit(1), which ends the whole process with
                // status 1 rather than finishing only this activity.
                dialog.dismiss();
                System.exit(1);
                break;
            case R.id.btn_exit_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Builds a new exit dialog on every call and overwrites the dialog field, so onClick always
     * dismisses the latest one. Both buttons route to this activity's onClick.
     */
    private void exitDialogGenerator(View view) {
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "BYekan.ttf");
        dialog = new Dialog(view.getContext());
        dialog.setContentView(R.layout.exit_dialog);

        TextView txt_exit = (TextView) dialog.findViewById(R.id.txt_exit);
        txt_exit.setTypeface(typeFace);

        Button dialogExit = (Button) dialog.findViewById(R.id.btn_exit_ok);
        dialogExit.setTypeface(typeFace);

        Button dialogCancel = (Button) dialog.findViewById(R.id.btn_exit_cancel);
        dialogCancel.setTypeface(typeFace);

        dialogExit.setOnClickListener(this);
        dialogCancel.setOnClickListener(this);
        dialog.show();
    }

    /**
     * Every task class below follows one pattern. onPreExecute shows a progress dialog on the UI
     * thread, and doInBackground makes one WebServiceEngine call. onPostExecute dismisses the
     * dialog and reads "ok". If "ok" is true it forwards data from "result"; if false it forwards
     * "msg" under the "message" extra to the same screen. This task fetches daily usage.
     */
    private class ServiceUsageReportCall extends AsyncTask<String, Void, Void> {
        /**
         * Shadows the activity's own dialog field, so inside these task classes dialog always
         * means the progress dialog.
         */
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceUsageReportCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            // Each task stores its response in its own resultJSON field from the background
            // thread. onPostExecute then reads that field on the UI thread.
            resultJSON = engine.userUsageReport();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Checked first so the progress dialog is gone before any screen starts or any toast
            // appears.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            // One catch covers a null resultJSON, missing "ok", "result", "usage" or "msg" keys,
            // and wrong value types; any of them ends in a single error toast.
            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("usage");
                    String[] daysArray = new String[resultObject.length()];
                    int[] hajmArray = new int[resultObject.length()];
                    int max = 0;
                    // Fills two parallel arrays, so index i of daysArray and hajmArray describe
                    // the same entry. An empty "usage" array gives zero-length arrays and a max of
                    // 0.
                    for (int i = 0; i < resultObject.length(); i++) {
                        // Each backslash is removed from the date string, so a value that arrives
                        // as "a\/b" becomes "a/b".
                        String day = resultObject.getJSONObject(i).getString("date").replace("\\", "");
                        daysArray[i] = day;
                        int hajm = resultObject.getJSONObject(i).getInt("usage");
                        hajmArray[i] = hajm;
                        // The running maximum starts at 0. For usages 120, 340 and 90 it becomes
                        // 120 and then 340, and stays there. If every value is 0 or negative it
                        // stays 0.
                        if (max < hajm) {
                            max = hajm;
                        }
                    }
                    Intent usage = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("daysArray", daysArray);
                    bundle.putIntArray("hajmArray", hajmArray);
                    // The receiving screen gets the two arrays and their maximum together under
                    // these three keys.
                    bundle.putInt("maxUsage", max);
                    usage.putExtras(bundle);
                    startActivity(usage);
                } else {
                    // On failure the same screen is started, carrying only the server's message
                    // and none of the array keys.
                    Intent usage = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ReportUserUsage");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    usage.putExtras(bundle);
                    startActivity(usage);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Runs on the UI thread before doInBackground, so the progress dialog is visible for the
         * whole network call.
         */
        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches reserve information and passes the entire "result" object, as a JSON string, under
     * "serviceInfo".
     */
    private class ServiceCheckReservedServiceCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceCheckReservedServiceCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getServiceReserveInfo();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    // Unlike the list tasks, this one forwards the whole result object rather than
                    // one array inside it.
                    JSONObject resultObject = resultJSON.getJSONObject("result");
                    Intent reservedService = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceInfo", resultObject.toString());
                    reservedService.putExtras(bundle);
                    startActivity(reservedService);
                } else {
                    Intent reservedService = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ActiveReservedService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    reservedService.putExtras(bundle);
                    startActivity(reservedService);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the time-based traffic list and forwards the "services" array under "trafficList".
     * The key is the same one ServiceTrafficListCall uses, but the target action differs.
     */
    private class ServiceTimeTrafficList extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceTimeTrafficList(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getTimeTrafficList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    // The array is sent as its JSON string form, so the receiving screen must
                    // parse it again.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");
                    Intent trafficList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    trafficList.putExtras(bundle);
                    startActivity(trafficList);
                } else {
                    Intent trafficList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByTimeTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    trafficList.putExtras(bundle);
                    startActivity(trafficList);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches billing history and forwards the "bill" object inside "result" under
     * "billingHistory". Its target action sits under the view package, unlike the other tasks.
     */
    private class ServiceBillingHistory extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceBillingHistory(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getBillingHistory();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONObject resultObject = resultJSON.getJSONObject("result").getJSONObject("bill");
                    Intent billingHistory = new Intent("ir.cydaro.partakcustomerKhorshidnet.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("billingHistory", resultObject.toString());
                    billingHistory.putExtras(bundle);
                    startActivity(billingHistory);
                } else {
                    Intent billingHistory = new Intent("ir.cydaro.partakcustomerKhorshidnet.view.ViewBillingHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    billingHistory.putExtras(bundle);
                    startActivity(billingHistory);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the message inbox and forwards the "inbox" array inside "result" under
     * "messageInboxReport".
     */
    private class MessageInboxCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public MessageInboxCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.messageInbox();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("inbox");
                    Intent report = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("messageInboxReport", resultObject.toString());
                    report.putExtras(bundle);
                    startActivity(report);
                } else {
                    Intent report = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.MessageInbox");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    report.putExtras(bundle);
                    startActivity(report);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the service list and forwards the "services" array inside "result" under
     * "serviceList".
     */
    private class ServiceServiceListCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceServiceListCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getServiceList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");
                    Intent serviceList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceList", resultObject.toString());
                    serviceList.putExtras(bundle);
                    startActivity(serviceList);
                } else {
                    Intent serviceList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByService");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    serviceList.putExtras(bundle);
                    startActivity(serviceList);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches the traffic list and forwards the "services" array inside "result" under
     * "trafficList" to the ByTraffic action.
     */
    private class ServiceTrafficListCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceTrafficListCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.getTrafficList();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("services");
                    Intent trafficList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("trafficList", resultObject.toString());
                    trafficList.putExtras(bundle);
                    startActivity(trafficList);
                } else {
                    Intent trafficList = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ByTraffic");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    trafficList.putExtras(bundle);
                    startActivity(trafficList);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }

    /**
     * Fetches service history and forwards the "history" array inside "result" under
     * "serviceHistoryReport".
     */
    private class ServiceHistoryCall extends AsyncTask<String, Void, Void> {
        private ProgressDialog dialog;
        private JSONObject resultJSON;

        public ServiceHistoryCall(DashboardActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected Void doInBackground(String... params) {
            WebServiceEngine engine = new WebServiceEngine();
            resultJSON = engine.serviceHistory();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            try {
                boolean ok = resultJSON.getBoolean("ok");
                if (ok) {
                    // If "history" is missing or is not an array, a JSONException is thrown, and
                    // the catch below shows the error toast instead of starting the screen.
                    JSONArray resultObject = resultJSON.getJSONObject("result").getJSONArray("history");
                    Intent report = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("serviceHistoryReport", resultObject.toString());
                    report.putExtras(bundle);
                    startActivity(report);
                } else {
                    Intent report = new Intent("ir.cydaro.partakcustomerKhorshidnet.menu.ServiceHistory");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", resultJSON.getString("msg"));
                    report.putExtras(bundle);
                    startActivity(report);
                }
            } catch (Exception e) {
                Toast.makeText(DashboardActivity.this, "خطا در ارتباط با سرور!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The message is set before show, so the dialog opens with its text already in place.
            dialog.setMessage("درحال دریافت اطلاعات. لطفا کمی صبر کنید...");
            dialog.show();
        }
    }
}
