/*
 * Quantity stepper with minus and plus buttons around an edit field. The count is kept in amount:
 * the buttons keep it between 0 and goodsStorage, and typed values above goodsStorage are pulled
 * back to it. A button click changes amount, rewrites the field and then notifies the listener.
 * Typing is parsed in afterTextChanged, where an out-of-range value is rewritten to the limit and
 * the listener is not notified. Button and field sizes come from styleable attributes read by
 * index in the constructor.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bravivik.mai.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";
    /**
     * Starts at 1 no matter what text the inflated layout shows, until the field is edited or a
     * button is pressed.
     */
    private int amount = 1;
    /**
     * Upper limit for both buttons and typed input. Changing it through setGoods_storage does not
     * re-clamp the current amount.
     */
    private int goodsStorage = 1000;
    /**
     * 显示数量的控件
     */
    private EditText amountEditText;

    /**
     * 减少按钮
     */
    private Button decreaseButton;

    /**
     * 增加按钮
     */
    private Button increaseButton;
    private OnAmountChangeListener changeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.shop_add_reduce_view, this);
        amountEditText = findViewById(R.id.etAmount);
        decreaseButton = findViewById(R.id.btnDecrease);
        increaseButton = findViewById(R.id.btnIncrease);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        amountEditText.addTextChangedListener(this);
        // Indices follow the attribute order in R.styleable.AmountView: 0 button text size, 1
        // button width, 2 field text size, 3 field width. A text size of 0 means the layout's size
        // is kept, and the field width defaults to 80 px.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int buttonWidth = typedArray.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT);
        int editTextWidth = typedArray.getDimensionPixelSize(3, 80);
        int editTextSize = typedArray.getDimensionPixelSize(2, 0);
        int btnTextSize = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        // One LayoutParams instance is shared by both buttons, so they always get the same width.
        LayoutParams buttonParams = new LayoutParams(buttonWidth, LayoutParams.MATCH_PARENT);
        decreaseButton.setLayoutParams(buttonParams);
        increaseButton.setLayoutParams(buttonParams);
        if (btnTextSize != 0) {
            decreaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            increaseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        LayoutParams editTextParams = new LayoutParams(editTextWidth, LayoutParams.MATCH_PARENT);
        editTextParams.setMargins(10,0,10,0);
        amountEditText.setLayoutParams(editTextParams);
        if (editTextSize != 0) {
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        changeListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goodsStorage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // Decrease stops at 0 and increase stops at goodsStorage. setText fires
            // afterTextChanged, which parses the same value back into amount.
            if (amount > 0) {
                amount--;
                amountEditText.setText(amount + "");
            }
        } else if (id == R.id.btnIncrease) {
            if (amount<goodsStorage) {
                amount++;
                amountEditText.setText(amount + "");
            }
        }
        // The listener fires on every click, even at a limit, and then reports the unchanged
        // amount.
        amountEditText.clearFocus();
        if (null != changeListener) {
            changeListener.onAmountChanged(this, amount);
        }
    }

    public EditText getEtAmount() {
        if (amountEditText != null)
            return amountEditText;
        else
            return findViewById(R.id.etAmount);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text leaves amount at its previous value and writes nothing back.
        if (s.toString().isEmpty()) {
            return;
        }
        // Text that is not an int, including values too large for one, is clamped to
        // goodsStorage like any other value above the limit.
        try {
            // amount takes the parsed value before the limit check. With goodsStorage 1000, typing
            // 1500 sets amount to 1500; setText("1000") then runs this method again, which sets
            // amount to 1000.
            amount = Integer.valueOf(s.toString());
        } catch (NumberFormatException e) {
            amountEditText.setText(goodsStorage+"");
            return;
        }
        if (amount>goodsStorage) {
            amountEditText.setText(goodsStorage+"");
            return;
        }
    }
}
