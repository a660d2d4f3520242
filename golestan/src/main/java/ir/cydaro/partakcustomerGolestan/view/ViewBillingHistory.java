/*
 * Shows the balance, last payment and its date from the billingHistory JSON extra.
 */
package ir.cydaro.partakcustomerGolestan.view;

import ir.cydaro.partakcustomerGolestan.util.PanelActivity;

import org.json.JSONObject;

public class ViewBillingHistory extends PanelActivity
{

    @Override
    protected void create() throws Exception
    {
        if (showList("گردش حساب و سوابق مالی"))
        {
            // Parsed only when no message extra was given; the object needs balance, lastPayment
            // and lastPaymentDate.
            JSONObject bill = new JSONObject(getIntent().getStringExtra("billingHistory"));
            addLine("مانده حساب: " + bill.getString("balance") + " ریال");
            addLine("آخرین پرداخت: " + bill.getString("lastPayment") + " ریال");
            addLine("تاریخ آخرین پرداخت: " + bill.getString("lastPaymentDate"));
        }
    }
}
