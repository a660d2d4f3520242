/*
 * Lists messageInboxReport entries with the date on one line and the text on the next.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

public class MessageInbox extends PanelActivity {

    @Override
    protected void create() throws Exception {
        if (showList("سابقه پیامکهای دریافت شده")) {
            addLines("messageInboxReport", "%s\n%s", "date", "text");
        }
    }
}
