/*
 * Shows the six text values that LoginActivity saved in CustomerInfo, each with a label and, where
 * one applies, a unit; no network call is made.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import android.content.Context;
import android.content.SharedPreferences;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

/**
 * The account as the CustomerInfo preferences hold it.
 */
public class RemainDayCredit extends PanelActivity {

    @Override
    protected void create() {
        showList("اطلاعات حساب کاربری");
        // A key that was never saved reads as an empty string, so its line then shows only its
        // label and unit.
        SharedPreferences customerInfo = getSharedPreferences("CustomerInfo", Context.MODE_PRIVATE);
        addLine("نام: " + customerInfo.getString("fullName", ""));
        addLine("تلفن: " + customerInfo.getString("tel", ""));
        addLine("سرویس: " + customerInfo.getString("serviceName", ""));
        addLine("حجم کل: " + customerInfo.getString("totalCredit", "") + " مگابایت");
        addLine("حجم باقیمانده: " + customerInfo.getString("remainCredit", "") + " مگابایت");
        addLine("روزهای باقیمانده: " + customerInfo.getString("remainDays", "") + " روز");
    }
}
