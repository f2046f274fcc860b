/*
 * Shows leaderboard rows in a RecyclerView, each with a user name, a point total and a circular
 * profile picture. Each row's views are looked up once when its holder is created, and
 * onBindViewHolder casts the list element at the given position to ModelLeaderBoard and fills that
 * holder. The picture URL is the entry's profile-picture value appended to one of two base URLs,
 * chosen by SessionStore.blobStorageStatus. Glide loads it with the leader avatar as both
 * placeholder and error image.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class AdapterDashboardLeaderboard extends RecyclerView.Adapter<AdapterDashboardLeaderboard.MyViewHolder> {

    private Context mContext;
    /**
     * The raw list is held by reference and its size is the row count. Every element must be a
     * ModelLeaderBoard, or binding that position throws ClassCastException.
     */
    private List leaderBoardList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView leaderBoardName,leaderBoardPoint;
        public CircleImageView leaderBoardImage;

        public MyViewHolder(View view) {
            super(view);
            leaderBoardName = view.findViewById(R.id.leaderBoardName);
            leaderBoardPoint = view.findViewById(R.id.leaderBoardPoint);
            leaderBoardImage = view.findViewById(R.id.leaderBoardImage);

        }
    }


    public AdapterDashboardLeaderboard(Context mContext, List leaderBoardList) {
        this.mContext = mContext;
        this.leaderBoardList = leaderBoardList;

    }

    @Override
    public AdapterDashboardLeaderboard.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // gives the row the right layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dashboard_leaderboard, parent, false);

        return new AdapterDashboardLeaderboard.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AdapterDashboardLeaderboard.MyViewHolder holder, int position) {
        ModelLeaderBoard leaderBoard = (ModelLeaderBoard) leaderBoardList.get(position);
        holder.leaderBoardName.setText(leaderBoard.getUserName());
        holder.leaderBoardPoint.setText(String.valueOf(leaderBoard.getTotalPoint()));

        // The same avatar is used while loading and on failure. A recycled row therefore never
        // goes on showing the previous user's picture.
        RequestOptions requestOptions = new RequestOptions().
                error(R.mipmap.ic_leader_avtar).placeholder(R.mipmap.ic_leader_avtar);

        String gadget = ServiceClass.getPublicUrl();
        String data =  leaderBoard.getProfilePicture();
        data = gadget + "/get-profile-pic?imageName=" + leaderBoard.getProfilePicture();
        if (SessionStore.blobStorageStatus){
            // In blob mode the Retrofit client's base URL and the picture value are joined with no
            // separator, so the picture value must supply any path the base URL lacks.
            Glide.with(mContext).applyDefaultRequestOptions(requestOptions)
                    .load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl()+leaderBoard.getProfilePicture())
                    .into(holder.leaderBoardImage);
            gadget = ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl().toString();
            data = gadget + leaderBoard.getProfilePicture();
        }else {
            // Otherwise the fixed non-blob content base URL is put in front of the picture value
            // in the same way.
            Glide.with(mContext).applyDefaultRequestOptions(requestOptions)
                    .load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB+ leaderBoard.getProfilePicture())
                    .into(holder.leaderBoardImage);
             gadget = ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB;
             data = gadget +  leaderBoard.getProfilePicture();
        }

    }

    @Override

    public int getItemCount() {
        return leaderBoardList.size();
    }
}
