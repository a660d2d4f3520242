package ir.cydaro.partakcustomerGolestan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host, Robolectric, against the panel server stand-in (see README): saves
 * the launcher screen, then, given -Duser and -Dpass, logs in and saves the screen it lands on.
 * Not a test: plain "mvn test" leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends PanelTest
{

    @Test
    public void start() throws Exception
    {
        save(Robolectric.buildActivity(LoginActivity.class).setup().get(), "login");
        String user = System.getProperty("user");
        if (user != null)
        {
            LoginActivity login = logIn(user, System.getProperty("pass", ""));
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            save(Shadows.shadowOf(login).peekNextStartedActivity() == null ? login : next(login), "landed");
        }
    }

    private static void save(Activity activity, String name) throws Exception
    {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
