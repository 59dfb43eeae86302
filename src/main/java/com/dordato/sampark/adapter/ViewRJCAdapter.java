/*
 * Shows a list of UploadVo records, one row each with the complainant name, the grievance detail,
 * the date and time, and a status icon. The adapter keeps the caller's list by reference; setData
 * swaps in a new list and calls notifyDataSetChanged so the list view asks getCount and getView
 * again. getView reuses recycled rows through a CategoryHolder stored as each row's tag, so child
 * views are looked up only when a row is first inflated.
 */
package com.dordato.sampark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.UploadVo;

import java.util.ArrayList;

public class ViewRJCAdapter extends BaseAdapter
{

    /**
     * Held by reference, not copied, so later changes the caller makes to this list show on the
     * next redraw; it must not be null because getCount reads its size.
     */
    private ArrayList<UploadVo> m_uploadVos;

    private Context m_context;

    private LayoutInflater m_layoutInflater = null;

    public ViewRJCAdapter(Context p_context, ArrayList<UploadVo> p_uploadVos)
    {
        m_context = p_context;
        m_uploadVos = p_uploadVos;

        m_layoutInflater = LayoutInflater.from(m_context);
    }

    /**
     * Assigning the list alone would not redraw anything; notifyDataSetChanged makes the list view
     * query count and rows again.
     */
    public void setData(ArrayList<UploadVo> p_uploadVos)
    {
        m_uploadVos = p_uploadVos;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return m_uploadVos.size();
    }

    public Object getItem(int p_index)
    {
        return m_uploadVos.get(p_index);
    }

    /**
     * The position doubles as the id, so an id no longer names the same record once setData
     * changes the list.
     */
    public long getItemId(int p_index)
    {
        return p_index;
    }

    /**
     * Caches the child views of one row so a recycled row needs no findViewById calls.
     */
    public static class CategoryHolder
    {

        LinearLayout m_rlMainContainer = null;

        ImageView m_ivReportStatusIcon = null;

        TextView m_tvName = null;

        TextView m_tvMembers = null;

        TextView m_tvReportDateCreated = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final UploadVo m_uploadVo = (UploadVo) getItem(position);
        CategoryHolder m_categoryHolder = null;

        // The instanceof test makes sure the tag really is a holder; a null convertView, or one
        // tagged with anything else, goes to the inflate branch.
        if (convertView != null && (convertView.getTag() instanceof CategoryHolder) == true)
        {
            m_categoryHolder = (CategoryHolder) convertView.getTag();
        }
        else
        {
            m_categoryHolder = new CategoryHolder();
            // Passing the parent with attachToRoot false gives the row layout params from the list
            // while leaving the list view to add the row itself.
            convertView = m_layoutInflater.inflate(R.layout.view_rjc_item_layout, parent, false);

            m_categoryHolder.m_rlMainContainer = (LinearLayout) convertView.findViewById(R.id.jbil_rlMainContainer);
            m_categoryHolder.m_ivReportStatusIcon = (ImageView) convertView.findViewById(R.id.jbil_ivReportStatusIcon);
            m_categoryHolder.m_tvName = (TextView) convertView.findViewById(R.id.jbil_tvName);
            m_categoryHolder.m_tvMembers = (TextView) convertView.findViewById(R.id.jbil_tvmembers);
            m_categoryHolder.m_tvReportDateCreated = (TextView) convertView.findViewById(R.id.jbil_tvReportDateCreated);

            convertView.setTag(m_categoryHolder);
        }

        CommonUtil.applyGujaratiFontForKey(m_categoryHolder.m_tvName, m_context);
        CommonUtil.applyGujaratiFontForValue(m_categoryHolder.m_tvMembers, m_context);
        CommonUtil.applyGujaratiFontForValue(m_categoryHolder.m_tvReportDateCreated, m_context);

        // Only the saved and uploaded statuses set an icon here.
        if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED)
        {
            m_categoryHolder.m_ivReportStatusIcon.setImageResource(R.drawable.mark_as_save);
        }
        else if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_UPLOADED)
        {
            m_categoryHolder.m_ivReportStatusIcon.setImageResource(R.drawable.mark_as_uploaded);
        }

        // Set on every call because a recycled row may carry the other color; positions 0 and 2
        // get the first color, 1 and 3 the second.
        if (position % 2 == 0)
        {
            m_categoryHolder.m_rlMainContainer.setBackgroundResource(R.color.category_report_selector_first);
        }
        else
        {
            m_categoryHolder.m_rlMainContainer.setBackgroundResource(R.color.category_report_selector_second);
        }

        m_categoryHolder.m_tvName.setText(m_uploadVo.getComplainantName());
        m_categoryHolder.m_tvReportDateCreated.setText(m_uploadVo.getDate()+" "+m_uploadVo.getTime());
        m_categoryHolder.m_tvMembers.setText(m_uploadVo.getGrievanceDetail());

        return convertView;
    }
}
