/*
 * Robolectric tests of the dashboard. Each test seeds the CustomerInfo preferences the way
 * LoginActivity writes them, then builds the activity. They check the labels, the arc's fields,
 * the drawer header's status colour, drawer navigation and the home button.
 */
package ir.cydaro.partakcustomerGolestan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest
{

    /**
     * The preferences are written before the activity is built, because the dashboard reads them
     * while it is created.
     */
    private DashboardActivity open(boolean online)
    {
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerInfo", 0).edit()
                .putString("tel", "09121234567").putString("fullName", "مریم احمدی")
                .putString("serviceName", "سرویس ۴ مگ").putString("totalCredit", "1000")
                .putString("remainCredit", "512.8").putString("remainDays", "12")
                .putBoolean("online", online).commit();
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredCustomer()
    {
        DashboardActivity activity = open(true);
        View content = activity.findViewById(R.id.drawer_layout);
        assertEquals("09121234567", text(content, R.id.lbl_username));
        assertEquals("مریم احمدی", text(content, R.id.lbl_fullName));
        assertEquals("سرویس ۴ مگ", text(content, R.id.lbl_service));
        View arc = activity.findViewById(R.id.arc_progress);
        // The test expects the remaining credit 512.8 to be shown without its fraction, as 512.
        assertEquals("512 مگابایت", ReflectionHelpers.getField(arc, "hajm"));
        assertEquals("12 روز", ReflectionHelpers.getField(arc, "rooz"));
        // 512.8 of 1000 is 51.28 percent, which the test expects as 51.
        assertEquals(51, (int) ReflectionHelpers.getField(arc, "progress"));

        ListView nav = activity.findViewById(R.id.navList);
        View header = nav.getAdapter().getView(0, null, nav);
        assertEquals("مریم احمدی", text(header, R.id.tv_user_fullname));
        TextView status = header.findViewById(R.id.tv_user_status);
        // Online status is expected in the success colour, the same colour ArcProgress uses for
        // progress.
        assertEquals(activity.getResources().getColor(R.color.d_success), status.getCurrentTextColor());

        nav = open(false).findViewById(R.id.navList);
        status = nav.getAdapter().getView(0, null, nav).findViewById(R.id.tv_user_status);
        // Offline status is expected in white.
        assertEquals(activity.getResources().getColor(R.color.white), status.getCurrentTextColor());

        // Only totalCredit changes here, to check that a zero total gives progress 0.
        RuntimeEnvironment.getApplication().getSharedPreferences("CustomerInfo", 0).edit()
                .putString("totalCredit", "0").commit();
        arc = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.arc_progress);
        assertEquals(0, (int) ReflectionHelpers.getField(arc, "progress"));
    }

    @Test
    public void drawerRowsOpenTheirScreenOrTheExitDialog()
    {
        DashboardActivity activity = open(true);
        ListView nav = activity.findViewById(R.id.navList);
        // Position 1 is expected to start an intent whose action names RemainDayCredit.
        nav.performItemClick(nav, 1, 0);
        assertEquals("ir.cydaro.partakcustomerGolestan.menu.RemainDayCredit",
                shadowOf(activity).getNextStartedActivity().getAction());

        // Position 10 is expected to show the exit dialog; cancelling closes it and leaves the
        // activity running.
        nav.performItemClick(nav, 10, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void homeButtonOpensAndClosesTheRightDrawer()
    {
        DashboardActivity activity = open(true);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The first home press should open the right-side drawer and the second should close it.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    private static void settle(DrawerLayout drawer)
    {
        // 60 frames of 16 ms, about a second, let the drawer's scroll animation finish before its
        // state is checked.
        for (int frame = 0; frame < 60; frame++)
        {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
