package ir.cydaro.partakcustomerKhorshidnet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import ir.cydaro.panelstub.PanelServer;
import ir.cydaro.partakcustomerKhorshidnet.ws.rest.Pofak;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each test gets a fresh panel server stand-in with Pofak pointed at it; AsyncTasks run at once. */
@RunWith(RobolectricTestRunner.class)
public abstract class PanelTest {

    protected PanelServer server;

    @Before
    public void startServer() throws Exception {
        // port() gives the port the server listens on, and it goes into Pofak.url so every call
        // reaches this server.
        server = PanelServer.start(0);
        Pofak.url = "http://127.0.0.1:" + server.port() + "/";
        // lina is static, so without this reset one test's login would carry into the next.
        Pofak.lina = null;
        // With this executor, doInBackground runs on the calling thread and the web-service call
        // is finished by the time execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Fills a form's two fields and taps its button. */
    protected static <T extends Activity> T submit(T activity, String first, String second) {
        ((EditText) activity.findViewById(R.id.edt_first)).setText(first);
        ((EditText) activity.findViewById(R.id.edt_second)).setText(second);
        // An empty field makes the click show the fill-in toast instead of sending.
        activity.findViewById(R.id.btn_submit).performClick();
        // Idling the main looper runs the posted result handling, such as toasts, finish and
        // started intents, before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static LoginActivity logIn(String user, String pass) {
        return submit(Robolectric.buildActivity(LoginActivity.class).setup().get(), user, pass);
    }

    /** The activity that the intent the given one started last resolves to, built with that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent may name only an action, so the package manager resolves it to the class to
        // build.
        String name = activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // The cast is unchecked: the caller's T must match the resolved class, or the failure
        // comes at the caller's assignment.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
