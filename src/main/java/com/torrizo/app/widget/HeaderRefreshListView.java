/*
 * Adds a pull-down refresh header to a ListView. The header is measured once and hidden by a top
 * padding of minus its height. onScroll records whether the list is at its top, and only then does
 * onTouchEvent move state between DONE, PULL_To_REFRESH, RELEASE_To_REFRESH and REFRESHING,
 * shifting the padding with the drag while updateHeaderView redraws the header. Releasing past the
 * threshold calls the RefreshListener, and the owner must then call onRefreshComplete to hide the
 * header and stamp the update time.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeaderRefreshListView extends ListView implements AbsListView.OnScrollListener {

	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;

	// 紧缩因子 = ACTUAL_PULL_DISTANCE（是滑动的实际距离） / PULL_DISTANCE
	private final static int COMPACTION_FACTOR = 3;
	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView lastUpdatedText;
	private TextView tipsText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	// 滑动到顶部
	public boolean atTop;
	// header的高度
	private int headerHeight;
	// 初始划线点
	private int startY;

	// true:触屏
	private boolean touching;
	// 是否从松开刷新状态退回
	private boolean flipped;
	// 状态
	private int state;

	private static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private RefreshListener onRefreshListener;

	/**
	 * When false, onTouchEvent skips all pull handling and the list scrolls as a plain ListView.
	 */
	private boolean refreshableOnHand = true;

	public HeaderRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public HeaderRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 为了消除ListView滚动时候的黑色背景
		setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
		inflater = LayoutInflater.from(context);

		// Inflated without a parent, so it has no layout params yet and measureView falls back to
		// MATCH_PARENT width and WRAP_CONTENT height.
		headerView = (LinearLayout) inflater.inflate(
				R.layout.list_view_refresh_header, null);

		tipsText = (TextView) headerView.findViewById(R.id.lvHeaderTipsTv);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.lvHeaderLastUpdatedTv);

		arrowImage = (ImageView) headerView.findViewById(R.id.lvHeaderArrowIv);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.lvHeaderProgressBar);

		// Measuring before attachment is what makes getMeasuredHeight usable on the next line;
		// headerHeight then sets both the hidden padding and the pull threshold.
		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();
		// 初始headerView正常显示时的top_padding=负header的高度，这样在正常显示的时候就显示不出来了
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		state = DONE;
		atTop = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// 监听当前listview上是否滑动到顶部
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The header counts as position 0, so atTop is true whenever the header row is the first
		// one visible, even while it is hidden.
		if (firstVisibleItem == 0) {
			atTop = true;
		} else {
			atTop = false;
		}
	}

	public void setRefreshableOnHand(boolean refreshable) {
		refreshableOnHand = refreshable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 可以下拉
		if (atTop && refreshableOnHand) {
			switch (event.getAction()) {
			// 按下
			case MotionEvent.ACTION_DOWN:
				if (touching == false) {
					touching = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// Releasing a short pull just hides the header again, while releasing past the
				// threshold starts a refresh and calls the listener; a release during a refresh
				// changes no state.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_To_REFRESH) {
						state = DONE;
						updateHeaderView();
					}
					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						updateHeaderView();
						notifyRefresh();
					}
				}
				touching = false;
				flipped = false;
				break;

			// 移动
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				// If the DOWN arrived before the list reached the top, the first MOVE seen here
				// becomes the origin instead.
				if (touching == false) {
					touching = true;
					startY = y;
				}

				// The state checks below are separate ifs, not else-ifs, so a change made by one
				// block is handled by the next in the same event; for example DONE turns into
				// PULL_To_REFRESH and gets its padding on one move.
				if (state != REFRESHING && touching && state != LOADING) {

					if (state == RELEASE_To_REFRESH) {
						setSelection(0);
						// 向上滚动
						if (((y - startY) / COMPACTION_FACTOR < headerHeight)
								&& (y - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderView();
						}
						// 推回到顶部
						else if (y - startY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}

					if (state == PULL_To_REFRESH) {
						setSelection(0);
						// 如果下啦的距离大于了原始headerView的显示距离,则刷新
						if ((y - startY) / COMPACTION_FACTOR >= headerHeight) {
							state = RELEASE_To_REFRESH;
							flipped = true;
							updateHeaderView();
						} else if (y - startY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}

					if (state == DONE) {
						if (y - startY > 0) {
							state = PULL_To_REFRESH;
							updateHeaderView();
						}
					}

					if (state == PULL_To_REFRESH) {
						// Padding follows a third of the drag: with a 60 px header and 90 px of
						// travel the top padding is -60 + 30 = -30, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight + (y - startY)
								/ COMPACTION_FACTOR, 0, 0);
					}

					if (state == RELEASE_To_REFRESH) {
						headerView.setPadding(0, (y - startY) / COMPACTION_FACTOR - headerHeight,
								0, 0);
					}
				}
				break;
			}
		}
		// Pull handling never consumes the event, so the ListView still scrolls and handles clicks
		// as usual.
		return super.onTouchEvent(event);
	}

	private void updateHeaderView() {
		switch (state) {
		// 松开刷新
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);

			tipsText.setText("松开刷新");
			break;
			// 下拉刷新
		case PULL_To_REFRESH:
			progressBar.setVisibility(GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 从松开刷新翻上来的,不是从刚开始翻上来的
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			break;
			// 正在刷新
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
			// 刷新完成
		case DONE:
			// 隐藏这个header.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);
			break;
		}
	}

	// 隐藏刷新view
	public void hideHeader() {
		// Only moves the header out of view; state and texts stay as they are, unlike
		// onRefreshComplete.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
	}

	// 测量headerview,使得其大小合适
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED with size 0, so the header's width spec comes from its
		// own layout width alone.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// Only a positive layout height is exact; MATCH_PARENT and WRAP_CONTENT are negative
		// constants and fall to UNSPECIFIED, letting the header take its natural height.
		if (lpHeight > 0) {
			// 布局文件指定了具体的高度
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			// match_parent 或者 wrap_content
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setonRefreshListener(RefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
		// Also marks the list as at its top, so a pull can start before any scroll callback has
		// run.
		atTop = true;
	}

	// 刷新完成，重置刷新状态
	public void onRefreshComplete() {
		// The owner must call this after each refresh; until then state stays REFRESHING and pulls
		// are ignored.
		state = DONE;
		lastUpdatedText.setText("最近更新:" + df.format(new Date()));
		updateHeaderView();
	}

	// 通知刷新
	private void notifyRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		lastUpdatedText.setText("最近更新:" + df.format(new Date()));
		super.setAdapter(adapter);
	}

	public interface RefreshListener {
		void onRefresh();
	}

}
