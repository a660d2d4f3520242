/*
 * Lists trafficList entries as name and price in rials under the ic_2 title; ByTimeTraffic reads
 * the same list.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.R;
import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class ByTraffic extends PanelActivity {

    @Override
    protected void create() throws Exception {
        if (showList(getString(R.string.ic_2))) {
            addLines("trafficList", "%s: %s ریال", "name", "price");
        }
    }
}
