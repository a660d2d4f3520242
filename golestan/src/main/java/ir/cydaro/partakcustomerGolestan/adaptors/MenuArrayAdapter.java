/*
 * Feeds the navigation drawer's list with one text row per string, each set in the bundled BYekan
 * face.
 */
package ir.cydaro.partakcustomerGolestan.adaptors;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The drawer's rows: one text row per menu entry, in the dashboard's face.
 */
public class MenuArrayAdapter extends ArrayAdapter<String>
{

    private final Typeface typeFace;

    public MenuArrayAdapter(Context context, String[] values)
    {
        super(context, android.R.layout.simple_list_item_1, values);
        // Loaded once here, not in getView, so scrolling does not reread the font asset for every
        // row.
        typeFace = Typeface.createFromAsset(context.getAssets(), "BYekan.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // simple_list_item_1 has a TextView as its root, so the cast holds; recycled rows come
        // back through convertView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(typeFace);
        return row;
    }
}
