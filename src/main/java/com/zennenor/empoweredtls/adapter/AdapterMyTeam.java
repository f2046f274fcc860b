/*
 * Lists team members with name, role and a circular profile image loaded by Glide. Taps can take
 * two routes. The holder registers itself on the item view and forwards the last bound ModelMyTeam
 * to the ItemListener given at construction. onBindViewHolder puts a second listener on the inner
 * cardView, and that listener starts TeamUserActivity with the member's UserID and UserRole
 * extras. The image URL prefix is chosen by the global SessionStore.blobStorageStatus flag.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AdapterMyTeam extends RecyclerView.Adapter {
    /**
     * Supplied through the constructor and may be null. The holder's onClick checks for null
     * before calling it.
     */
    protected ItemListener mListener;
    List myTeamList;
    Context mContext;


    public AdapterMyTeam(Context mContext , List myTeamList,ItemListener listener)
    {
        this.myTeamList=myTeamList;
        this.mContext=mContext;
        mListener=listener;
    }


    @Override
    public int getItemCount() {
        return myTeamList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final  ViewHolder holder=(ViewHolder)viewHolder;
        // setData stores the model in the holder, so the holder's own click handler later forwards
        // this same object.
        holder.setData((ModelMyTeam) myTeamList.get(position));


        // A new listener replaces the old one on every bind, so a recycled card always opens the
        // member bound last. The list is read at this position at click time.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting an activity from a Context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, which is not set here, so mContext should be an
                // Activity.
                Intent intent =new Intent(mContext,TeamUserActivity.class);
                // Both extras are read from the list at tap time, using the position captured when
                // the row was bound.
                intent.putExtra("UserID",((ModelMyTeam) myTeamList.get(position)).getUserId());
                intent.putExtra("UserRole",((ModelMyTeam) myTeamList.get(position)).getChangedUserRole());
                                mContext.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with the adapter's mContext rather than the parent's context, so
        // that context's theme applies to it.
        View view = LayoutInflater.from(mContext ).inflate(R.layout.item_my_team,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public AppCompatTextView userName;
        public AppCompatTextView userRole;
        public AppCompatTextView rank;
        public CircleImageView userImage;
        ModelMyTeam item;
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            // This listener covers the item view. Taps that land on the cardView are handled by
            // the listener set in onBindViewHolder and start the activity instead.
            itemView.setOnClickListener(this);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.userRole);
            userImage = itemView.findViewById(R.id.imageProfile);
            cardView =  itemView.findViewById(R.id.cardView);
            rank =  itemView.findViewById(R.id.rank);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // item is null until the first setData call, so a tap before any bind passes null.
                mListener.onItemClick(item);
            }
        }
        public void setData(ModelMyTeam item) {
            // Any exception while filling the row, such as a null item, is printed and swallowed.
            // Views set before the failure keep their new values, and the rest keep their old
            // ones.
            try {
                this.item = item;

                userName.setText(item.getName());
                userRole.setText(item.getChangedUserRole());
                RequestOptions error = new RequestOptions().error(R.mipmap.profile_gray);
                RequestOptions placeImage = error.placeholder(R.mipmap.profile_gray);

                // With blob storage enabled, the URL is BASE_URL followed by CONTENT_TRIM_BASE_URL
                // and the path. Otherwise it is CONTENT_BASE_URL_WITHOUT_BLOB and the path. No
                // empty check is made, so a null path is appended as the text "null".
                if (SessionStore.blobStorageStatus)
                    Glide.with(mContext).applyDefaultRequestOptions(placeImage).load(ServiceClass.BASE_URL + ServiceClass.CONTENT_TRIM_BASE_URL + item.getProfilePicture()).into(userImage);
                else
                    Glide.with(mContext).applyDefaultRequestOptions(placeImage).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + item.getProfilePicture()).into(userImage);

            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public interface ItemListener {
        void onItemClick(ModelMyTeam item);
    }

}
