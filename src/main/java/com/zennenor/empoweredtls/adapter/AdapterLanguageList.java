/*
 * Binds a list of ModelLanguage entries into RecyclerView rows that show each language's display
 * name and a check icon. The icon appears only when the row's language code matches the hosting
 * ActivitySetting's languageSelected field, ignoring case. Binding casts the adapter's Context to
 * ActivitySetting, so it must be that activity. Row taps go to the listener installed with
 * setClickListener, which receives the clicked model and its position.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelLanguage;
import com.zennenor.empoweredtls.view.ActivitySetting;
import com.tatamotors.learningbud.R;

import java.util.List;

/**
 * The adapter is declared with a raw type, so holders are cast to MyViewHolder on bind and list
 * elements are cast to ModelLanguage wherever they are read.
 */
public class AdapterLanguageList extends RecyclerView.Adapter {

        private Context mContext;
        private List modelLanguageList;
        /**
         * Stays null until setClickListener is called, and taps are ignored while it is null.
         */
        private OnItemClickListener mListener = null;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView languageTitle;
            public AppCompatImageView selectedLanguage;


            public MyViewHolder(View v) {
                super(v);
                languageTitle = v.findViewById(R.id.languageTitle);
                selectedLanguage = v.findViewById(R.id.isSelected);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION (-1) when the holder is no longer
                        // tied to a row, for example while it is being removed. The >= 0 check
                        // drops those taps.
                        if (mListener != null && position >= 0) {
                            mListener.onItemClick((ModelLanguage) modelLanguageList.get(position), position);
                        }
                    }
                });
            }
        }


        public AdapterLanguageList(Context mContext, List modelLanguageList) {
            this.mContext = mContext;
            this.modelLanguageList = modelLanguageList;
        }



        @Override
        public int getItemCount() {
            return modelLanguageList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

            MyViewHolder holder = (MyViewHolder) viewHolder;
            ModelLanguage modelLanguage = (ModelLanguage) modelLanguageList.get(position);

            holder.languageTitle.setText(modelLanguage.getLanguageDisplayName());

            // Case-insensitive match: a selected code of "EN" checks the row whose code is "en".
            // languageSelected must be non-null, because the method is called on it.
            boolean markAsChecked = ((ActivitySetting)mContext).languageSelected.equalsIgnoreCase(modelLanguage.getLanguageCode());
            // Visibility is set in both branches, so a recycled row never keeps a check mark from
            // a language it showed earlier.
            holder.selectedLanguage.setVisibility(markAsChecked ? View.VISIBLE : View.GONE);
        }



        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_language, viewGroup, false);

            return new MyViewHolder(itemView);
        }



        /**
         * The field is read at tap time, so a listener set after the rows are bound still receives
         * their clicks.
         */
        public void setClickListener(OnItemClickListener itemClickListener) {
            this.mListener = itemClickListener;
        }



        public interface OnItemClickListener {
            public void onItemClick(ModelLanguage modelLanguage, int position);
        }
}
