package com.torrizo.app.fortune.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "I have read and agree to" line with the protocols of the wealth account, each one a link to its
 * page. The page hosting it picks the protocols with setTextRange.
 */
public class AgreeProtocalFragment extends Fragment {
    @Bind(R.id.protocal_text)
    TextView protocalText;

    private final List<ProtocolItem> items = new ArrayList<ProtocolItem>();
    private int rangeStart = 0;
    private int rangeEnd = -1;

    public AgreeProtocalFragment() {
        items.add(new ProtocolItem("《人品宝服务协议》", "https://m.fund-service.example/protocol/service.html"));
        items.add(new ProtocolItem("《资金存管协议》", "https://m.fund-service.example/protocol/deposit.html"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_agree_protocal_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        protocalText.setMovementMethod(LinkMovementMethod.getInstance());
        showProtocols();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Shows the protocols from start (inclusive) to end (exclusive).
     */
    public void setTextRange(int start, int end) {
        rangeStart = Math.max(0, start);
        rangeEnd = Math.min(items.size(), end);
        showProtocols();
    }

    private void showProtocols() {
        if (null == protocalText) {
            return;
        }
        int end = rangeEnd < 0 ? items.size() : rangeEnd;
        SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.fortune_agree_protocol));
        for (int i = rangeStart; i < end; i++) {
            ProtocolItem item = items.get(i);
            int from = text.length();
            text.append(item.title);
            text.setSpan(new ProtocolClickableSpan(this, item), from, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        protocalText.setText(text);
    }

    static class ProtocolItem {
        String title;
        String url;

        ProtocolItem(String title, String url) {
            this.title = title;
            this.url = url;
        }
    }
}
