package ir.cydaro.partakcustomerGolestan.util.satlliteMenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ir.cydaro.partakcustomerGolestan.R;

/**
 * The dashboard's buy menu: a main button with the item buttons above it. A tap on the main
 * button shows or hides the items and runs the listener given to setOnClickListener; a tap on an
 * item hides them and reports its id to the SateliteClickedListener.
 */
public class SatelliteMenu extends LinearLayout
{

    public interface SateliteClickedListener
    {
        void eventOccured(int id);
    }

    private final Button mainButton;
    private final List<Button> itemButtons = new ArrayList<>();
    private boolean expanded;
    private OnClickListener clickListener;
    private SateliteClickedListener itemClickedListener;

    public SatelliteMenu(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        mainButton = new Button(context);
        // The main button stands apart from the items in the accent colour.
        ViewCompat.setBackgroundTintList(mainButton, ColorStateList.valueOf(getResources().getColor(R.color.accent)));
        mainButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showItems(!expanded);
                if (clickListener != null)
                {
                    clickListener.onClick(SatelliteMenu.this);
                }
            }
        });
        addView(mainButton);
    }

    public void setMainImage(int stringResource)
    {
        mainButton.setText(stringResource);
    }

    public void addItems(List<SatelliteMenuItem> items)
    {
        for (final SatelliteMenuItem item : items)
        {
            Button button = new Button(getContext());
            button.setText(item.stringResource);
            button.setVisibility(expanded ? VISIBLE : GONE);
            button.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showItems(false);
                    if (itemClickedListener != null)
                    {
                        itemClickedListener.eventOccured(item.id);
                    }
                }
            });
            itemButtons.add(button);
            addView(button, getChildCount() - 1);
        }
    }

    private void showItems(boolean show)
    {
        expanded = show;
        for (Button button : itemButtons)
        {
            button.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        clickListener = listener;
    }

    public void setOnItemClickedListener(SateliteClickedListener listener)
    {
        itemClickedListener = listener;
    }
}
