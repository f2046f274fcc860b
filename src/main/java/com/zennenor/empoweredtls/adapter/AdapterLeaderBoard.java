/*
 * Binds leaderboard entries into rows that show rank, user name, total points and a circular
 * avatar loaded with Glide. A non-empty picture path is appended to one of two base URLs, chosen
 * by the global SessionStore.blobStorageStatus flag. A null or empty path loads
 * SessionStore.Avatar_Url instead. The leader avatar mipmap is used both as the placeholder and as
 * the error image.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterLeaderBoard extends RecyclerView.Adapter{

    private Context mContext;
    private List leaderBoardList;

    public AdapterLeaderBoard(Context mContext, List leaderBoardList) {
        this.mContext = mContext;
        this.leaderBoardList = leaderBoardList;
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        MyViewHolder holder = (AdapterLeaderBoard.MyViewHolder) viewHolder;

        ModelLeaderBoard leaderBoard;
        leaderBoard = (ModelLeaderBoard)leaderBoardList.get(position);
        // String.valueOf turns the numbers into text. TextView.setText with an int argument would
        // treat the value as a string resource id instead of printing it.
        holder.rankVal.setText(String.valueOf(leaderBoard.getRank()));
        holder.name.setText(leaderBoard.getUserName());
        holder.points.setText(String.valueOf(leaderBoard.getTotalPoint()));

        // The options passed to Glide carry the error drawable and the placeholder drawable. The
        // default avatar therefore shows while an image loads and stays if the load fails.
        RequestOptions error = new RequestOptions().error(R.mipmap.ic_leader_avtar);
        RequestOptions placeImage = error.placeholder(R.mipmap.ic_leader_avtar);
        // Both the null check and the empty check are needed. An empty path would otherwise
        // request the bare base URL.
        if (leaderBoard.getProfilePicture() != null && !leaderBoard.getProfilePicture().isEmpty()) {
            // When the flag is set, the base is the Retrofit client's baseUrl(). Otherwise it is
            // CONTENT_BASE_URL_WITHOUT_BLOB. In both cases the path is joined by plain
            // concatenation and no separator is added.
            if (SessionStore.blobStorageStatus) {
                Glide.with(mContext).applyDefaultRequestOptions(placeImage).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + leaderBoard.getProfilePicture()).into(holder.profileImage);
            } else {
                Glide.with(mContext).applyDefaultRequestOptions(placeImage).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + leaderBoard.getProfilePicture()).into(holder.profileImage);
            }
        }else{
            // No profile picture: fall back to the default avatar
            Glide.with(mContext).applyDefaultRequestOptions(placeImage).load(SessionStore.Avatar_Url).into(holder.profileImage);
        }

    }

    @NonNull
    @Override
    public AdapterLeaderBoard.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_leader_board, viewGroup, false);

        return new AdapterLeaderBoard.MyViewHolder(itemView);
    }

    /**
     * The views are looked up once per holder and reused on every bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        AppCompatTextView rankVal,name,points;
        CircleImageView profileImage;

        public MyViewHolder(View v) {
            super(v);
            rankVal = v.findViewById(R.id.rankVal);
            name = v.findViewById(R.id.name);
            points = v.findViewById(R.id.points);
            profileImage = v.findViewById(R.id.profileImage);
        }

    }

}
