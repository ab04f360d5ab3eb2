/*
 * Offers email suggestions on an EditTextWithClear, but only while the caller has set showPop;
 * with showPop false, every edit closes the popup. Each edit that leaves non-empty text rebuilds
 * the list. Text without "@", or ending in "@", pairs the local part with all ten domains.
 * Otherwise the text after the last "@" filters the domains on a worker thread. updateForInput
 * shows the popup itself, and publishResults later hides it when nothing matches. Focus loss,
 * detaching and setContent close the popup.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.popmenu.ZdListPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailFollowEditText extends EditTextWithClear {

	/**
	 * Ten domains in display order; the unfiltered list and the filter both read this array.
	 */
	private static final String[] emailDomains = new String[] { "qq.com",
			"163.com", "126.com", "139.com", "sina.com", "hotmail.com",
			"gmail.com", "vip.qq.com", "sohu.com", "foxmail.com"};

	ZdListPopupWindow popup;

	public EmailFollowEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public EmailFollowEditText(Context context, AttributeSet attrs) {

		super(context, attrs);

		initView(context);

	}

	public EmailFollowEditText(Context context) {
		super(context);
		initView(context);
	}

	private EmailFollowSuggestionAdapter adapter;

	private void initView(Context context) {
		addTextChangedListener(new FollowTextWatcher());

		popup = new ZdListPopupWindow(context);

		popup.setAnchorView(EmailFollowEditText.this);
		adapter = new EmailFollowSuggestionAdapter(context);
		popup.setAdapter(adapter);
		popup.setOnItemClickListener(itemClickListener);
		popup.setModal(false);
		popup.setInputMethodMode(1);

		setFocusable(true);
	}

	/**
	 * Read only in publishResults, where true keeps a filtered result from opening the popup; the
	 * watcher clears it on deletions and on every change while showPop is set.
	 */
	boolean suppressNextPop = false;
	/**
	 * Set by the caller; while false the watcher never updates the adapter and closes any open
	 * popup.
	 */
	boolean showPop = false;

	public void setShowPop(boolean showPop) {
		this.showPop = showPop;
	}

	public boolean isShowPop() {
		return showPop;
	}

	/**
	 * Field initializers run before the constructor body, so initView can already pass this
	 * listener to the popup.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new EmailFollowItemListener(
			this);

	private class FollowTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			if (isShowPop()) {

				String content = getText().toString();

				suppressNextPop = false;
				// Empty text, e.g. after setContent(""), closes the list instead of calling
				// updateForInput.
				if (!TextUtils.isEmpty(content))
					adapter.updateForInput(content);
				else if (popup.isShowing())
					popup.dismiss();

			} else if (popup.isShowing())
				popup.dismiss();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// after is the length of the inserted text, so 0 marks a pure deletion.
			if (after == 0) {
				suppressNextPop = false;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		if (!focused) {
			if (popup.isShowing()) {
				popup.dismiss();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (popup.isShowing()) {
			popup.dismiss();
		}
	}

	public void setContent(String content) {

		// The popup closes first, but the setText below still runs the watcher, which reopens it
		// when showPop is true and the content is non-empty.
		if (popup.isShowing())
			popup.dismiss();
		setText(content);
	}

	class EmailFollowSuggestionAdapter extends BaseAdapter {
		private String prefix;
		private String[] suggestions;

		private EmailFollowSuggestionFilter filter;
		private LayoutInflater inflater;

		public EmailFollowSuggestionAdapter(Context context) {
			super();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			filter = new EmailFollowSuggestionFilter();

		}

		public void updateForInput(String input) {

			suggestions = emailDomains;
			prefix = input;
			if (input.contains("@")) {

				// The prefix stops at the first "@" while the suffix starts after the last one, so
				// "a@b@gm" gives prefix "a" and suffix "gm".
				prefix = input.substring(0, input.indexOf("@"));
				int atPos = input.lastIndexOf("@");
				String suffix = input.substring(atPos + 1);

				if (!TextUtils.isEmpty(suffix)) {
					filter.filter(suffix);
				} else {
					notifyDataSetChanged();
				}
			} else {
				notifyDataSetChanged();
			}

			// When a filter was just queued, the popup can show the full list under the new prefix
			// until publishResults narrows or closes it.
			if (!popup.isShowing()) {
				popup.show();
			}

		}

		@Override
		public int getCount() {
			return (suggestions == null) ? 0 : suggestions.length;
		}

		@Override
		public Object getItem(int position) {
			return prefix + "@" + suggestions[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = this.inflater;

			// A row passed back by the list is reused; only a missing row is inflated.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_auto_complete, null);
			}

			((TextView) convertView
					.findViewById(R.id.TextView_Pop_Menu_Content))
					.setText((String) getItem(position));

			return convertView;
		}

		class EmailFollowSuggestionFilter extends Filter {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// The quoted suffix matches literally anywhere in a domain, so "mail" keeps
				// "hotmail.com", "gmail.com" and "foxmail.com", and "sina" keeps only "sina.com".
				Pattern pattern = Pattern.compile(".*"
						+ Pattern.quote(constraint.toString()) + ".*");
				List<String> list = new ArrayList<String>();
				for (String item : emailDomains) {
					Matcher match = pattern.matcher(item);
					if (match != null && match.matches()) {
						list.add(item);
					}
				}

				// The list is copied into a String[] because publishResults casts values to that
				// type.
				Object[] objArr = list.toArray();
				String[] result = new String[objArr.length];
				System.arraycopy(objArr, 0, result, 0, objArr.length);

				FilterResults ret = new FilterResults();
				ret.values = result;
				ret.count = result.length;
				return ret;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Runs on the UI thread and swaps in the filtered domains. With matches it shows
				// the popup unless suppressNextPop is set; with none it closes the popup. An
				// exception from show or dismiss is printed and swallowed.
				suggestions = (String[]) results.values;
				notifyDataSetChanged();
				try {
					if (results.count > 0) {
						if (!suppressNextPop && !popup.isShowing()) {
							popup.show();
						}
					} else {

						if (popup.isShowing()) {
							popup.dismiss();
						}

					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}
}
