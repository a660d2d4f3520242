/*
 * Lists the customer's past services, one line per entry of the serviceHistoryReport extra: its
 * name, then its start and end dates.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class ServiceHistory extends PanelActivity {

    @Override
    protected void create() throws Exception {
        if (showList("سابقه سرویس ها")) {
            addLines("serviceHistoryReport", "%s\nاز %s تا %s", "name", "start", "end");
        }
    }
}
