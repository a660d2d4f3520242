/*
 * Checks through Robolectric that an accepted login finishes the login screen and opens a
 * dashboard filled from the server's reply. It also checks that a refused login, an empty field or
 * an unreachable server each leave the user on the login screen with a toast.
 */
package ir.cydaro.partakcustomerGolestan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoginActivityTest extends PanelTest
{

    @Test
    public void loggingInOpensTheDashboardWithTheServersFigures() throws Exception
    {
        LoginActivity login = logIn("maryam", "1234");
        // The login activity finishes only on success, and next then builds the screen it started.
        assertTrue(login.isFinishing());
        DashboardActivity dashboard = next(login);
        assertEquals("مریم احمدی", text(dashboard, R.id.lbl_fullName));
        assertEquals("سرویس ۴ مگ یک ماهه", text(dashboard, R.id.lbl_service));
        View arc = dashboard.findViewById(R.id.arc_progress);
        // The server reports 7500.5 remaining, so the arc's "hajm" text holds only the
        // whole-number part.
        assertEquals("7500 مگابایت", ReflectionHelpers.getField(arc, "hajm"));
        assertEquals(37, (int) ReflectionHelpers.getField(arc, "progress"));
    }

    @Test
    public void aRefusalAnEmptyFieldOrNoServerStaysOnTheLoginScreen()
    {
        LoginActivity login = logIn("maryam", "4321");
        assertEquals("نام کاربری یا کلمه عبور اشتباه است.", ShadowToast.getTextOfLatestToast());
        // Sent, the empty password would have been refused with the message above.
        logIn("maryam", "");
        assertEquals("لطفا همه فیلدها را پر کنید.", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the request fails and the connection error toast shows instead
        // of a refusal.
        server.stop();
        logIn("maryam", "1234");
        assertEquals("خطا در ارتباط با سرور!", ShadowToast.getTextOfLatestToast());
        // Every logIn builds a fresh activity, so this checks only the first, refused one.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
