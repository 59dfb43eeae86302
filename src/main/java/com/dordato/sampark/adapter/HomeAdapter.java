/*
 * Feeds a grid with one tile per ReportsVo, choosing each tile's picture and caption from the
 * report id. getView reuses the CategoryHolder carried by a recycled view, or inflates
 * grid_item_layout and caches its two child views in a new holder. setReportImages then fills
 * those views, and the font helper is applied to the caption. The list is held by reference and
 * swapped whole through setData.
 */
package com.dordato.sampark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.db.DBConstant;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.ReportsVo;

import java.util.ArrayList;

/**
 * <p>
 * Class HomeAdapter.java
 * This is the class for HomeAdapter to show the list the category
 * 
 */

public class HomeAdapter extends BaseAdapter {
  /**
   * Held by reference, never copied, and must not be null because getCount and getItem dereference
   * it.
   */
  private ArrayList<ReportsVo> mReportVos;
  private LayoutInflater mLayoutInflater = null;
  private Context mContext;
  
  public HomeAdapter(Context pContext, ArrayList<ReportsVo> pReportsVos) {
    mContext = pContext;
    mReportVos = pReportsVos;
    mLayoutInflater = LayoutInflater.from(mContext);
  }
  
  public void setData(ArrayList<ReportsVo> pReportsVos) {
    mReportVos = pReportsVos;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mReportVos.size();
  }

  @Override
  public ReportsVo getItem(int p_index) {
    return mReportVos.get(p_index);
  }

  @Override
  public long getItemId(int p_index) {
    // The position doubles as the id, so ids are not stable once setData swaps the list.
    return p_index;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CategoryHolder m_categoryHolder = null;
    // The instanceof check also rejects a null tag, so only a view inflated here is reused.
    if (convertView != null && convertView.getTag() instanceof CategoryHolder) {
      m_categoryHolder = (CategoryHolder) convertView.getTag();
    } else {
      m_categoryHolder = new CategoryHolder();
      convertView = mLayoutInflater.inflate(R.layout.grid_item_layout, parent, false);
      m_categoryHolder.mivReportTypeImage = (ImageView) convertView.findViewById(R.id.ha_ivReportTypeImage);
      m_categoryHolder.mtvReportName = (TextView) convertView.findViewById(R.id.ha_tvReportTypeName);

      convertView.setTag(m_categoryHolder);
    }
    
    setReportImages(position, m_categoryHolder);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvReportName, mContext);
    
    return convertView;
  }
  /**
   * Ids 1 and 2 and ids 3 and 4 are tested in two separate chains, and any other id sets nothing,
   * so a recycled tile keeps the picture and caption of the item it last showed. For example, id 3
   * fails both tests of the first chain and then matches the first test of the second.
   */
  private void setReportImages(int position, CategoryHolder m_categoryHolder) {
    if (getItem(position).getReportId() == DBConstant.REPORT_TYPE_REC) {
      m_categoryHolder.mivReportTypeImage.setImageResource(R.drawable.relief_case_button_selector);
      m_categoryHolder.mtvReportName.setText("Verification of Relief Cases");
    }
    else if (getItem(position).getReportId() == DBConstant.REPORT_TYPE_RJC) {
      m_categoryHolder.mivReportTypeImage.setImageResource(R.drawable.rejected_case_button_selector);
      m_categoryHolder.mtvReportName.setText("Verification of Rejected Cases");
    }
    if (getItem(position).getReportId() == DBConstant.REPORT_TYPE_REC_LIST) {
      m_categoryHolder.mivReportTypeImage.setImageResource(R.drawable.view_relief_case_button_selector);
      m_categoryHolder.mtvReportName.setText("View Verification of Relief Cases");
    }
    else if (getItem(position).getReportId() == DBConstant.REPORT_TYPE_RJC_LIST) {
      m_categoryHolder.mivReportTypeImage.setImageResource(R.drawable.view_rejected_case_button_selector);
      m_categoryHolder.mtvReportName.setText("View Verification of Rejected Cases");
    }
    
   
  }
  public static class CategoryHolder {
    private ImageView mivReportTypeImage = null;
    private TextView mtvReportName;
    
  }
}
