/*
 * Shows feed comments in a RecyclerView using two row layouts, one for comments the current user
 * wrote and one for comments by others. getItemViewType reads isSelfCommented on each item to
 * choose the type. onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back to fill the comment, the date and, for others' rows, the
 * name and a Glide-loaded profile picture. Delete taps on either row type go to an optional
 * OnClickListeners receiver. The delete icon is made visible from global SessionStore values.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.ServiceClass;
import com.zennenor.empoweredtls.utils.CommonFunctions;
import com.zennenor.empoweredtls.utils.SessionStore;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Adapter class that helps to set comments feeds for Social Feed Items
 */
public class AdapterFeedComments extends RecyclerView.Adapter
{
    /**
     * Null until setClickListeners is called; both delete handlers check for null, so taps before
     * then do nothing.
     */
    private OnClickListeners clickListeners;
    private Context context;
    /**
     * Untyped list whose elements are cast to ModelFeedCommentsDetails in getItemViewType and
     * onBindViewHolder, so any other element type throws ClassCastException.
     */
    private List commentsList;

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    private final int SELF_COMMENT = 0;
    private final int OTHERS_COMMENT = 1;

    /**
     * The list is stored by reference, not copied, so getItemCount and binding read its current
     * contents.
     */
    public AdapterFeedComments(Context context, List commentsList) {
        this.context = context;
        this.commentsList = commentsList;
    }

    @Override
    public int getItemCount()
    {
        return commentsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose isSelfCommented is true gives 0, so onCreateViewHolder inflates
        // layout_own_comment and binding takes the OwnViewHolder branch.
        ModelFeedCommentsDetails metaCommentData = (ModelFeedCommentsDetails)commentsList.get(position);
        if (metaCommentData.isSelfCommented()) {
            return SELF_COMMENT;
        } else {
            return OTHERS_COMMENT;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        try {
            // The whole bind sits in one try block: a failed cast, a null from the model or a
            // date-formatting error shows the toast below instead of crashing, and the row keeps
            // whatever was set before the failure.
            final ModelFeedCommentsDetails metaCommentData = (ModelFeedCommentsDetails)commentsList.get(position);

            // Reads the type the holder was created with rather than recomputing it, so the cast
            // always matches the inflated layout.
            if (holder.getItemViewType() == SELF_COMMENT) {
                OwnViewHolder ownHolder = (OwnViewHolder)holder;
                ownHolder.textOwnComment.setText(metaCommentData.getComment());
                ownHolder.textOwnCommentDate.setText(CommonFunctions.getDateNew(metaCommentData.getCreatedDate()));

                // Each bind installs a new listener that captures this position's comment, so a
                // recycled row reports the comment it currently shows.
                ownHolder.action_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListeners != null) {
                            clickListeners.onDeleteCommentClickListener(metaCommentData);
                        }
                    }
                });

                // Depends only on session values, not on the comment; the case-insensitive match
                // also accepts "Service" or "ba". A null ORG_NAME or user_role throws here and
                // ends in the toast.
                if (SessionStore.ORG_NAME.equalsIgnoreCase("service") && SessionStore.user_role.equalsIgnoreCase("BA")) {
                    ownHolder.action_delete.setVisibility(View.VISIBLE);
                }

            } else {
                othersCommentViewHolder othersHolder = (othersCommentViewHolder)holder;
                othersHolder.textOthersComment.setText(metaCommentData.getComment());
                othersHolder.textUserName.setText(metaCommentData.getUserName());
                othersHolder.textCommentDate.setText(CommonFunctions.getDateNew(metaCommentData.getCreatedDate()));

                // The same avatar drawable is shown while loading and if the load fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.ic_leader_avtar).placeholder(R.mipmap.ic_leader_avtar);


                // blobStorageStatus selects the base URL: the Retrofit client's base URL or
                // CONTENT_BASE_URL_WITHOUT_BLOB. The stored picture path is appended by plain
                // string concatenation, so the base must end exactly where the path begins.
                if (SessionStore.blobStorageStatus) {
                    Glide.with(context).load(ServiceClass.gadgetBaseUrlRetrofitClient().baseUrl() + metaCommentData.getProfilePicture()).apply(requestOptions).into(othersHolder.imgProfilePic);
                } else {
                    Glide.with(context).load(ServiceClass.CONTENT_BASE_URL_WITHOUT_BLOB + metaCommentData.getProfilePicture()).apply(requestOptions).into(othersHolder.imgProfilePic);
                }

                othersHolder.action_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListeners != null) {
                            clickListeners.onDeleteCommentClickListener(metaCommentData);
                        }
                    }
                });

                if (SessionStore.ORG_NAME.equalsIgnoreCase("service") && SessionStore.user_role.equalsIgnoreCase("BA")) {
                    othersHolder.action_delete.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Covers every binding failure; the exception itself is discarded.
            Toast.makeText(context, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when viewType matches neither constant; an exception during inflation is rethrown.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        try {
            if (viewType == SELF_COMMENT) {
                // attachToRoot is false because RecyclerView attaches the row itself; parent is
                // still passed so the layout params are resolved.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_own_comment, parent, false);
                holder = new OwnViewHolder(view);
            } else if (viewType == OTHERS_COMMENT) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_their_wall_feed_comment, parent, false);
                holder =  new othersCommentViewHolder(view);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
            
        }

        return holder;

    }

    /**
     * Holder for the current user's comments: text, date and delete icon, with no name or picture.
     */
    public class OwnViewHolder extends  RecyclerView.ViewHolder
    {
        AppCompatTextView textOwnComment;
        AppCompatTextView textOwnCommentDate;
        AppCompatImageView action_delete;

        public OwnViewHolder(View view)
        {
            super(view);
            this.textOwnComment = view.findViewById(R.id.message_body);
            this.textOwnCommentDate = view.findViewById(R.id.own_comment_date);
            this.action_delete = view.findViewById(R.id.action_delete);
        }
    }

    /**
     * Holder for others' comments, adding picture and user name; both layouts expose the delete
     * icon under R.id.action_delete.
     */
    public class othersCommentViewHolder extends RecyclerView.ViewHolder
    {
        CircleImageView imgProfilePic;
        AppCompatTextView textUserName;
        AppCompatTextView textOthersComment;
        AppCompatTextView textCommentDate;
        AppCompatImageView action_delete;

        public othersCommentViewHolder(View view)
        {
            super(view);
            this.imgProfilePic = view.findViewById(R.id.profile_other_user);
            this.textUserName = view.findViewById(R.id.name);
            this.textOthersComment = view.findViewById(R.id.others_comment);
            this.textCommentDate = view.findViewById(R.id.comment_date);
            this.action_delete = view.findViewById(R.id.action_delete);
        }
    }

    /**
     * Handlers read the field at click time, so a listener set later applies to rows that are
     * already bound.
     */
    public void setClickListeners(OnClickListeners clickListeners) {this.clickListeners = clickListeners;}

    /**
     * Receives the full comment model; the adapter itself never removes the comment from its list.
     */
    public interface OnClickListeners {
        void onDeleteCommentClickListener(ModelFeedCommentsDetails feedComment);
    }

}
