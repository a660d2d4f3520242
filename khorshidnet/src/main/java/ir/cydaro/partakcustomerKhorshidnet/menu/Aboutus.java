/*
 * Shows the app name and the installed version name, which is read from the package manager.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.R;
import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class Aboutus extends PanelActivity {

    @Override
    protected void create() throws Exception {
        showList("درباره ما");
        addLine(getString(R.string.app_name));
        // Looks up the app's own package; a NameNotFoundException from getPackageInfo passes out
        // of create, which declares Exception.
        addLine("نسخه " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
    }
}
