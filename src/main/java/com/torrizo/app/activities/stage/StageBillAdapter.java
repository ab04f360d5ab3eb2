/*
 * Feeds a list with two fixed rows, followed by a flattened list of installment bills and their
 * groups. setBills stores the bills and recomputes the totals for the title row and the chart
 * maximum. getCount rebuilds items from the bills on every call, and getItemViewType, getItem and
 * getView index into items at position - 2, so they see the list as of the latest getCount. Row 1
 * sums item amounts per "stageNum/stageTotal" key into a bar chart. Clicking a header row flips
 * its bill's showGroup flag through ExpandToggleListener, and notifying the change makes the next
 * getCount add or drop that bill's group rows.
 */
package com.torrizo.app.activities.stage;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.BillGroup;
import com.torrizo.app.data.model.BillStageInfo;
import com.torrizo.app.data.model.BillStageItem;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BarChartView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StageBillAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Holds the list passed to setBills by reference, so changes made to it later show up in the
	 * next getCount.
	 */
	private List<BillStageInfo> bills;
	/**
	 * Holds the rows after the two fixed ones. Each bill with a non-empty stage list appears,
	 * followed by its groups when expanded. The list is null until the first getCount.
	 */
	private List<Object> items;
	private Context context;
	
	private double totalAmount = 0;
	/**
	 * Totals of getStageAmount(0) and getStageAmount(1) across all bills, shown in the title row
	 * as the current and next month payment.
	 */
	private double totalFirst = 0;
	private double totalSecond = 0;
	/**
	 * Largest getMaxStageNum among the bills.
	 */
	private int maxCount = 0;
	/**
	 * Largest single bill total, passed to the chart through updateScale.
	 */
	private double maxTotal = 0;
	/**
	 * Nodes last handed to the chart; an empty list means the chart row takes fresh data at its
	 * next bind.
	 */
	private List<BarChartView.DataNode> chartNodes = new ArrayList<BarChartView.DataNode>();
	
	/**
	 * Pattern with grouping and exactly two decimals but no required integer digit, so 0.5 prints
	 * as ".50" and 0 prints as ".00".
	 */
	private static DecimalFormat amountFormat = new DecimalFormat("###,###,###.00");
	
	public StageBillAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * The totals are reset and accumulated again from the given bills on every call.
	 */
	public void setBills(List<BillStageInfo> billList) {
		bills = billList;
		totalAmount = 0;
		totalFirst = 0;
		totalSecond = 0;
		maxCount = 0;
		maxTotal = 0;
		
		//计算统计总数
		if(bills != null && bills.size() > 0) {
			for(BillStageInfo bill : bills) {
				totalAmount += bill.getTotalAmount();
				// Stage index 0 feeds the current-month figure and index 1 feeds the next-month
				// figure.
				totalFirst += bill.getStageAmount(0);
				totalSecond += bill.getStageAmount(1);
				
				int newMax = bill.getMaxStageNum();
				maxCount = Math.max(maxCount, newMax);
				
				//计算图表最大值
				maxTotal = Math.max(maxTotal, bill.getTotalAmount());
			}
		}
		// The chart node cache is cleared, so the chart view gets the new nodes the next time its
		// row is bound.
		chartNodes.clear();
		
		// Leads the list to call getCount again, which rebuilds items from the new bills.
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Created on the first call, then cleared and refilled every time, so the count follows
		// the current bills and expansion flags.
		if(items == null) {
			items = new ArrayList<Object>();
		}
		items.clear();
		
		rebuildItems();
		
		// Two fixed rows come first. Example: two bills, one expanded with three groups and one
		// collapsed, give 2 + (1 + 3) + 1 = 7.
		return 2 + items.size();
	}

	/**
	 * 展开所有卡片账单的记录
	 */
	private void rebuildItems() {
		// A bill whose stage list is null adds no rows. A bill with an empty list adds no header,
		// and its group loop runs over nothing.
		if(bills != null) {
			for(BillStageInfo bill : bills) {
				List<BillGroup> groups = bill.getStageList();
				if(groups != null) {
					if(groups.size() > 0) {
						items.add(bill);
					}
					if(bill.isShowGroup()) {
						for(BillGroup group : groups) {
							items.add(group);
						}
					}
				}
			}
		}
	}
	
	@Override
	public int getViewTypeCount() {
		//返回Item的种类：0--第0项，1--第1项，2--数据项header，3--数据项item
		return 4;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Types 0 to 3 match getViewTypeCount; positions 0 and 1 are always the totals and chart
		// rows.
		if(position == 0) {
			return 0;
		} else if(position == 1) {
			return 1;
		} else if(position >= 2) {
			Object item = items.get(position - 2);
			if(item instanceof BillStageInfo) {
				return 2;
			} else if(item instanceof BillGroup) {
				return 3;
			}
		}
		// An item that is neither a bill nor a group gets BaseAdapter's default type, 0.
		return super.getItemViewType(position);
	}

	@Override
	public Object getItem(int position) {
		// Fixed rows return their own position as an Integer instead of a model object.
		if(position < 2) {
			return position;
		}
		return items.get(position - 2);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		int vt = getItemViewType(position);
		// Views are inflated only when none is recycled. Because each row type is registered, a
		// recycled view belongs to the same type, so the tag casts below match.
		if(v == null) {
			if(vt == 0) {
				TitleHolder title = new TitleHolder();
				v = inflater.inflate(R.layout.inc_stage_bill_in_out_title, null);
				title.countAmount = (TextView)v.findViewById(R.id.TextView_Stage_Count_Amount);
				title.curMonthPay = (TextView)v.findViewById(R.id.TextView_Stage_Cur_Month_Pay);
				title.nextMonthPay = (TextView)v.findViewById(R.id.TextView_Stage_Next_Month_Pay);
				v.setTag(title);
			} else if(vt == 1) {
				ChartHolder holder = new ChartHolder();
				v = inflater.inflate(R.layout.inc_line_bar_chart, null);
				holder.chartView = (BarChartView)v.findViewById(R.id.LineTrendChartView);
				
				v.setTag(holder);
			} else if(vt == 2) {
				HeaderHolder header = new HeaderHolder();
				v = inflater.inflate(R.layout.list_item_stage_bill_header, null);
				header.bottomLine = v.findViewById(R.id.View_Stage_List_Bottom);
				header.splitLine = v.findViewById(R.id.View_Stage_List_Bottom_Split);
				header.bankIcon = (ImageView)v.findViewById(R.id.ImageView_Stage_Bank_Icon);
				header.arrowIcon = (ImageView)v.findViewById(R.id.ImageView_Stage_Arrow);
				header.bankNameView = (TextView)v.findViewById(R.id.TextView_Stage_Bank_Name);
				header.cardNameView = (TextView)v.findViewById(R.id.TextView_Stage_Card_Name);
				header.cardNoView = (TextView)v.findViewById(R.id.TextView_Stage_Card_No);
				header.amountView = (TextView)v.findViewById(R.id.TextView_Stage_Amount);
				// One listener per header view, reused across binds; setBill retargets it to the
				// bill being bound.
				header.clickListener = new ExpandToggleListener();
				v.setTag(header);
			} else if(vt == 3) {
				GroupItemHolder holder = new GroupItemHolder();
				v = inflater.inflate(R.layout.list_item_stage_bill_group_item, null);
				holder.splitLine = v.findViewById(R.id.View_Stage_Splite_Line);
				holder.bottomLine = v.findViewById(R.id.View_Stage_Bottom);
				holder.titleView = (TextView)v.findViewById(R.id.TextView_Stage_Bill_Group_Title);
				holder.perAmountView = (TextView)v.findViewById(R.id.TextView_Stage_Bill_Group_Per_Amount);
				holder.descView = (TextView)v.findViewById(R.id.TextView_Stage_Bill_Group_Des);
				holder.dateView = (TextView)v.findViewById(R.id.TextView_Stage_Bill_Group_Date);
				v.setTag(holder);
			}
		}
		
		if(vt == 0) {
			TitleHolder holder = (TitleHolder)v.getTag();
			holder.countAmount.setText("￥" + amountFormat.format(totalAmount));
			holder.curMonthPay.setText("￥" + amountFormat.format(totalFirst));
			holder.nextMonthPay.setText("￥" + amountFormat.format(totalSecond));
		} else if(vt == 1) {
			ChartHolder holder = (ChartHolder)v.getTag();
			
			List<BarChartView.DataNode> dataList = new ArrayList<BarChartView.DataNode>();
			
			// The scale comes from the largest bill total, while the bars below hold per-key sums.
			holder.chartView.updateScale(maxTotal);
			
			System.currentTimeMillis();
			
			// Sums amounts per "stageNum/stageTotal" key over every item of every non-null group.
			// Example: items keyed "3/12" worth 100 and 50 give one entry of 150.
			Map<String, Double> map = new HashMap<String, Double>();
			if(bills != null && bills.size() > 0) {
				for(BillStageInfo bill : bills) {
					List<BillGroup> groups = bill.getStageList();
					if(groups != null && groups.size() > 0) {
						for(BillGroup group : groups) {
							if(group == null) {
								continue;
							}
							for(BillStageItem stageItem : group.getBills()) {
								String key = stageItem.getStageNum() + "/"
										+ stageItem.getStageTotal();
								try {
									// A key not yet in the map counts as 0.
									double old = (map.get(key) == null ? 0 : map.get(key));
									map.put(key, old + stageItem.getAmount());
								} catch(Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				}
			}
			
			//先排序
			Set<String> set = map.keySet();
			List<String> list = new ArrayList<String>(set);
			// Numeric key order makes bars run "2/12", "10/12" rather than string order.
			Collections.sort(list, new MonthKeyComparator(this));
			
			// Each node gets its 0-based position in the sorted order.
			int label = 0;
			if(map != null && map.size() > 0) {
				for(String key : list) {
					// The key is parsed with monthFormat and formatted back for one label, then
					// formatted with chineseMonthFormat for the other.
					long t = DateUtils.parseMillis(key, DateUtils.monthFormat);
					String lab = DateUtils.formatMillis(t, DateUtils.monthFormat);
					String anotherLab = DateUtils.formatMillis(t, DateUtils.chineseMonthFormat);
					BarChartView.DataNode node = holder.chartView.addNode(map.get(key), label, lab, anotherLab);
					dataList.add(node);
					label++;
				}
			}
			
			// Nodes are handed to the chart once per data set (or while it has none), so a recycled
			// chart shows the current data set and keeps its scroll position between binds.
			if (chartNodes.isEmpty() || holder.chartView.getNodeList().isEmpty()) {
			    holder.chartView.setData(dataList, false);
			    chartNodes.addAll(dataList);
			}
		} else if(vt == 2) {
			HeaderHolder holder = (HeaderHolder)v.getTag();
			Object header = items.get(position - 2);
			if(header instanceof BillStageInfo) {
				BillStageInfo bill = (BillStageInfo)header;
				// Starts a fresh logo load for this bill on every bind of the row.
				new BankLogoLoader(context, bill.getBankId(), holder.bankIcon).start();
				holder.amountView.setText("总计: ￥" + amountFormat.format(bill.getTotalAmount()));
				holder.bankNameView.setText(bill.getBankName());
				holder.cardNoView.setText(TextFormatUtils.summarizeCardList(bill.getCardNo()));
				
				holder.cardNameView.setText(bill.getNameOnBill());
				
				// Points the shared listener at this row's bill before it is set as the click
				// handler.
				holder.clickListener.setBill(bill);
				
				// An expanded bill shows the split line and the down arrow above its groups; a
				// collapsed one shows the bottom line instead.
				if(bill.isShowGroup()) {
					holder.bottomLine.setVisibility(View.GONE);
					holder.splitLine.setVisibility(View.VISIBLE);
					holder.arrowIcon.setImageResource(R.drawable.arrow_gray_down);
				} else {
					holder.bottomLine.setVisibility(View.VISIBLE);
					holder.splitLine.setVisibility(View.GONE);
					holder.arrowIcon.setImageResource(R.drawable.arrow_gray);
				}
				
				v.setOnClickListener(holder.clickListener);
			}
		} else if(vt == 3) {
			GroupItemHolder holder = (GroupItemHolder)v.getTag();
			Object group = items.get(position - 2);
			if(group instanceof BillGroup) {
				BillGroup billGroup = (BillGroup)group;
				holder.titleView.setText("" + billGroup.getGroupName());
				
				SpannableStringBuilder text = SpannableTextUtil.buildThreePartText("还剩", "" + billGroup.getBillCount(), "期", 0xFFFF5E3A);
				
				holder.descView.setText(text);
				holder.perAmountView.setText("￥" + amountFormat.format(billGroup.getFirstAmount()) + "/每期");
				
				// Example: start {9, 15} and end {5, 18} produce "9/15-5/18". If either array is
				// null, the date text is empty.
				int[] start = billGroup.getFirstBillDate();
				int[] end = billGroup.getLastBillDate();
				StringBuilder builder = new StringBuilder();
				if(start != null && end != null) {
					builder.append(start[0] + "/")
					.append("" + start[1])
					.append("-");
					
					builder.append(end[0] + "/")
					.append("" + end[1]);
				}
				holder.dateView.setText("" + builder.toString());
				
				// Looks one row ahead: if another group row follows, the split line shows;
				// otherwise the bottom line closes the block. Calling getCount here rebuilds items
				// from the same bills, leaving the positions unchanged.
				int nextPosition = position + 1;
				if(nextPosition < this.getCount()) {
					if(this.getItemViewType(nextPosition) == 3) {
						holder.splitLine.setVisibility(View.VISIBLE);
						holder.bottomLine.setVisibility(View.GONE);
					} else {
						holder.splitLine.setVisibility(View.GONE);
						holder.bottomLine.setVisibility(View.VISIBLE);
					}
				} else {
					holder.splitLine.setVisibility(View.GONE);
					holder.bottomLine.setVisibility(View.VISIBLE);
				}
			}
			
		}
		return v;
	}
	
	class TitleHolder {
		TextView countAmount;
		TextView curMonthPay;
		TextView nextMonthPay;
	}
	
	class ChartHolder {
		BarChartView chartView;
	}
	
	class GroupItemHolder {
		public View bottomLine;
		public View splitLine;
		public TextView titleView;
		public TextView descView;			// 还剩12期
		public TextView perAmountView;		// ￥1345.23/每期
		public TextView dateView;			// 09/15-05/18
	}
	
	class HeaderHolder {
		View bottomLine;
		public View splitLine;
		ImageView bankIcon;
		ImageView arrowIcon;
		TextView bankNameView;
		TextView cardNoView;
		TextView cardNameView;
		TextView amountView;
		
		ExpandToggleListener clickListener;
	}

	/**
	 * Flips the bound bill's showGroup flag and notifies the change, so getCount adds or removes
	 * that bill's group rows and the header redraws its arrow.
	 */
	class ExpandToggleListener implements View.OnClickListener {

		BillStageInfo bill = null;
		
		public ExpandToggleListener() {
		}
		
		public void setBill(BillStageInfo bill) {
			this.bill = bill;
		}
		
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			// Clicks before any setBill do nothing.
			if(bill != null) {
				bill.setShowGroup(!bill.isShowGroup());
				notifyDataSetChanged();
			}
		}
	}
}
