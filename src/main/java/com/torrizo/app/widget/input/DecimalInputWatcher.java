/*
 * Keeps an EditText to a decimal amount: disallowed characters are dropped, only one decimal point
 * survives, and input that lifts the value above maxValue is undone, with toasts at least three
 * seconds apart. onTextChanged records the cursor after each change, and afterTextChanged uses it
 * to pick which point or digit to drop. The EditText must therefore be given, by constructor or
 * setEditText, before any text changes.
 */
package com.torrizo.app.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.torrizo.app.util.CommonMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputWatcher implements TextWatcher{

    // 限制数据格式
    private static String INVALID_CHARS_REGEX = "([^0-9|\\.])";
    
    private String prefix = "";
    private EditText editText;
    private Context context;
    private double maxValue = 10000000.00;

    /**
     * Matches one character outside the bracketed class; digits and '.' fall inside it.
     */
    private Pattern p = Pattern.compile(INVALID_CHARS_REGEX);
    
    private int inputIndex = 0;

    private long lastToastTime=0;

    private boolean changing = false;

    public DecimalInputWatcher(Context context) {
        super();
        this.context = context;
    }

    public DecimalInputWatcher(Context context,EditText editText) {
        super();
        this.context = context;
        this.editText = editText;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * 设置输入框
     * @param editText
     */
    public void setEditText(EditText editText){
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        System.out.println("s: " + s);
        inputIndex = editText.getSelectionEnd();
        System.out.println("s: " + s + "   inputIndex: " + inputIndex);
    }

    /**
     * 删除无效字符，只保留一个小数点，并限制最大金额
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            // 第一个字符必须是数字及'.'
            if(s.length() == 1 && !s.toString().contains(prefix)){
                // 是否符合字符要求
                boolean isError = false;
                String subValue = s.toString();
                Matcher m = p.matcher(subValue);
                if(m.find()){// 有无效字符，对该字符进行删除
                    isError = true;
                }

                if(isError){
					s.delete(0, 1);
                    showThrottledToast("请输入数字或者小数", 3000);
                    return;
                }else{
                    s.insert(0, prefix);
                }
            } else if(s.length() == prefix.length()){
                s.delete(0, prefix.length());
            }

            if (s.length() > prefix.length()) {
                String value = s.subSequence(prefix.length(), s.length()).toString();
                Matcher m = p.matcher(value);
                if(m.find()){// 有无效字符，对该字符进行删除
                    // Only the first disallowed character goes in each pass, its index shifted by
                    // the prefix length to address the whole text.
                    s.replace(m.start()+prefix.length(), m.end()+prefix.length(), "");
                    showThrottledToast("请输入数字或者小数", 3000);
                }

                // 删除重复"."，保留刚输入的那个
                if(inputIndex>0){
                    // Of two points, the one not just typed is deleted: typing '.' at the end of
                    // '1.5' gives '1.5.' with the cursor at 4, so the last point at 3 is the new
                    // one and the first goes, leaving '15.'.
                    String value1 = s.subSequence(0, s.length()).toString();
                    int index1 = value1.indexOf('.');
                    int index2 = value1.lastIndexOf('.');
                    if(index1>0 && index2>0 && index1!=index2){
                        if(index1 == (inputIndex-1)){
                            s.delete(index2, index2+1);
                        } else if(index2 == (inputIndex-1)){
                            s.delete(index1, index1+1);
                        }
                    }
                }

                String money = s.subSequence(0,s.length()).toString();
                // The limit check reads the whole text stripped of disallowed characters, with
                // empty counting as zero; text that will not parse, such as '.', lands in the
                // catch.
                money = money.replaceAll(INVALID_CHARS_REGEX, "");

                money = TextUtils.isEmpty(money)?"0.0":money;

                if(Double.parseDouble(money)-maxValue>0){
                    // Uses the largest unit in which maxValue is at least one.
                    double yi = maxValue/100000000;
                    if(yi>=1){
                        showThrottledToast("金额必须小于"+(int)yi+"亿", 3000);
                    }else{
                        double qian = maxValue/10000000;
                        if(qian>=1){
                            showThrottledToast("金额必须小于"+(int)qian+"千万", 3000);
                        }else{
                            showThrottledToast("金额必须小于"+(int)(maxValue/10000)+"万", 3000);
                        }
                    }
					// Drops the character before the cursor, normally the one just typed; this
					// edit re-enters afterTextChanged with the shorter text.
					s.delete(inputIndex-1, inputIndex);
                }
            }
        } catch (Exception e) {
            showThrottledToast("请输入数字或者小数", 3000);
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the toast only if more than the interval has passed since the previous call, shown or
     * not. After a toast at 0 ms with a 3000 ms interval, calls at 2000 and 4000 ms are both
     * suppressed, because each call moves lastToastTime.
     */
    public void showThrottledToast(String message, long minimumThrottleInterval) {
        long currentTime = System.currentTimeMillis();
        final long timeSinceLastToast = currentTime - lastToastTime;

        if (timeSinceLastToast > minimumThrottleInterval) {
        	CommonMethod.showToast(context, message);
        }

        lastToastTime = currentTime;
    }

}
