/*
 * Shows Teams and Zoom webinar schedules in one scrolling list with two row layouts. The Teams
 * rows always come first and the Zoom rows follow. getItemViewType and onBindViewHolder both map a
 * position onto the two lists by subtracting the Teams list size, so they must stay in step. Each
 * holder is an inner class that reads the adapter's lists and context, so only this adapter can
 * create it. A row shows a clickable HTML join link when its model enables the schedule, and is
 * hidden otherwise.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelMSTeamsDetails;
import com.zennenor.empoweredtls.model.ModelZoomDetails;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterWebinarSchedules extends RecyclerView.Adapter {

    private Context context;
    /**
     * The lists are stored as passed in, and their sizes are read on every count and bind, so
     * neither may be null.
     */
    private List msTeamsDetailsList, zoomDetailsList;
    final int VIEW_TYPE_TEAMS = 0;
    final int VIEW_TYPE_ZOOM = 1;

    public AdapterWebinarSchedules(Context context, List msTeamsDetailsList, List zoomDetailsList) {
        this.context = context;
        this.msTeamsDetailsList = msTeamsDetailsList;
        this.zoomDetailsList = zoomDetailsList;
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists. With 2 Teams and 3 Zoom items there are 5 rows,
        // and two empty lists give 0.
        return msTeamsDetailsList.size() + zoomDetailsList.size();
    }

    @Override
    public long getItemId(int position) {
        // Defers to the base adapter, which returns RecyclerView.NO_ID, so rows carry no ids of
        // their own.
        return super.getItemId(position);
    }


    @Override
    public int getItemViewType(int position) {

        // Positions below the Teams count are Teams rows, and the rest are offset by that count
        // into the Zoom list. With 2 Teams items, position 3 maps to Zoom index 1. A position past
        // both lists returns -1.
        if (position < msTeamsDetailsList.size()) {
            return VIEW_TYPE_TEAMS;
        } else if (position - msTeamsDetailsList.size() < zoomDetailsList.size()) {
            return VIEW_TYPE_ZOOM;
        }
        return -1;


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's class, fixed in onCreateViewHolder by the view type, decides which list the
        // position indexes. The Zoom index subtracts the Teams count, as getItemViewType does.
        if (holder instanceof TeamsViewHolder) {
            ((TeamsViewHolder) holder).setTeamsLink((ModelMSTeamsDetails) msTeamsDetailsList.get(position));
        }

        if (holder instanceof ZoomMeetingViewHolder) {
            ((ZoomMeetingViewHolder) holder).setZoomLink((ModelZoomDetails) zoomDetailsList.get(position - msTeamsDetailsList.size()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder vh = null;
        // Any view type other than VIEW_TYPE_TEAMS, including -1 from getItemViewType, inflates
        // the Zoom layout.
        if (viewType == VIEW_TYPE_TEAMS) {
            // Inflating the team item
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_webinar_schedules, parent, false);
            vh = new TeamsViewHolder(view);
        } else {
            // Inflating the zoom item
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_webinar_zoom_mmeting, parent, false);
            vh = new ZoomMeetingViewHolder(view);
        }
        return vh;
    }

    public class TeamsViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView btnJoinMeeting;

        public TeamsViewHolder(@NonNull View itemView) {
            super(itemView);
            btnJoinMeeting = itemView.findViewById(R.id.joinTeamsMeeting);
        }

        public void setTeamsLink(ModelMSTeamsDetails modelMSTeamsDetails) {

            if (msTeamsDetailsList != null && msTeamsDetailsList.size() > 0) {
                // Visibility is set in both branches because a recycled holder may still carry the
                // state of an earlier row.
                if (modelMSTeamsDetails.isEnableSchedule()) {

                    btnJoinMeeting.setVisibility(View.VISIBLE);//Setting visible
                    // The schedule time is appended after the closing anchor tag, so only the join
                    // phrase is the link and the time shows as plain text. Html.fromHtml turns the
                    // anchor into a URL span.
                    String teamsLink = String.format("<a href=\"%s\">Click here to Join </a>", modelMSTeamsDetails.getTeamsLink());
                    String meetingTime = modelMSTeamsDetails.getScheduleTime().trim();
                    String joinWebinarLink = teamsLink + meetingTime;
                    btnJoinMeeting.setText(Html.fromHtml(joinWebinarLink));
                    btnJoinMeeting.setLinkTextColor(context.getResources().getColor(R.color.colorWhite));
                    // LinkMovementMethod makes taps on the URL span open the link; without it the
                    // text would show but not respond to taps.
                    btnJoinMeeting.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    //Setting invisible
                    btnJoinMeeting.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ZoomMeetingViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView btnJoinZoomMeeting;

        public ZoomMeetingViewHolder(@NonNull View itemView) {
            super(itemView);
            btnJoinZoomMeeting = itemView.findViewById(R.id.joinZoomMeeting);
        }

        public void setZoomLink(ModelZoomDetails modelZoomDetails) {
            if (zoomDetailsList != null && zoomDetailsList.size() > 0) {
                if (modelZoomDetails.isEnableSchedule()) {

                    btnJoinZoomMeeting.setVisibility(View.VISIBLE);//Setting visible
                    // Unlike the Teams row, the trimmed schedule time goes inside the anchor in
                    // quotes, so the whole phrase, time included, is the link.
                    String zoomLink = String.format("<a href=\"%s\">Click here to Join \"%s\" </a>", modelZoomDetails.getZoomLink(), modelZoomDetails.getScheduleTime().trim());
                    btnJoinZoomMeeting.setText(Html.fromHtml(zoomLink));
                    btnJoinZoomMeeting.setLinkTextColor(context.getResources().getColor(R.color.colorWhite));
                    btnJoinZoomMeeting.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    //Setting invisible
                    btnJoinZoomMeeting.setVisibility(View.GONE);
                }
            }
        }
    }
}
