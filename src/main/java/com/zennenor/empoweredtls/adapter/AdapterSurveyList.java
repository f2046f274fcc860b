/*
 * Shows one survey subject per RecyclerView row and passes a tapped row's ModelSurvey and position
 * to the listener set through setClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelSurvey;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterSurveyList extends RecyclerView.Adapter {
    private Context mContext;
    private OnItemClickListener mListener = null;
    /**
     * Raw list; both binding and click handling cast its elements to ModelSurvey.
     */
    private List modelSurveyList;

    public AdapterSurveyList(Context mContext, List modelSurveyList) {
        this.mContext = mContext;
        this.modelSurveyList = modelSurveyList;
    }

    @Override
    public int getItemCount() {
        return modelSurveyList.size();
    }

    /**
     * The framework calls this base-typed override; it forwards to the typed overload, and the
     * cast holds because onCreateViewHolder only creates MyViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        ModelSurvey modelSurvey = (ModelSurvey) modelSurveyList.get(position);
        holder.surveySubject.setText(modelSurvey.getSurveySubject());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.survey_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void setClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView surveySubject;

        public MyViewHolder(View view) {
            super(view);
            surveySubject = view.findViewById(R.id.surveySubject);
            // Set once per holder at creation, not per bind, so the position is read at tap time;
            // getAdapterPosition returns a negative value when the holder has no current position,
            // which the check skips. mListener is also read at tap time, so it may be set after
            // rows exist, and taps are ignored while it is null.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (mListener != null && position >= 0) {
                        mListener.onItemClick((ModelSurvey) modelSurveyList.get(position), position);
                    }
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(ModelSurvey item, int position);
    }

}
