/*
 * Lets the user edit share text before sending it. Arguments come from the intent, or from saved
 * state when the intent carries no message. A text watcher keeps the current text and a weighted
 * length, and shows either the remaining count or the overflow. Send returns the edited text and
 * the other arguments as the result, but only when the length fits within the limit.
 */
package com.torrizo.app.activities.advertise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.util.CommonMethod;

/**
 * 编辑要分享到微博的内容。
 */
public class WeiboEditActivity extends WrappedActivity implements TextWatcher, View.OnClickListener {
    
    /**
     * Holds the editor's latest content from onTextChanged. The send button and the counter both
     * read it.
     */
    private CharSequence text;
    private Bitmap bitmap;
    private String message, image, title, linkUrl;
    /**
     * The length limit, read from the "count" extra. It defaults to 0 when the extra is missing.
     */
    private int maxCount;
    /**
     * The weighted length from countChars, recomputed after every edit.
     */
    private int usedCount;

    private RelativeLayout titleLayout;
    private Button cancelButton;
    private Button sendButton;
    private EditText contentEdit;
    private ImageView imageView;
    private TextView countText;
    private TextView titleText;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertise_share_message_edit);
        
        readArguments(savedInstanceState, getIntent());
        findViews();
        // Views must be found before setupViews uses them, and arguments must be read first so
        // that setupViews has message, title and maxCount.
        setupViews();
    }

    private void findViews() {
        cancelButton = (Button) findViewById(R.id.Button_Edit_Cancel);
        sendButton = (Button) findViewById(R.id.Button_Edit_Send);
        contentEdit = (EditText) findViewById(R.id.EditText_Weibo_Content);
        imageView = (ImageView) findViewById(R.id.ImageView_Bitmap);
        countText = (TextView) findViewById(R.id.TextView_Count);
        titleLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_Message_Title);
        titleText = (TextView) findViewById(R.id.TextView_Message_Title);
    }
    
    private void setupViews() {
        // The title bar is forced visible only for limits below 100. Otherwise it keeps the
        // visibility set by the layout.
        if (maxCount < 100) {
            titleLayout.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The watcher is added before setText, so the first message goes through onTextChanged and
        // afterTextChanged. That fills text and usedCount before any click.
        contentEdit.addTextChangedListener(this);
        contentEdit.setText(message);
        // A recycled bitmap cannot be drawn, so it is skipped and the image view is left
        // unchanged.
        if (bitmap != null && !bitmap.isRecycled()) {
            imageView.setImageBitmap(bitmap);
        }
        titleText.setText(title);
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.Button_Edit_Cancel) {
            finish();
        }
        
        if (view.getId() == R.id.Button_Edit_Send) {
            // Over the limit, the toast is shown and the screen stays open, so the user can
            // shorten the text.
            if (usedCount > maxCount) {
                CommonMethod.showToastRes(getApplicationContext(), R.string.share_to_weibo_spill);
            } else {
                Intent intent = new Intent();
                // Returns the edited text, not the original message. image, title and linkurl pass
                // through unchanged.
                intent.putExtra("message", text.toString());
                intent.putExtra("image", image); 
                intent.putExtra("title", title);
                intent.putExtra("linkurl", linkUrl);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values as first received, including the limit under "count", so readArguments
        // can restore them.
        outState.putString("message", message);
        outState.putString("image", image);
        outState.putString("title", title);
        outState.putString("linkurl", linkUrl);
        outState.putParcelable("bitmap", bitmap);
        outState.putInt("count", maxCount);
    }
    
    private void readArguments(Bundle savedInstanceState, Intent intent) {
        message = intent.getStringExtra("message");
        image = intent.getStringExtra("image");
        title = intent.getStringExtra("title");
        linkUrl = intent.getStringExtra("linkurl");
        bitmap = (Bitmap) intent.getParcelableExtra("bitmap");
        maxCount = intent.getIntExtra("count", 0);
        
        // Intent values win. For example, if the intent has no "message" and there is saved state,
        // all six fields are reloaded from the bundle, replacing what was read from the intent.
        if (message == null && savedInstanceState != null) {
            message = savedInstanceState.getString("message");
            image = savedInstanceState.getString("image");
            bitmap = (Bitmap) savedInstanceState.getParcelable("bitmap");
            title = savedInstanceState.getString("title");
            linkUrl = savedInstanceState.getString("linkurl");
            maxCount = savedInstanceState.getInt("count", 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the latest sequence is kept. afterTextChanged, which follows, reads it from this
        // field.
        text = s;
    }

    /**
     * 1.计算字数 2.生成提示信息
     */
    @Override
    public void afterTextChanged(Editable s) {
        int length = countChars(text);
        usedCount = length;

        String string = null;
        SpannableStringBuilder style = null;
        // The remaining count is the limit minus the used length. For example, a limit of 140 with
        // 20 used shows 120.
        string = String.format(getString(R.string.share_to_weibo_countt), maxCount - usedCount);
        style = new SpannableStringBuilder(string);
        // Colors from index 4 up to but not including the last character. The formatted string
        // must be at least 5 characters long, or setSpan fails.
        style.setSpan(new ForegroundColorSpan(Color.GREEN), 4, string.length() - 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        countText.setText(style);

        // Over the limit, the overflow message replaces the count. For example, 150 used against
        // 140 shows 10, colored from index 2 up to two characters before the end.
        if (usedCount > maxCount) {
            string = String.format(getString(R.string.share_to_weibo_text_spill), usedCount - maxCount);
            style = new SpannableStringBuilder(string);
            style.setSpan(new ForegroundColorSpan(Color.RED), 2, string.length() - 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            countText.setText(style);
        }
    }
    
    /**
     * Weighted length: characters 1 to 126 count as half, and every other character, including 0
     * and 127, counts as one. The total is then rounded half up. For example, "ab中" gives 0.5 +
     * 0.5 + 1 = 2, and "abc" gives 1.5, which rounds to 2.
     */
    private int countChars(CharSequence source) {
        float count = 0;
        for (int i = 0; i < source.length(); i++) {
            char letter = source.charAt(i);
            if (letter > 0 && letter < 127) {
                count += 0.5;
            } else {
                count += 1;
            }
        }
        return Math.round(count);
    }
}
