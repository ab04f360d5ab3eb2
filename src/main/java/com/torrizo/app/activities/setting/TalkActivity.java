/*
 * Web screen that opens the forum page for the signed-in user, filling a URL template with the
 * user id and the encoded token; the title bar id and title come from the overrides below.
 */
package com.torrizo.app.activities.setting;

import android.os.Bundle;
import android.util.Log;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseWebActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.CookieUtil;

public class TalkActivity extends BaseWebActivity {

	private String forumUrlTemplate = "https://bbs.forum.example/forum.php?mod=forumdisplay&fid=50&mobile=2&user_id=%1$s&big_app_id=1&plat=android&token=%2$s";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getStartUrl() {
		// The returned user is dereferenced right away, so a signed-in user is required here.
		UserInfo info = getCurrentUser();
		String url = forumUrlTemplate;
		// String.replace swaps the literal placeholder text, so "%1$s" is replaced by the id as
		// is, not through formatting.
		url = url.replace("%1$s", info.getUserId());
		url = url.replace("%2$s", CookieUtil.encode(info.getToken()));
		// the token is kept out of the log
		Log.d("forum", forumUrlTemplate.replace("%1$s", info.getUserId()) + "");
		return url;
	}

	@Override
	protected int getTitleBarId() {
		return 1;
	}

	@Override
	protected int getTitleResId() {
		return R.string.title_talk_to_pm;
	}
}
