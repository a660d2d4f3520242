/*
 * Lists entries from the trafficList extra, each as name and price in rials; ByTraffic reads the
 * same extra.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.R;
import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

public class ByTimeTraffic extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList(getString(R.string.ic_3)))
        {
            addLines("trafficList", "%s: %s ریال", "name", "price");
        }
    }
}
