/*
 * Shows the app's name and its installed version name as two lines.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.R;
import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

public class Aboutus extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        // The return value is ignored, so a message extra, if any, appears above these lines.
        showList("درباره ما");
        addLine(getString(R.string.app_name));
        // getPackageInfo can throw NameNotFoundException; onCreate rethrows it wrapped in a
        // RuntimeException.
        addLine("نسخه " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    }
}
