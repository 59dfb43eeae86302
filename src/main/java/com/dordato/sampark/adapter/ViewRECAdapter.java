/*
 * Lists UploadVo records showing the complainant's name, the grievance detail, the date and time,
 * and an icon for upload status. getView reuses or inflates view_rec_item_layout and caches its
 * views in a CategoryHolder. It then sets the icon from the status, a background colour from the
 * parity of the position, and the three texts. The list is held by reference and replaced through
 * setData.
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

public class ViewRECAdapter extends BaseAdapter {
  private LayoutInflater m_layoutInflater = null;
  /**
   * Must not be null, because getCount and getItem dereference it.
   */
  private ArrayList<UploadVo> m_uploadVos;
  private Context m_context;

  public ViewRECAdapter(Context p_context, ArrayList<UploadVo> p_uploadVos) {
    m_context = p_context;
    m_uploadVos = p_uploadVos;
    m_layoutInflater = LayoutInflater.from(m_context);
  }

  public void setData(ArrayList<UploadVo> p_uploadVos) {
    m_uploadVos = p_uploadVos;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return m_uploadVos.size();
  }

  /**
   * Returns Object, so getView casts the result back to UploadVo.
   */
  @Override
  public Object getItem(int p_index) {
    return m_uploadVos.get(p_index);
  }

  @Override
  public long getItemId(int p_index) {
    return p_index;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    UploadVo m_uploadVo = (UploadVo) getItem(position);
    CategoryHolder m_categoryHolder = null;
    if (convertView != null && convertView.getTag() instanceof CategoryHolder) {
      m_categoryHolder = (CategoryHolder) convertView.getTag();
    } else {
      m_categoryHolder = new CategoryHolder();
      convertView = m_layoutInflater.inflate(R.layout.view_rec_item_layout, parent, false);
      m_categoryHolder.m_rlMainContainer = (LinearLayout) convertView.findViewById(R.id.jbil_rlMainContainer);
      m_categoryHolder.m_ivReportStatusIcon = (ImageView) convertView.findViewById(R.id.jbil_ivReportStatusIcon);
      m_categoryHolder.m_tvName = (TextView) convertView.findViewById(R.id.jbil_tvName);
      m_categoryHolder.m_tvMembers = (TextView) convertView.findViewById(R.id.jbil_tvmembers);
      m_categoryHolder.m_tvReportDateCreated = (TextView) convertView.findViewById(R.id.jbil_tvReportDateCreated);
      convertView.setTag(m_categoryHolder);
    }
    // The name uses the key font helper, while the detail and date texts use the value helper.
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.m_tvName, m_context);
    CommonUtil.applyGujaratiFontForValue(m_categoryHolder.m_tvMembers, m_context);
    CommonUtil.applyGujaratiFontForValue(m_categoryHolder.m_tvReportDateCreated, m_context);

    // Status 1 shows the saved icon and status 2 the uploaded icon. Any other value leaves
    // whatever icon the recycled row last had.
    if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_SAVED) {
      m_categoryHolder.m_ivReportStatusIcon.setImageResource(R.drawable.mark_as_save);
    } else if (m_uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_UPLOADED) {
      m_categoryHolder.m_ivReportStatusIcon.setImageResource(R.drawable.mark_as_uploaded);
    }
    // Even positions take the first colour and odd positions the second, so positions 0 and 2
    // match and position 3 differs. The colour is set on every bind because rows are recycled.
    if (position % 2 == 0) {
      m_categoryHolder.m_rlMainContainer.setBackgroundResource(R.color.category_report_selector_first);
    } else {
      m_categoryHolder.m_rlMainContainer.setBackgroundResource(R.color.category_report_selector_second);
    }

    m_categoryHolder.m_tvName.setText(m_uploadVo.getComplainantName());
    // Date and time are joined in that order with a single space between them.
    m_categoryHolder.m_tvReportDateCreated.setText(m_uploadVo.getDate() + " " + m_uploadVo.getTime());
    m_categoryHolder.m_tvMembers.setText(m_uploadVo.getGrievanceDetail());

    return convertView;
  }

  public static class CategoryHolder {
    LinearLayout m_rlMainContainer = null;
    ImageView m_ivReportStatusIcon = null;
    TextView m_tvName = null;
    TextView m_tvMembers = null;
    TextView m_tvReportDateCreated = null;
  }
}
