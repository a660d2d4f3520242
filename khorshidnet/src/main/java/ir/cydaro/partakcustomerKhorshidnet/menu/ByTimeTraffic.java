/*
 * Same listing as ByTraffic, read from trafficList with name and price, but under the ic_3 title
 * instead of ic_2.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.R;
import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class ByTimeTraffic extends PanelActivity {

    @Override
    protected void create() throws Exception {
        if (showList(getString(R.string.ic_3))) {
            addLines("trafficList", "%s: %s ریال", "name", "price");
        }
    }
}
