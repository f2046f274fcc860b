/*
 * Lists job aid documents for a role, showing the title, author and a file-type icon. Each row
 * offers download, or open and delete, depending on whether a copy is already in the app's private
 * storage. onBindViewHolder checks for that local copy on every bind, so a row switches from
 * Download to Launch and Delete once the file exists and the item is rebound. Each of the three
 * buttons reports to its own listener, set through setDownloadListener, setLaunchListener or
 * setDeleteListener, and a listener left null makes its button do nothing. List elements must be
 * ModelJobAidRole, as every access casts them.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.model.ModelJobAidRole;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.util.List;

public class AdapterJobAidRole extends RecyclerView.Adapter<AdapterJobAidRole.MyViewHolder> {

    private List jobAidRoleList;
    private Context mContext;

    /**
     * Three separate listeners with the same signature let each button's action be handled on its
     * own. They are read when a tap happens and may be set after holders are created.
     */
    private OnDownloadClickListener mDownloadListener;
    private OnLaunchClickListener mLaunchListener;
    private OnDeleteClickListener mDeleteListener;

    public AdapterJobAidRole(Context mContext, List jobAidRoleList) {
        this.mContext = mContext;
        this.jobAidRoleList = jobAidRoleList;
    }

    @Override
    public int getItemCount() {
        return jobAidRoleList.size();
    }

    @Override
    public void onBindViewHolder(AdapterJobAidRole.MyViewHolder holder, int position) {
        ModelJobAidRole modelJobAidRole = (ModelJobAidRole) jobAidRoleList.get(position);

        holder.title.setText(modelJobAidRole.getTitle());
        holder.editedBy.setText(modelJobAidRole.getUserName());

        // The local copy lives in a JobAid folder under the app's internal files directory. The
        // folder is created here if it is missing, on every bind, so the lookup below has a parent
        // directory to search.
        ContextWrapper cw = new ContextWrapper(mContext);
        File dir = cw.getFilesDir();
        File directory = new File(dir, "JobAid");
        if(!directory.exists())
        {
            directory.mkdirs();
        }

        // The local file name is the last path segment of the content string, so "docs/guide.pdf"
        // gives "guide.pdf". A string with no slash gives a lastIndexOf of -1, so substring starts
        // at 0 and the whole string is used. getContent must be non-null.
        String fileLocation =  modelJobAidRole.getContent().substring(modelJobAidRole.getContent().lastIndexOf("/")+1);
        File file = new File(directory, fileLocation);
        // A directory with that name counts as no download, so only an existing non-directory file
        // enables Launch and Delete. Both branches set all three buttons, so recycled rows show
        // the right set.
        if (!file.exists() || file.isDirectory()) {
            holder.buttonDownload.setVisibility(View.VISIBLE);
            holder.buttonLaunch.setVisibility(View.GONE);
            holder.buttonDelete.setVisibility(View.GONE);
        }else{
            holder.buttonDownload.setVisibility(View.GONE);
            holder.buttonLaunch.setVisibility(View.VISIBLE);
            holder.buttonDelete.setVisibility(View.VISIBLE);
        }

        // Matching is lower-cased, so "PDF" and "pdf" match alike, and the file type must be
        // non-null. An unlisted type clears the icon, so a recycled holder shows no stale icon.
        switch (modelJobAidRole.getFileType().toLowerCase()) {
            case "doc":
            case "dom":
            case "docx":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.doc_icon_with_bg));
                break;
            case "pdf":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.pdf_icon_with_bg));
                break;
            case "ppt":
            case "pptx":
            case "pptm":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.ppt_icon_with_bg));
                break;
            case "xlsx":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.excel_icon_with_bg));
                break;
            case "mp4":
            case "wmv":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.video_icon_with_bg));
                break;
            case "mp3":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.audio_icon_with_bg));
                break;
            case "jpg":
            case "png":
            case "bmp":
            case "bnp":
                holder.itemIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.photo_icon_with_bg));
                break;
            default:
                holder.itemIcon.setImageDrawable(null);
                break;
        }
    }

    @Override
    public AdapterJobAidRole.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_job_aid_role, parent, false);
        return new AdapterJobAidRole.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * modifiedDate is looked up but onBindViewHolder never writes to it, so it keeps the
         * layout's content.
         */
        public AppCompatTextView title, editedBy, modifiedDate;
        public AppCompatImageView itemIcon;
        /**
         * The action controls are text views used as buttons.
         */
        public AppCompatTextView buttonDownload, buttonLaunch, buttonDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            editedBy = itemView.findViewById(R.id.editedBy);
            modifiedDate = itemView.findViewById(R.id.modifiedDate);
            itemIcon = itemView.findViewById(R.id.itemIcon);
            buttonDownload = itemView.findViewById(R.id.buttonDownload);
            buttonLaunch = itemView.findViewById(R.id.buttonLaunch);
            buttonDelete = itemView.findViewById(R.id.buttonDelete);

            buttonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not bind time, so the reported item
                    // matches the row's current place in the list. A negative value means the row
                    // has no current position, and the tap is dropped.
                    final int pos = getAdapterPosition();

                    if (mDownloadListener != null) {
                        if (pos >= 0) {
                            mDownloadListener.onItemClick((ModelJobAidRole) jobAidRoleList.get(pos), pos);
                        }
                    }
                }
            });

            buttonLaunch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();

                    if (mLaunchListener != null) {
                        if (pos >= 0) {
                            mLaunchListener.onItemClick((ModelJobAidRole) jobAidRoleList.get(pos), pos);
                        }
                    }
                }
            });

            buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int pos = getAdapterPosition();

                    if (mDeleteListener != null) {
                        if (pos >= 0) {
                            mDeleteListener.onItemClick((ModelJobAidRole) jobAidRoleList.get(pos), pos);
                        }
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier download listener; passing null turns the button's action off.
     */
    public void setDownloadListener(OnDownloadClickListener mItemClickListener) {
        this.mDownloadListener = mItemClickListener;
    }

    public interface OnDownloadClickListener {
        void onItemClick(ModelJobAidRole modelJobAidRole, int position);
    }

    public void setLaunchListener(OnLaunchClickListener mItemClickListener) {
        this.mLaunchListener = mItemClickListener;
    }

    public interface OnLaunchClickListener {
        void onItemClick(ModelJobAidRole modelJobAidRole, int position);
    }

    public void setDeleteListener(OnDeleteClickListener mItemClickListener) {
        this.mDeleteListener = mItemClickListener;
    }

    public interface OnDeleteClickListener {
        void onItemClick(ModelJobAidRole modelJobAidRole, int position);
    }
}
