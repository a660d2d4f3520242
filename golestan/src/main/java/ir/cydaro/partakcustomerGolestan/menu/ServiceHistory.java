/*
 * Lists past services from the serviceHistoryReport extra, each as its name above a from-to line.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

public class ServiceHistory extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList("سابقه سرویس ها"))
        {
            addLines("serviceHistoryReport", "%s\nاز %s تا %s", "name", "start", "end");
        }
    }
}
