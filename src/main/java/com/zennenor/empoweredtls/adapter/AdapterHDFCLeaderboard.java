/*
 * Shows leaderboard entries as rows, each with rank, a shortened first name, points and a circular
 * profile picture. onCreateViewHolder inflates one layout for every row. onBindViewHolder casts
 * each list element to ModelLeaderBoard and fills the holder. The picture is either the entry's
 * own path under one of two base URLs chosen by SessionStore.blobStorageStatus, or
 * SessionStore.Avatar_Url when the entry has no path.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter class used to set leaderboard list in to the UI
 */
public class AdapterHDFCLeaderboard extends RecyclerView.Adapter<AdapterHDFCLeaderboard.MyViewHolder> {

    private Context mContext;
    /**
     * Untyped list; each element is cast to ModelLeaderBoard when bound.
     */
    private List leaderBoardList;

    public AdapterHDFCLeaderboard(Context context, List leaderBoardList)
    {
        this.mContext = context;
        this.leaderBoardList = leaderBoardList;


    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView profileImage;
        AppCompatTextView rankVal;
        AppCompatTextView name;
        AppCompatTextView points;

        public MyViewHolder(View view)
        {
            super(view);
            this.rankVal = view.findViewById(R.id.textMyRank);
            this.name = view.findViewById(R.id.textLeaderName);
            this.points = view.findViewById(R.id.textPointsEarned);
            this.profileImage = view.findViewById(R.id.textLeaderProfilePic);
        }
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        ModelLeaderBoard userData = (ModelLeaderBoard) leaderBoardList.get(position);
        
        holder.rankVal.setText(String.valueOf(userData.getRank()));

        // Each replace removes every occurrence anywhere in the name, in this order. "Mrs." goes
        // before "Mrs" and "Mr": for "Mrs. A B", "Mr." does not match, "Mrs." is removed, and trim
        // leaves "A B". Removing "Mr" first would leave a stray "s.". A null user name throws
        // here.
        String userNameSub = userData.getUserName().replace("Mr.", "").replace("Mrs.", "")
                .replace("Mrs", "").replace("Mr", "").replace("Md.", "")
                .replace("MD.", "").replace("Md", "").replace("MD", "").trim();

        // After trim there are no leading spaces, so element 0 is the first word. An empty name
        // splits to one empty string, which gives a blank name instead of an index error.
        String[] splitString = userNameSub.split(" ");


        holder.name.setText(splitString[0]);

        // Example: a total of 120 shows as "120 Points".
        holder.points.setText(userData.getTotalPoint() + " Points");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.ic_leader_avtar).placeholder(R.mipmap.ic_leader_avtar);
        RequestBuilder<Drawable> requestBuilder ;
        // A non-null, non-empty path is loaded from the server; otherwise the session's default
        // avatar URL is loaded.
        if (userData.getProfilePicture() != null && !userData.getProfilePicture().isEmpty() && userData.getProfilePicture().length() > 0) {
            // applyDefaultRequestOptions sets the placeholder and error drawable on the request
            // manager before the URL is loaded.
            requestBuilder = SessionStore.blobStorageStatus ? Glide.with(mContext).applyDefaultRequestOptions( requestOptions).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + userData.getProfilePicture()) : Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + userData.getProfilePicture());
        } else {
            requestBuilder = Glide.with(mContext).applyDefaultRequestOptions(requestOptions).load(SessionStore.Avatar_Url);
        }
        // Glide clears any earlier load on this view, so a recycled row does not show the previous
        // entry's picture.
        requestBuilder.into(holder.profileImage);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_leaderboard, parent, false);
        return new MyViewHolder(view);
    }
}
