package ir.cydaro.partakcustomerKhorshidnet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import ir.cydaro.partakcustomerKhorshidnet.ws.WebServiceEngine;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends PanelTest {

    private DashboardActivity dashboard;

    /**
     * performClick starts the dashboard's call; opened then idles the looper so the reply is
     * handled before the new screen is built.
     */
    private <T extends Activity> T tap(View view) throws Exception {
        view.performClick();
        return opened();
    }

    private <T extends Activity> T row(int position) throws Exception {
        ListView nav = dashboard.findViewById(R.id.navList);
        nav.performItemClick(nav, position, 0);
        return opened();
    }

    /** The screen that the dashboard opened once its call, if any, is answered. */
    private <T extends Activity> T opened() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        return next(dashboard);
    }

    /**
     * Joins the title and each TextView line, one per line, and requires each part as a substring,
     * so a part may span lines, as the service-history part does. Other children, such as the
     * usage bars, are skipped.
     */
    private static void assertShows(Activity screen, String... parts) {
        ViewGroup lines = screen.findViewById(R.id.lines);
        StringBuilder shown = new StringBuilder(screen.getTitle()).append('\n');
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildAt(i) instanceof TextView) {
                shown.append(((TextView) lines.getChildAt(i)).getText()).append('\n');
            }
        }
        for (String part : parts) {
            assertTrue(shown + " lacks " + part, shown.toString().contains(part));
        }
    }

    @Test
    public void everyRowIconAndBuyItemOpensItsScreenWithTheServersData() throws Exception {
        dashboard = next(logIn("maryam", "1234"));
        // The account screen shows the credit 7500.5 with its fraction, unlike the ring.
        assertShows(row(1), "اطلاعات حساب کاربری", "مریم احمدی", "7500.5 مگابایت", "12 روز");
        assertTrue(row(2) instanceof ir.cydaro.partakcustomerKhorshidnet.menu.ChangeNetPassword);
        Activity usage = row(3);
        assertShows(usage, "1405/08/12: 300 مگابایت", "1405/08/18: 210 مگابایت");
        // The usage screen alternates text and bar, so child 1 is the first entry's bar: 300 of
        // 1200.
        ProgressBar bar = (ProgressBar) ((ViewGroup) usage.findViewById(R.id.lines)).getChildAt(1);
        assertEquals(1200, bar.getMax());
        assertEquals(300, bar.getProgress());
        assertShows(row(4), "ترافیک ۵ گیگ\nاز 1405/07/15 تا 1405/08/01");
        assertShows(row(5), "آخرین پرداخت: 450000 ریال", "1405/08/01");
        assertShows(row(6), "1405/08/20\n۱۰ روز تا پایان سرویس شما مانده است.");
        assertShows(row(7), "پیامی وجود ندارد.");
        assertTrue(row(8) instanceof ir.cydaro.partakcustomerKhorshidnet.menu.SendTicket);
        assertShows(row(9), "سرویس ۸ مگ یک ماهه", "40000 مگابایت", "30 روز");
        assertShows(tap(dashboard.findViewById(R.id.ico_setting)), "تنظیمات");
        assertShows(tap(dashboard.findViewById(R.id.ico_aboutus)), "5.1.1");

        // Child 3 is the menu's main button: addItems inserts each item before it, so the three
        // items are children 0 to 2.
        ViewGroup menu = dashboard.findViewById(R.id.menu);
        String[] shown = {"سرویس ۸ مگ یک ماهه: 650000 ریال", "ترافیک شبانه ۱۰ گیگ: 60000 ریال", "ترافیک ۲۰ گیگ: 250000 ریال"};
        for (int item = 0; item < 3; item++) {
            // An item tap hides the items, so the main button is tapped again before each item.
            menu.getChildAt(3).performClick();
            assertShows(tap(menu.getChildAt(item)), shown[item]);
        }
    }

    @Test
    public void aScreenHandedAMessageShowsItAndNothingElse() throws Exception {
        // The second test account has no reserved service, so the reserve screen gets only the
        // server's message.
        dashboard = next(logIn("reza", "abcd"));
        Activity reserve = row(9);
        assertShows(reserve, "سرویس رزروی ندارید.");
        // With a message, the screen never sets up its form, so there is no submit button.
        assertNull(reserve.findViewById(R.id.btn_submit));
    }

    @Test
    public void formsSendOnlyWhenFilledAndChangeTheServer() throws Exception {
        dashboard = next(logIn("maryam", "1234"));
        Activity change = row(2);
        // Sent, the empty new password would have been refused with the server's own message.
        submit(change, "net1234", "");
        assertEquals("لطفا همه فیلدها را پر کنید.", ShadowToast.getTextOfLatestToast());
        // A successful change finishes the screen.
        assertTrue(submit(change, "net1234", "fresh").isFinishing());
        // The next change, from the new password, is accepted, which shows the server stored it.
        assertTrue(new WebServiceEngine().changeNetPassword("fresh", "again").getBoolean("ok"));

        Activity ticket = submit(row(8), "", "اینترنت وصل نمی‌شود");
        assertEquals("لطفا همه فیلدها را پر کنید.", ShadowToast.getTextOfLatestToast());
        submit(ticket, "قطعی", "اینترنت وصل نمی‌شود");
        assertEquals("تیکت شما با شماره 1 ثبت شد.", ShadowToast.getTextOfLatestToast());
        // Ticket numbers count up on the server: the test's first ticket was number 1, so this one
        // is 2.
        assertEquals(2, new WebServiceEngine().sendTicket("قطعی", "دوباره").getInt("result"));

        // The reserve screen's button sends without any fields.
        row(9).findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سرویس رزرو فعال شد.", ShadowToast.getTextOfLatestToast());
        // Activation replaces the customer's current service with the reserved one.
        assertEquals("سرویس ۸ مگ یک ماهه",
                new WebServiceEngine().getCustomerInfo().getJSONObject("result").getString("serviceName"));
    }
}
