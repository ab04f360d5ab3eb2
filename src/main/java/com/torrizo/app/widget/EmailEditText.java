/*
 * Adds email-domain autocompletion to a text field. After each edit a text watcher decides whether
 * to refresh the suggestions. The adapter splits the text at its last "@" into a local part and a
 * partial domain, filters the fixed domain list by that partial domain, and drives a non-modal
 * popup anchored to the field. The shared flag showSuggestions is cleared by deletions, by text
 * that already ends in a known domain, and by setContent; while it is false the current change
 * refreshes nothing and the flag is reset. The popup closes when the field loses focus, is
 * detached, or its text no longer contains "@".
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.popmenu.ZdListPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailEditText extends EditText {

	/**
	 * Candidate domains in display order; the trailing-"@" case shows this array as is, and the
	 * filter keeps its order.
	 */
	private static final String[] emailDomains = new String[] { "qq.com",
			"163.com", "126.com", "139.com", "hotmail.com", "gmail.com",
			"sina.com", "sohu.com", "me.com", "icloud.com", "yahoo.com.cn",
			"yahoo.cn", "vip.qq.com", "21cn.com", "live.cn", "msn.com",
			"tom.com", "foxmail.com", "189.cn", "wo.com.cn", "aliyun.com",
			"sina.cn", "yeah.net", "live.com", "vip.sina.com", "outlook.com" };

	ZdListPopupWindow popup;
	/**
	 * One-shot switch: when false, the next afterTextChanged skips updateSuggestions and sets it
	 * back to true.
	 */
	boolean showSuggestions = true;

	public EmailEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public EmailEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private EmailSuggestionAdapter adapter;

	private void initView(Context context) {
		addTextChangedListener(new EmailTextWatcher());

		popup = new ZdListPopupWindow(context);

		popup.setAnchorView(EmailEditText.this);
		adapter = new EmailSuggestionAdapter(context);
		popup.setAdapter(adapter);
		popup.setOnItemClickListener(itemClickListener);
		popup.setModal(false);

		setFocusable(true);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initView hands it to the popup.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new EmailSuggestItemListener(
			this);

	private class EmailTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
			checkCompletedDomain(s);

			if (showSuggestions) {
				updateSuggestions();
			} else {
				showSuggestions = true;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// deletions do not bring up suggestions
			if (after == 0) {
				showSuggestions = false;
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	private void checkCompletedDomain(Editable s) {

		String inputText = s.toString();

		// Without "@" no domain is being typed, so plain text such as "qq.com" leaves suggestions
		// on.
		if (!inputText.contains("@")) {
			return;
		}

		for (String domain : emailDomains) {
			if (inputText.endsWith(domain)) {
				showSuggestions = false;
				return;
			}
		}

	}

	private void updateSuggestions() {
		Log.d("EmailEditText", "doAfterTextChanged");
		String content = getText().toString();
		// Empty text or text without "@" closes the list; otherwise the adapter decides what to
		// show.
		if (content == null || content.length() <= 0 || content.indexOf("@") == -1) {
			if (popup.isShowing()) {
				popup.dismiss();
			}
		} else {
			adapter.updateForInput(content);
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
		// Closes the popup so it is not left showing for a view that has left its window.
		if (popup.isShowing()) {
			popup.dismiss();
		}
	}

	public void setContent(String content) {

		// Cleared before setText so the watcher skips the refresh this programmatic change
		// triggers; the watcher then sets the flag back to true.
		showSuggestions = false;
		if (popup.isShowing()) {
			popup.dismiss();
		}
		setText(content);

	}

	class EmailSuggestionAdapter extends BaseAdapter {
		private String[] suggestions;
		private String prefix;

		private LayoutInflater inflater;
		private EmailSuggestionFilter filter;

		public EmailSuggestionAdapter(Context context) {
			super();
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			filter = new EmailSuggestionFilter();
		}

		/**
		 * A trailing "@" shows every domain at once without filtering: "ann@" gives prefix "ann"
		 * and all 26 entries. Otherwise the text after the last "@" is filtered asynchronously,
		 * and publishResults updates the popup.
		 */
		public void updateForInput(String input) {
			if (input.endsWith("@")) {
				prefix = input.substring(0, input.length() - 1);
				suggestions = emailDomains;
				notifyDataSetChanged();

				if (!popup.isShowing()) {
					popup.show();
				}

			} else {
				int atPos = input.lastIndexOf("@");
				// The prefix keeps everything before the last "@", so "a@b@qq" yields prefix "a@b"
				// and suffix "qq".
				prefix = input.substring(0, atPos);
				String suffix = input.substring(atPos + 1);

				if (suffix != null && suffix.length() > 0) {
					filter.filter(suffix);
				} else {
					if (popup.isShowing()) {
						popup.dismiss();
					}
				}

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

		class EmailSuggestionFilter extends Filter {

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Runs on the Filter's worker thread. Quoting makes the suffix match literally
				// anywhere in a domain, so "qq" keeps "qq.com" and "vip.qq.com", and "163" keeps
				// only "163.com".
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
				// Runs on the UI thread. It swaps in the filtered domains, then shows the popup if
				// any match or closes it if none do. An exception from show or dismiss is printed
				// and swallowed, and the new list stays in place.
				suggestions = (String[]) results.values;
				notifyDataSetChanged();
				try {
					if (results.count > 0) {
						if (!popup.isShowing()) {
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
