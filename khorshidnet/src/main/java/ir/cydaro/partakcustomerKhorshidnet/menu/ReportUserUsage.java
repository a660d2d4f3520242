/*
 * Reads daysArray, hajmArray and maxUsage from the intent and pairs the two arrays by index.
 */
package ir.cydaro.partakcustomerKhorshidnet.menu;

import android.widget.ProgressBar;

import ir.cydaro.partakcustomerKhorshidnet.util.PanelActivity;

/**
 * A line a day, and under it a bar of that day's usage against the largest.
 */
public class ReportUserUsage extends PanelActivity {

    @Override
    protected void create() {
        if (showList("گزارش مصرف روزانه")) {
            String[] days = getIntent().getStringArrayExtra("daysArray");
            int[] hajm = getIntent().getIntArrayExtra("hajmArray");
            // hajmArray must be at least as long as daysArray, or hajm[i] throws; a missing
            // daysArray throws on length.
            for (int i = 0; i < days.length; i++) {
                addLine(days[i] + ": " + hajm[i] + " مگابایت");
                ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
                // All bars share one max. For example, 40 on a max of 100 fills 40 percent, while
                // a missing maxUsage gives a max of 0 and an empty bar.
                bar.setMax(getIntent().getIntExtra("maxUsage", 0));
                bar.setProgress(hajm[i]);
                lines.addView(bar);
            }
        }
    }
}
