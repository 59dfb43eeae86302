/*
 * Backs a list of RJCVo grievance rows and hands a chosen row to RJCListActivity. getView reuses
 * or inflates rjc_listing_item, applies the font helper to every text view, and fills five labels
 * from string resources formatted with the row's fields and rendered as HTML. The gram panchayat
 * label is resolved from the row's id through GramPanchayatDao. A View Detail click reads the
 * position tagged on the label, fetches that row from the current list and forwards it to
 * startRJCActivity. The add, addAll and remove methods edit the held list in place and then
 * refresh the list view.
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
import com.dordato.sampark.activity.RJCListActivity;
import com.dordato.sampark.dao.GramPanchayatDao;
import com.dordato.sampark.util.CommonUtil;
import com.dordato.sampark.vo.RJCVo;

import java.util.ArrayList;

public class RJCAdapter extends BaseAdapter {
  private static final String TAG = RJCAdapter.class.getSimpleName();
  /**
   * The same object the caller supplied: add, addAll and remove change it in place, and getAll
   * exposes it directly. It must not be null, because getCount reads its size.
   */
  private ArrayList<RJCVo> mRJCVos;
  private LayoutInflater m_layoutInflater = null;
  private Context mContext;
  /**
   * Receives the RJCVo of a clicked row through startRJCActivity.
   */
  private RJCListActivity mRJCListActivity;

  public RJCAdapter(Context p_context, RJCListActivity pRJCListActivity, ArrayList<RJCVo> pRJCVos) {
    mContext = p_context;
    mRJCListActivity = pRJCListActivity;
    mRJCVos = pRJCVos;
    m_layoutInflater = LayoutInflater.from(mContext);
  }

  public void setData(ArrayList<RJCVo> pRJCVos) {
    mRJCVos = pRJCVos;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mRJCVos.size();
  }

  @Override
  public RJCVo getItem(int p_index) {
    return mRJCVos.get(p_index);
  }

  @Override
  public long getItemId(int p_index) {
    // The position is returned as the id, so ids move when rows are removed or the list is
    // replaced.
    return p_index;
  }

  public ArrayList<RJCVo> getAll() {
    return mRJCVos;
  }

  public void addAll(ArrayList<RJCVo> pRJCVos) {
    mRJCVos.addAll(pRJCVos);
    notifyDataSetChanged();
  }

  public void add(RJCVo pRJCVo) {
    mRJCVos.add(pRJCVo);
    notifyDataSetChanged();
  }

  /**
   * An index outside the list throws IndexOutOfBoundsException before notifyDataSetChanged is
   * reached.
   */
  public void remove(int pIndex) {
    mRJCVos.remove(pIndex);
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    RJCVo mRJCVo = getItem(position);
    CategoryHolder m_categoryHolder = null;
    if (convertView != null && convertView.getTag() instanceof CategoryHolder) {
      m_categoryHolder = (CategoryHolder) convertView.getTag();
    } else {
      m_categoryHolder = new CategoryHolder();
      convertView = m_layoutInflater.inflate(R.layout.rjc_listing_item, parent, false);
      m_categoryHolder.mrlMainContainer = (RelativeLayout) convertView.findViewById(R.id.sfli_rlMainContainer);
      m_categoryHolder.mtvGrievanceId = (TextView) convertView.findViewById(R.id.sfli_tvGrievanceId);
      m_categoryHolder.mtvName = (TextView) convertView.findViewById(R.id.sfli_tvName);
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
    // Tagging the label with the current position lets the listener find the right row even after
    // this view is recycled for another position.
    m_categoryHolder.mtvViewDetail.setTag(position);

    // Set the RJCListing
    m_categoryHolder.mtvGrievanceId.setText(Html.fromHtml(mContext.getString(R.string.lbl_rjc_grievance_id, " "
        + CommonUtil.replaceNullWithBlank(mRJCVo.getGrievanceNumber()))));
    // GramPanchayatDao is instantiated on each bind to map the row's gram panchayat id to a
    // display name.
    m_categoryHolder.mtvName.setText(Html.fromHtml(mContext.getString(R.string.lbl_rjc_gram_panchayat_name, " "
        + CommonUtil.replaceNullWithBlank(new GramPanchayatDao().getGramPanchayatNameFromGramPanchayatId(mRJCVo
            .getGramPanchayatId())))));
    // Each text is the resource string formatted with a space plus the field, then parsed by
    // Html.fromHtml so that markup in the resource is rendered.
    m_categoryHolder.mtvDateFromTo.setText(Html.fromHtml(mContext.getString(R.string.lbl_rjc_department, " "
        + CommonUtil.replaceNullWithBlank(mRJCVo.getDepartment()))));
    m_categoryHolder.mtvTimeFromTo.setText(Html.fromHtml(mContext.getString(R.string.lbl_rjc_complaint_name, " "
        + CommonUtil.replaceNullWithBlank(mRJCVo.getComplainantName()))));
    m_categoryHolder.mtvAddressOfProgram.setText(Html.fromHtml(mContext.getString(R.string.lbl_rjc_grievance_detail,
        " " + CommonUtil.replaceNullWithBlank(mRJCVo.getGrievanceDetail()))));
    // Setting a new listener on each bind drops the one from the view's earlier row. The row is
    // resolved from the tag against mRJCVos at click time, not at bind time.
    m_categoryHolder.mtvViewDetail.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        redirectToRJCActivity(mRJCVos.get((Integer) v.getTag()));
      }
    });
    return convertView;
  }

  /**
   * Forwards the RJCVo taken from the list at click time to the owning activity.
   */
  private void redirectToRJCActivity(RJCVo p_rjcVo) {
    mRJCListActivity.startRJCActivity(p_rjcVo);

  }

  /**
   * Holds the views looked up once at inflation, so rebinding a recycled row skips findViewById.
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
