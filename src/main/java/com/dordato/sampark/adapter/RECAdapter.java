/*
 * Backs a list of RECVo grievance rows and hands a chosen row to RECListActivity. getView reuses
 * or inflates rec_listing_item and applies the font helper to each text view. It then fills five
 * labels by formatting string resources with the row's fields and rendering the result as HTML,
 * resolving the gram panchayat name from the row's id through GramPanchayatDao. Each View Detail
 * label stores its position as its tag, and its click listener looks the row up in the current
 * list and passes it to startRECActivity. The add, addAll and remove methods change the held list
 * in place and refresh the list view.
 */
package com.dordato.sampark.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordato.sampark.R;
import com.dordato.sampark.activity.RECListActivity;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.RECVo;

import java.util.ArrayList;

public class RECAdapter extends BaseAdapter {
  private static final String TAG = RECAdapter.class.getSimpleName();
  /**
   * Shared with the caller that passed it in: add, addAll and remove mutate this same object, and
   * getAll returns it rather than a copy. It must not be null.
   */
  private ArrayList<RECVo> mRECVos;
  private LayoutInflater m_layoutInflater = null;
  private Context mContext;
  /**
   * Target of startRECActivity when a row's View Detail label is clicked.
   */
  private RECListActivity mRECListActivity;

  public RECAdapter(Context p_context, RECListActivity pRECListActivity, ArrayList<RECVo> pRECVos) {
    mContext = p_context;
    mRECListActivity = pRECListActivity;
    mRECVos = pRECVos;
    m_layoutInflater = LayoutInflater.from(mContext);
  }

  public void setData(ArrayList<RECVo> pRECVos) {
    mRECVos = pRECVos;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mRECVos.size();
  }

  @Override
  public RECVo getItem(int p_index) {
    return mRECVos.get(p_index);
  }

  @Override
  public long getItemId(int p_index) {
    // Ids are positions, so they shift after remove or setData.
    return p_index;
  }

  public ArrayList<RECVo> getAll() {
    return mRECVos;
  }

  public void addAll(ArrayList<RECVo> pRECVos) {
    mRECVos.addAll(pRECVos);
    notifyDataSetChanged();
  }

  public void add(RECVo pRECVo) {
    mRECVos.add(pRECVo);
    notifyDataSetChanged();
  }

  /**
   * The index goes straight into the list, so an out-of-range index throws
   * IndexOutOfBoundsException before any refresh happens.
   */
  public void remove(int pIndex) {
    mRECVos.remove(pIndex);
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RECVo mRECVo = getItem(position);
    CategoryHolder m_categoryHolder = null;
    if (convertView != null && convertView.getTag() instanceof CategoryHolder) {
      m_categoryHolder = (CategoryHolder) convertView.getTag();
    } else {
      m_categoryHolder = new CategoryHolder();
      convertView = m_layoutInflater.inflate(R.layout.rec_listing_item, parent, false);
      m_categoryHolder.mrlMainContainer = (RelativeLayout) convertView.findViewById(R.id.sfli_rlMainContainer);
      m_categoryHolder.mtvName = (TextView) convertView.findViewById(R.id.sfli_tvName);
      m_categoryHolder.mtvGrievanceId = (TextView) convertView.findViewById(R.id.sfli_tvGrievanceId);
      m_categoryHolder.mtvDateFromTo = (TextView) convertView.findViewById(R.id.sfli_tvDateFromTo);
      m_categoryHolder.mtvTimeFromTo = (TextView) convertView.findViewById(R.id.sfli_tvTimeFromTo);
      m_categoryHolder.mtvAddressOfProgram = (TextView) convertView.findViewById(R.id.sfli_tvAddressOfProgram);
      m_categoryHolder.mtvOrganizedBy = (TextView) convertView.findViewById(R.id.sfli_tvOrganizedBy);
      m_categoryHolder.mtvViewDetail = (TextView) convertView.findViewById(R.id.sfli_tvViewDetail);
      convertView.setTag(m_categoryHolder);
    }
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvGrievanceId, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvName, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvDateFromTo, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvTimeFromTo, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvAddressOfProgram, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvOrganizedBy, mContext);
    CommonUtil.applyGujaratiFontForKey(m_categoryHolder.mtvViewDetail, mContext);
    // The position is stored on the label so the listener can find its row at click time. A
    // recycled label is given its new position here, before any click can reach it.
    m_categoryHolder.mtvViewDetail.setTag(position);

    // Set the RECListing
    m_categoryHolder.mtvGrievanceId.setText(Html.fromHtml(mContext.getString(R.string.lbl_rec_grievance_id, " "
        + CommonUtil.replaceNullWithBlank(mRECVo.getGrievanceNumber()))));
    // A new GramPanchayatDao is built on every bind to turn the row's gram panchayat id into a
    // name.
    m_categoryHolder.mtvName.setText(Html.fromHtml(mContext.getString(R.string.lbl_rec_gram_panchayat_name, " "
        + CommonUtil.replaceNullWithBlank(new GramPanchayatDao().getGramPanchayatNameFromGramPanchayatId(mRECVo
            .getGramPanchayatId())))));
    // Each label is a string resource with one argument, the field prefixed by a space, passed
    // through Html.fromHtml so markup in the resource is rendered rather than shown.
    m_categoryHolder.mtvDateFromTo.setText(Html.fromHtml(mContext.getString(R.string.lbl_rec_department, " "
        + CommonUtil.replaceNullWithBlank(mRECVo.getDepartment()))));
    m_categoryHolder.mtvTimeFromTo.setText(Html.fromHtml(mContext.getString(R.string.lbl_rec_complaint_name, " "
        + CommonUtil.replaceNullWithBlank(mRECVo.getComplainantName()))));
    m_categoryHolder.mtvAddressOfProgram.setText(Html.fromHtml(mContext.getString(R.string.lbl_rec_grievance_detail,
        " " + CommonUtil.replaceNullWithBlank(mRECVo.getGrievanceDetail()))));
    // A fresh listener replaces the one left from the view's previous row on every bind. It reads
    // the tag instead of capturing position, and it indexes mRECVos as the list stands at click
    // time.
    m_categoryHolder.mtvViewDetail.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        redirectToRECActivity(mRECVos.get((Integer) v.getTag()));
      }
    });
    return convertView;
  }

  /**
   * Delegates to the owning activity, passing the RECVo taken from the list at click time.
   */
  private void redirectToRECActivity(RECVo p_recVo) {
    mRECListActivity.startRECActivity(p_recVo);

  }

  /**
   * Caches the views found at inflation, so a recycled row is rebound without further findViewById
   * lookups.
   */
  public static class CategoryHolder {
    RelativeLayout mrlMainContainer;
    TextView mtvGrievanceId = null;
    TextView mtvName = null;
    TextView mtvDateFromTo = null;
    TextView mtvTimeFromTo = null;
    TextView mtvAddressOfProgram = null;
    TextView mtvOrganizedBy = null;
    TextView mtvViewDetail = null;
  }

}
