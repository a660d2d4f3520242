package ir.cydaro.partakcustomerKhorshidnet.menu;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

/**
 * The code names no setting yet: the screen shows its title.
 */
public class Setting extends PanelActivity {

    @Override
    protected void create() {
        showList("تنظیمات");
    }
}
