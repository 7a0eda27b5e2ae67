/*
 * Text field with a live character counter shown beside it. init inflates the layout and styles
 * the field and counter from attributes read by index. The fluent setters only store settings;
 * apply(), called last, writes the counter, places the cursor, adds a length filter and attaches
 * the watcher. From then on, each edit is trimmed to maxCount, passed to the input listener and
 * re-counted. The counter shows characters left in Singular mode and used/max in Percentage mode.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravivik.mai.R;
import com.bravivik.mai.listener.OnInputListener;

public class AnFQNumEditText extends RelativeLayout {

    private FrameLayout frameContainer;

    private EditText etContent;

    private TextView numText;

    /**
     * Compared with equals against the constants below. Any other value matches no branch, so
     * apply and updateCount leave the counter text untouched.
     */
    private String countType = TYPE_SINGULAR;
    private String cursorPosition = POSITION_START;

    private Context mContext;

    public static final String TYPE_SINGULAR = "Singular";
    public static final String TYPE_PERCENTAGE= "Percentage";
    public static final String POSITION_START = "Start";
    public static final String POSITION_END = "End";

    /**
     * init replaces this with the attribute value, whose default is 50, so 100 is never the
     * effective maximum.
     */
    private int maxCount = 100;
    private OnInputListener textChangeListener;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(mContext, R.layout.anfq_num_edittext, this);
        frameContainer = findViewById(R.id.frame_container);
        etContent = findViewById(R.id.etContent);
        numText = findViewById(R.id.tvNum);

        // Indices follow the attribute order in R.styleable.AnFQNumEditText: 0 background, 1 text
        // color, 2 text size, 3 counter color, 4 counter right padding, 5 counter text size, 6
        // hint color, 7 hint, 8 max count.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AnFQNumEditText);
        //edittext
        int backgroundColor = typedArray.getColor(0, getResources().getColor(R.color.white));
        frameContainer.setBackgroundColor(backgroundColor);
        numText.setBackgroundColor(backgroundColor);

        etContent.setHint(typedArray.getString(7));
        etContent.setHintTextColor(typedArray.getColor(6, getResources().getColor(R.color.anfq_deep_gray_text_color)));
        etContent.setTextColor(typedArray.getColor(1, getResources().getColor(R.color.anfq_gray_text_color)));
        etContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(2, getResources().getDimension(R.dimen._14dp)));
        // Padding values are raw pixels, not dp.
        etContent.setPadding(20,20,15,5);

        //num
        maxCount = typedArray.getInt(8, 50);
        float numPadding = typedArray.getDimension(4, getResources().getDimension(R.dimen._10dp));
        numText.setPadding(0, 0, (int) numPadding, 0);
        numText.setTextColor(typedArray.getColor(3, getResources().getColor(R.color.anfq_deep_gray_text_color)));
        numText.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(5, getResources().getDimension(R.dimen._12sp)));
        typedArray.recycle();
    }

    public AnFQNumEditText setCursorPosition(String cursorPosition) {
        this.cursorPosition = cursorPosition;
        return this;
    }

    /**
     * Before apply() the watcher is not attached yet, so this neither trims the text nor notifies
     * the listener. After apply() it goes through the watcher.
     */
    public AnFQNumEditText setText(String content) {
        etContent.setText(content);
        return this;
    }

    /***{@link #setCursorPosition(String)} 将光标调整为指定位置
    /** 最后调用**/
    public AnFQNumEditText apply() {
        if (countType.equals(TYPE_SINGULAR)) {
            numText.setText(String.valueOf(maxCount));
        }else if (countType.equals(TYPE_PERCENTAGE)) {
            numText.setText("0/" + maxCount);
        }
        // For POSITION_END, the cursor goes after the text already set, so call setText before
        // apply() for this to take effect.
        if (cursorPosition.equals(POSITION_START)) {
            etContent.setSelection(0);
        }else if (cursorPosition.equals(POSITION_END)) {
            Editable ediabled = etContent.getText();
            CharSequence text = ediabled.toString();
            etContent.setSelection(text.length());
        }
        // Replaces any filters already on the field. countChars counts one per character, so this
        // filter and the watcher's limit agree.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        etContent.addTextChangedListener(textWatcher);
        updateCount();
        return this;
    }

    /***设置字数统计方式
    /** {@link #TYPE_SINGULAR} 普通的数字**/
    /** {@link #TYPE_PERCENTAGE} v/x 的百分比**/
    public AnFQNumEditText setCountType(String countType) {
        this.countType = countType;
        return this;
    }

    public AnFQNumEditText setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }


    /** 需要自定义的 可直接拿到 */
    public EditText getEditContent() {
        return etContent;
    }

    public String getValue() {
        return etContent.getText().toString();
    }

    public AnFQNumEditText setHint(String hint) {
        etContent.setHint(hint);
        return this;
    }

    public AnFQNumEditText setMinHeight(int minHeight) {
        etContent.setMinHeight(minHeight);
        return this;
    }

    public void setTextChangeListener(OnInputListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    private TextWatcher textWatcher = new TextWatcher() {

        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The selection is read before trimming, and the loop deletes the character just
            // before the cursor until the count fits. With max 5, "abcdef" and the cursor at 6,
            // one pass deletes index 5, leaving "abcde". Removing the watcher first stops these
            // deletions from re-entering it.
            selectionStart = etContent.getSelectionStart();
            selectionEnd = etContent.getSelectionEnd();
            etContent.removeTextChangedListener(textWatcher);
            while (countChars(s.toString()) > maxCount) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
            if (textChangeListener != null) {
                textChangeListener.onInput(s.toString());
            }
            etContent.addTextChangedListener(textWatcher);

            // Runs after the watcher is re-attached, so the counter reflects the trimmed text.
            updateCount();
        }
    };


    /***刷新字数统计*/
    private void updateCount() {
        if (countType.equals(TYPE_SINGULAR)) {
            // With max 50 and 12 characters, Singular shows "38". In Percentage, max - (max - n)
            // is just n, so it shows "12/50".
            numText.setText(String.valueOf(maxCount - getInputCount()));
        }else if (countType.equals(TYPE_PERCENTAGE)) {
            numText.setText(maxCount - (maxCount - getInputCount()) + "/" + maxCount);
        }

    }

    /** 获取已输入的字符长度 */
    private long getInputCount() {
        return countChars(etContent.getText().toString());
    }

    /** 计算文字长度 */
    public static long countChars(final CharSequence chars) {
        // Both branches add 1, so each character counts once and the result equals chars.length().
        // The double and the rounding do not change it.
        double count = 0;
        for (int i = 0; i < chars.length(); i++) {
            if (chars.charAt(i) > 0 && chars.charAt(i) < 127) {
                count += 1;
            } else {
                count += 1;
            }
        }
        return Math.round(count);
    }

}
