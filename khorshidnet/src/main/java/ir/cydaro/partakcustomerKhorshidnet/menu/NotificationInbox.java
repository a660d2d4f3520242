package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

/**
 * Nothing delivers notifications to this screen yet.
 */
public class NotificationInbox extends PanelActivity {

    @Override
    protected void create() {
        if (showList("پیامها واطلاع رسانی ها")) {
            addLine("پیامی وجود ندارد.");
        }
    }
}
