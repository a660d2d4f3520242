/*
 * Lists purchasable services from the serviceList extra, one line each as name and price in rials,
 * e.g. "X: 100 ریال".
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.R;
import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

public class ByService extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList(getString(R.string.ic_1)))
        {
            addLines("serviceList", "%s: %s ریال", "name", "price");
        }
    }
}
