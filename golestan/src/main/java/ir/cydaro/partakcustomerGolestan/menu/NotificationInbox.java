/*
 * Shows a fixed "no messages" line under the title unless a message extra replaces it.
 */
package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

/**
 * Nothing delivers notifications to this screen yet.
 */
public class NotificationInbox extends PanelActivity
{

    @Override
    protected void create()
    {
        if (showList("پیامها واطلاع رسانی ها"))
        {
            addLine("پیامی وجود ندارد.");
        }
    }
}
