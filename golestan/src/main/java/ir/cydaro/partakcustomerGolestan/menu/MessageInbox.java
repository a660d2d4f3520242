/*
 * Lists received text messages from the messageInboxReport extra, each as its date above its text.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

public class MessageInbox extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList("سابقه پیامکهای دریافت شده"))
        {
            addLines("messageInboxReport", "%s\n%s", "date", "text");
        }
    }
}
