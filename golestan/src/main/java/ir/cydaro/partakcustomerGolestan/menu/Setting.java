package ir.cydaro.partakcustomerGolestan.menu;

import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

/**
 * The code names no setting yet: the screen shows its title.
 */
public class Setting extends PanelActivity
{

    @Override
    protected void create()
    {
        showList("تنظیمات");
    }
}
