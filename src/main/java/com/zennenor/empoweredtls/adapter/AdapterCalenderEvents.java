/*
 * Shows one row per day from a list of ModelSortedEvents, with the weekday abbreviation and day of
 * month taken from a yyyy-MM-dd date. Under each row it builds one coloured tile per event in
 * code. A tile shows the event's start time, turned from 24-hour HH:mm into lower-case h:mma,
 * followed by the title, on a background chosen at random from the first three entries of
 * calendarColorArray. Tapping a tile reports the row position and the tile's index to the
 * OnItemClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelCalenderEvents;
import com.zennenor.empoweredtls.model.ModelSortedEvents;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.tatamotors.learningbud.R;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterCalenderEvents extends RecyclerView.Adapter {

    private List sortedEventsList;
    private Context mContext;
    private OnItemClickListener mListener;
    private String[] colorHexArray;
    /**
     * Picks a colour for each tile on every bind, so a day's tile colours can change when its row
     * is rebound.
     */
    private SecureRandom random;

    public AdapterCalenderEvents(Context context, List sortedEventsList) {
        mContext = context;
        this.sortedEventsList = sortedEventsList;

        // The array needs at least three entries, each in a form Color.parseColor accepts such as
        // "#RRGGBB"; indexes 0 to 2 are used.
        colorHexArray = mContext.getResources().getStringArray(R.array.calendarColorArray);
        random = new SecureRandom();
    }

    /**
     * Converts density-independent pixels to pixels for the current screen; for example 10 dp at
     * density 2.0 gives 20 px.
     */
    public float dpToPixel(float dps) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return sortedEventsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Casting is sound because onCreateViewHolder only creates MyViewHolder.
        onBindViewHolder((MyViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        ModelSortedEvents modelSortedEvents = (ModelSortedEvents) sortedEventsList.get(position);
        String date = modelSortedEvents.getDate();
        // The same yyyy-MM-dd string is parsed twice: "dd" gives the two-digit day, and "EEE"
        // gives the short weekday name, which is upper-cased before display.
        String strDay = CommonFunctions.getDateFromDiffFormat(date
                , "yyyy-MM-dd"
                , "dd");
        String strDisplayName = CommonFunctions.getDateFromDiffFormat(date
                , "yyyy-MM-dd"
                , "EEE");
        viewHolder.displayDay.setText(strDisplayName.toUpperCase());
        viewHolder.displayDate.setText(strDay);

        // Holders are recycled, so old tiles must be removed first, or the previous day's events
        // would stay under the new day.
        viewHolder.eventsLayout.removeAllViews();
        if (modelSortedEvents.getCalenderEventsArrayList() != null && modelSortedEvents.getCalenderEventsArrayList().size() > 0) {
            for (int i = 0; i < modelSortedEvents.getCalenderEventsArrayList().size(); i++) {
                // nextInt(3) returns 0, 1 or 2.
                final int idx = random.nextInt(3);

                AppCompatTextView txtDisplay = new AppCompatTextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Padding is 10 dp and margins half that, 5 dp; at density 3.0 that is 30 px
                // padding and 15 px margins.
                int pad = (int) dpToPixel(10);
                int margin = pad / 2;

                layoutParams.setMargins(margin, margin, margin, margin);
                txtDisplay.setLayoutParams(layoutParams);
                txtDisplay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txtDisplay.setPadding(pad, pad, pad, pad);

                String strTime = "";
                try {
                    String dateFormat = "HH:mm";
                    String tempTime = ((ModelCalenderEvents) modelSortedEvents.getCalenderEventsArrayList().get(i)).getStartTimes();
                    // Both formats use the default locale. "14:30" becomes "2:30pm" in an English
                    // locale. A start time not in HH:mm form is rethrown unchecked and stops the
                    // bind.
                    Date startTime = new SimpleDateFormat(dateFormat).parse(tempTime);
                    strTime = new SimpleDateFormat("h:mma").format(startTime).toLowerCase();
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                txtDisplay.setText(strTime + " " + ((ModelCalenderEvents) modelSortedEvents.getCalenderEventsArrayList().get(i)).getTitle());
                String strColorCode = colorHexArray[idx];
                // Three equal gradient colours give a solid fill, with a 1 px stroke of colour 0
                // (fully transparent) and a 25 px corner radius.
                txtDisplay.setBackgroundDrawable(new SomeDrawable(
                        Color.parseColor(strColorCode),
                        Color.parseColor(strColorCode),
                        Color.parseColor(strColorCode), 1, 0, 25));
                txtDisplay.setTextColor(Color.WHITE);
                // The id is the event's index within this day, which the click handler reads back
                // as childPosition. Ids repeat across rows, so only the pair of row and index is
                // unique.
                txtDisplay.setId(i);
                txtDisplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row position is read at click time. mListener is not null-checked,
                        // so setClickListener must be called before any tile can be tapped.
                        int parentPosition = viewHolder.getAdapterPosition();
                        int childPosition = v.getId();

                        mListener.onItemClick(parentPosition, childPosition);
                    }
                });
                viewHolder.eventsLayout.addView(txtDisplay);
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_event, viewGroup, false);
        return new MyViewHolder(v);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int parentPosition, int childPosition);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView displayDay, displayDate;
        public LinearLayout eventsLayout;

        public MyViewHolder(@NonNull View view) {
            super(view);
            displayDay = view.findViewById(R.id.displayDay);
            displayDate = view.findViewById(R.id.displayDate);

            eventsLayout = view.findViewById(R.id.eventsLayout);
        }
    }

    /**
     * Fills a rectangle with a bottom-to-top gradient of three colours, a stroke of the given
     * width and colour, and rounded corners.
     */
    public class SomeDrawable extends GradientDrawable {
        public SomeDrawable(int color1, int color2, int color3, int strokeSize, int strokeColor, float radius) {
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color1, color2, color3});
            setStroke(strokeSize, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            setCornerRadius(radius);
        }
    }
}
