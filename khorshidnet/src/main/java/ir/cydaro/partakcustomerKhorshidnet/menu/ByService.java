/*
 * Lists each serviceList entry as its name and price in rials, one line per entry, when showList
 * returns true.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.R;
import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class ByService extends PanelActivity {

    @Override
    protected void create() throws Exception {
        if (showList(getString(R.string.ic_1))) {
            addLines("serviceList", "%s: %s ریال", "name", "price");
        }
    }
}
