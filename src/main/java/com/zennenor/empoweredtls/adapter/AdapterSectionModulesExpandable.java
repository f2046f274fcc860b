/*
 * Feeds an expandable list where each group is a ModelSection from the given list and its children
 * are that section's ModelCourseModules. Group headers show the section title with an up or down
 * arrow that follows the expanded state, and reuse their views through a tag holder. Each child
 * row is inflated fresh and handed to a ModuleViewHolder together with the shared
 * ModelCourseDetails, its child position and the listener set through setOnItemClickListener.
 */
package com.zennenor.empoweredtls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;
import com.tatamotors.learningbud.R;

import java.util.List;

public class AdapterSectionModulesExpandable extends BaseExpandableListAdapter {

    /**
     * Raw list; every element is cast to ModelSection.
     */
    private List parentItemList;
    private ModelCourseDetails modelCourseDetails;
    private Context context;
    private OnItemClickListener mListener;
    private LayoutInflater mInflater;

    public AdapterSectionModulesExpandable(Context context, ModelCourseDetails modelCourseDetails, List parentItemList) {
        this.context = context;
        this.modelCourseDetails = modelCourseDetails;
        this.parentItemList = parentItemList;
        mInflater = LayoutInflater.from(context);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return ((ModelSection) parentItemList.get(groupPosition)).getModulesList()
                .get(childPosition);
    }

    /**
     * A child's id is its module id and a group's id is its section id; hasStableIds returns
     * false, so the list is told not to rely on them.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return ((ModelCourseModules) ((ModelSection) parentItemList.get(groupPosition)).getModulesList()
                .get(childPosition)).getModuleId();
    }

    /**
     * convertView is ignored: a new row and holder are built on every call, so each row picks up
     * the listener current at render time. Any exception in inflating or binding is swallowed, and
     * the method returns the newly inflated, possibly partly bound row, or the passed-in view if
     * inflation itself threw.
     */
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            convertView = mInflater.inflate(R.layout.layout_expandable_module, parent, false);
            ModuleViewHolder moduleViewHolder = new ModuleViewHolder(context, convertView, mListener);
            convertView.setTag(moduleViewHolder);

            moduleViewHolder.setDataToHolder((ModelCourseModules) getChild(groupPosition, childPosition), modelCourseDetails, childPosition);
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * A section whose module list is null reports zero children, so its header still shows but
     * expands to nothing.
     */
    public int getChildrenCount(int groupPosition) {
        return ((ModelSection) parentItemList.get(groupPosition)).getModulesList() != null ?
                ((ModelSection) parentItemList.get(groupPosition)).getModulesList().size() : 0;
    }

    public Object getGroup(int groupPosition) {
        return parentItemList.get(groupPosition);
    }

    public int getGroupCount() {
        return parentItemList.size();
    }

    public long getGroupId(int groupPosition) {
        return ((ModelSection) parentItemList.get(groupPosition)).getSectionId();
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        ParentViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expandable_header, parent, false);

            holder = new ParentViewHolder();
            holder.titleTextView = convertView.findViewById(R.id.textTitle);

            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        final ModelSection section = (ModelSection) parentItemList.get(groupPosition);

        holder.titleTextView.setText(section.getSectionTitle());
        // The arrow is set as the right-hand drawable (arguments are left, top, right, bottom); 0
        // leaves the other sides empty. Expanded shows the up arrow, collapsed the down arrow.
        holder.titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isExpanded ?
                R.drawable.ic_base_up_white : R.drawable.ic_base_down_white, 0);

        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentViewHolder {
        private AppCompatTextView titleTextView;
    }

    /**
     * The listener is captured when each child row is built, so a new listener reaches only rows
     * drawn after this call.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
