/*
 * Shows each adaptive question as a numbered cell whose colours mark it as the current question,
 * answered or still open, and reports taps on a cell to a listener. RecyclerView calls the generic
 * bind method, which casts to the single holder type and hands off to the typed overload. The
 * holder reads the adapter's list and listener when a tap happens, so the listener may be set
 * before or after rows exist.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.tatamotors.learningbud.R;

import java.util.List;

public class MyAdaptiveQuestionIndexAdapter extends RecyclerView.Adapter {

    private List modelAdaptiveQuestionList;
    private Context context;
    private OnItemClickListener mListener;

    @Override
    public int getItemCount() {
        return modelAdaptiveQuestionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns Datahold.
        onBindViewHolder((Datahold) holder, position);
    }

    public void onBindViewHolder(@NonNull MyAdaptiveQuestionIndexAdapter.Datahold holder, int position) {

        String value = String.valueOf(((ModelAdaptiveQuestion) modelAdaptiveQuestionList.get(position)).getQuestionIndex());

        // The checks run in order, so an active question gets the active colour even if it is also
        // answered.
        if (((ModelAdaptiveQuestion) modelAdaptiveQuestionList.get(position)).isActiveQuestion()) {
            holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResultButtonRetake));
            holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            if (((ModelAdaptiveQuestion) modelAdaptiveQuestionList.get(position)).isAnswered()) {
                holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorWhite));

            } else {
                if (!((ModelAdaptiveQuestion) modelAdaptiveQuestionList.get(position)).isAnswered()) {
                    holder.textViewIndex.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    holder.textViewIndex.setTextColor(context.getResources().getColor(R.color.colorBlack));
                    // setBackground replaces the white colour set just above, so an open cell ends
                    // with the square_shape drawable. When a recycled cell later becomes active or
                    // answered, setBackgroundColor replaces that drawable with a plain colour.
                    holder.textViewIndex.setBackground(context.getResources().getDrawable(R.drawable.square_shape));
                }
            }
        }
        holder.textViewIndex.setText(value);
    }

    @NonNull
    @Override
    public Datahold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_my_question_index_adapter, parent, false);
        return new Datahold(view);
    }

    public class Datahold extends RecyclerView.ViewHolder {
        TextView textViewIndex;

        public Datahold(@NonNull View itemView) {
            super(itemView);
            textViewIndex = itemView.findViewById(R.id.textviewindex);
            textViewIndex.setOnClickListener(view -> {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row's position
                // is unknown, and the check below skips such taps.
                int position = getAdapterPosition();
                // Exceptions from the cast or the listener call are caught and discarded, so none
                // leaves the click handler.
                try {
                    if (mListener != null && position >= 0) {
                        mListener.onQuestionIndexClick((ModelAdaptiveQuestion) modelAdaptiveQuestionList.get(position), position, textViewIndex);
                    }
                } catch (Exception e) {
                }
            });
        }
    }

    public MyAdaptiveQuestionIndexAdapter(Context context, List modelAdaptiveQuestionList) {
        this.context = context;
        this.modelAdaptiveQuestionList = modelAdaptiveQuestionList;
    }

    /**
     * The listener is read at tap time, so setting it after rows exist still takes effect; with
     * none set, taps are ignored.
     */
    public void setQuestionClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onQuestionIndexClick(ModelAdaptiveQuestion adaptiveQuestionItem, int position, View v);
    }
}
