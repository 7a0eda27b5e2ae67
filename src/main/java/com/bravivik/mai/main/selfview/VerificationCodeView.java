/*
 * Shows codeLength fixed boxes fed by one EditText whose cursor is hidden. Each text change moves
 * the EditText content into the first empty box and clears the EditText, and the delete key
 * empties the last filled box, so boxes fill and empty from left to right. The focused background
 * marks the box to fill next, and focusing the EditText highlights the first box. init must
 * inflate the layout before setupBoxes, because building boxes uses the inflated EditText and
 * container. setEtNumber tears the boxes down and runs setupBoxes again.
 */
package com.bravivik.mai.main.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravivik.mai.R;

/**
 * 验证码view
 * 用于输入验证码的控件
 */
public class VerificationCodeView extends RelativeLayout {

    private EditText editText; // 输入框
    private LinearLayout container; // 内部box容器
    private Drawable dividerDrawable; // box之间的分隔符Drawable
    private int codeLength; // verification code的长度 （edit text的个数）
    private TextView[] boxes; // 输入框数组
    private int textColor; // 输入文字的默认颜色
    private float textSize; // 输入的文字大小
    private int boxSize; // 输入框的大小
    private Drawable focusBackground; // 输入框得到焦点时的背景
    private Drawable normalBackground; // 输入框没有获得焦点时的背景
    private TextChangeWatcher watcher = new TextChangeWatcher(); // text watch的实现类
    private OnInputCompleteListener inputListener;

    /**
     * verification code的输入完成监听接口
     */
    public interface OnInputCompleteListener {
        // 输入完成
        void onInputComplete();
        // 删除最后一个
        void onInputDelete();
    }

    /**
     * 第一个参数为context，第二个参数为attrs，第三个参数为defStyleAttr（可缺省）
     */
    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化view，初始化属性
        init(context, attrs, defStyleAttr);
    }

    /**
     * 初始化view：初始化自定义属性、添加一些监听、初始化boxes
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // 获得view
        LayoutInflater.from(context).inflate(R.layout.layout_identifying_code, this);
        // 获得布局文件中的控件
        container = (LinearLayout)findViewById(R.id.container_et);
        editText = (EditText)findViewById(R.id.et);
        // 初始化自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView, defStyleAttr,0);
        // Attributes are read by position: 3 length (default 1), 6 box size (default 42 px), 2
        // divider, 5 text size (default 16 sp in pixels), 4 color (default black), 0 focused
        // background and 1 normal background.
        codeLength = a.getInteger(3, 1);
        boxSize = a.getDimensionPixelSize(6, 42);
        dividerDrawable = a.getDrawable(2);
        textSize = a.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        textColor = a.getColor(4, Color.BLACK);
        focusBackground = a.getDrawable(0);
        normalBackground = a.getDrawable(1);

        a.recycle();
        // 判断是否使用默认属性的drawable
        if (dividerDrawable == null) {
            // Missing drawables fall back to bundled shapes, so the divider and both backgrounds
            // are non-null when the boxes are built.
            dividerDrawable = context.getResources().getDrawable(R.drawable.shape_divider_identifying);
        }
        if (focusBackground == null) {
            focusBackground = context.getResources().getDrawable(R.drawable.shape_icv_et_bg_focus);
        }
        if (normalBackground == null) {
            normalBackground = context.getResources().getDrawable(R.drawable.shape_icv_et_bg_normal);
        }

        // 真正的设置，包括了属性的动态设置
        setupBoxes();
    }

    /**
     * 设置boxes
     */
    private void setupBoxes() {
        // 初始化textView输入框数组，长度为codeLength
        createBoxes(getContext(), codeLength, boxSize,
                dividerDrawable, textSize, textColor);
        // 将输入框数组逐一设置到容器中
        addBoxes(boxes);
        // 绑定监听器
        bindListeners();
    }

    /**
     * 重写onMeasure方法，保证控件宽高>0
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获得高度方向上的测量规则类型
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // A wrap_content height arrives as AT_MOST and is replaced by exactly 50 dp, e.g. 100 px
        // at density 2.0; EXACTLY and UNSPECIFIED specs pass through unchanged.
        super.onMeasure(
                widthMeasureSpec,
                // 如果当前高度测量规则是at-most类型，则需要手动制定高度为50dp
                heightMode == MeasureSpec.AT_MOST?
                        MeasureSpec.makeMeasureSpec(
                                (int) dpToPx(50, getContext()),
                                MeasureSpec.EXACTLY)
                        : heightMeasureSpec);

    }
    /**
     * 根据qty个数、boxSize、TextSize、textColor、dividerDrawable设置boxes
     */
    private void createBoxes(Context context,
                             int qty,
                             int boxWidth,
                             Drawable divider,
                             float textSize,
                             int textColor){
        editText.setCursorVisible(false); // 隐藏光标
        // editText最大输入字符个数字
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(qty)};
        // The length filter caps the EditText at qty characters, which bounds a single change such
        // as a paste. When typing, the watcher clears each character as soon as it arrives.
        editText.setFilters(filters); // 将字符个数限定给editText
        // 设定boxes之间的分隔符divider
        if(divider != null){
            // 获得绘制bounds区域为宽度最小值、高度的最小值
            divider.setBounds(0,0,divider.getMinimumWidth(),divider.getMinimumHeight());
            // SHOW_DIVIDER_MIDDLE below draws the divider only between neighbouring boxes, never
            // before the first or after the last.
            container.setDividerDrawable(divider);
            // 将当前容器的showDividers属性设置为在两个item之间显示
            container.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        boxes = new TextView[qty];
        TextView box;
        // 遍历设置boxes
        for(int i=0; i<boxes.length; i++){
            box = new TextView(context);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); // 字体大小
            box.setTextColor(textColor); // 字体颜色
            box.setWidth(boxWidth);
            // Height is four thirds of the width with integer division, e.g. 42 px wide gives 56
            // px tall.
            box.setHeight(boxWidth * 4 / 3);
            // 默认背景图片
            box.setBackground(normalBackground);
            box.setGravity(Gravity.CENTER); // 居中显示
            // Boxes are not focusable, so focus and key events stay with the EditText.
            box.setFocusable(false);
            boxes[i] = box;
        }
    }

    /**
     * 将boxes的TextView出入Container中
     */
    private void addBoxes(TextView[] boxes) {
        TextView box;
        for (int i=0; i<boxes.length; i++) {
            box = boxes[i];
            container.addView(box);
        }

    }

    /**
     * 绑定三个内部监听器
     */
    private void bindListeners() {
        // 监听editText的文字输入情况
        editText.addTextChangedListener(watcher);
        // 监听editText的删除键
        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of delete is handled, so one press clears one box instead of
                // two. Returning true consumes it, while other keys fall through to the EditText.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    onDeleteKey();
                    return true;
                }
                return false;
            }
        });
        // 监听editText的焦点变化
        editText.setOnFocusChangeListener(
                new OnFocusChangeListener(){
                    @Override
                    public void onFocusChange(View v, boolean hasFocus){
                        // 当获取焦点时，将第一个box背景改为获得焦点的背景
                        if(hasFocus){
                            // Only box 0 changes on focus, whichever box is next to fill.
                            highlightFirstBox();
                        }else {
                            resetFirstBox();
                        }
                    }
                });

    }

    /**
     * 高亮显示第一个输入框
     */
    private void highlightFirstBox() {
        // Needs at least one box; with a length of 0, boxes[0] does not exist.
        boxes[0].setBackground(focusBackground);
    }

    /**
     * 恢复第一个输入框的样式
     *
     */
    private void resetFirstBox() {
        boxes[0].setBackground(normalBackground);
    }

    /**
     * 给boxes设置text
     */
    private void setText(String text) {
        // Scans left to right for the first box whose trimmed text is empty and puts the whole
        // text there; if every box is filled, nothing changes. With four boxes holding "1", "2",
        // "", "", text "3" goes to box 2, which gets the normal background, and box 3 gets the
        // focused one.
        TextView box;
        for (int i=0; i<boxes.length; i++) {
            box = boxes[i];
            // 找到第一个为空的edit text输入框
            if (box.getText().toString().trim().equals("")) { // 删除多余的空格，并判断
                box.setText(text); // 设置输入字符
                // 通知输入完成
                if (inputListener != null) {
                    // Fires after every character placed, whether or not all boxes are now filled.
                    inputListener.onInputComplete();
                }
                // 设置未获得焦点的background
                box.setBackground(normalBackground);
                // 改变下一个输入框的背景，达到自动将光标切换到下一输入框的效果
                if (i < codeLength - 1) {
                    boxes[i + 1].setBackground(focusBackground);
                }
                break;
            }
        }
    }

    /**
     * 删除一个TextView，同时将焦点转回到上一个空的TextView
     */
    private void onDeleteKey() {
        // Scans from the right for the last non-empty box, clears it and gives it the focused
        // background, since it is now the next to fill. The box after it returns to normal. If all
        // boxes are empty, nothing changes and no callback fires.
        TextView box;
        // 遍历所有TextView，找到第一个非空且位于末尾的TextView
        for (int i=boxes.length-1; i>=0; i--) {
            box = boxes[i];
            if (box.getText().toString().trim().equals("")) {
                continue;
            } else {
                box.setText("");
                // 删除监听回调
                if (inputListener != null) {
                    inputListener.onInputDelete();
                }
                // 改变其背景
                box.setBackground(focusBackground);
                // 使下一个输入框的背景恢复到无焦点状态
                if (i < codeLength - 1) {
                    boxes[i + 1].setBackground(normalBackground);
                }
                break;
            }
        }
    }

    /**
     * 获得输入框的所有输入内容
     * @return 输入内容
     */
    public String getInputContent() {
        // Concatenates trimmed box texts in order; empty boxes add nothing, so two filled boxes
        // out of four give a two-character result such as "12".
        StringBuffer res = new StringBuffer();
        for(TextView temp: boxes){
            res.append(temp.getText().toString().trim());
        }
        return res.toString();
    }

    /**
     * 清除输入框的所有内容
     */
    public void clearBoxes() {
        // Empties every box and marks the first as the next to fill; the input listener is not
        // called.
        for (int i=0; i<boxes.length; i++) {
            if (i == 0) {
                boxes[i].setBackground(focusBackground);
            } else {
                boxes[i].setBackground(normalBackground);
            }
            boxes[i].setText("");
        }
    }

    /**
     * 设置输入框的个数
     */
    public void setEtNumber(int number) {
        // 去除现有的编辑框
        editText.removeTextChangedListener(watcher);
        // The watcher is removed first because bindListeners adds it again. The key and focus
        // listeners, the length filter and the divider are replaced by their setters, and the
        // emptied container is refilled with the new boxes.
        container.removeAllViews();
        // 设定编辑框的个数
        this.codeLength = number;
        //重新渲染
        setupBoxes();
    }

    /**
     * 获取VerificationCodeView的输入框个数
     */
    public int getEtNumber(){
        return codeLength;
    }

    /**
     * 设置监听
     * @param inputCompleteListener
     */
    public void setInputCompleteListener(OnInputCompleteListener inputCompleteListener) {
        this.inputListener = inputCompleteListener;
    }
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Clearing the EditText below runs this method again with an empty string, which this
            // return ignores, so each change is placed only once.
            if (text == null || text.equals("")) {
                return;
            }
            // 设置当前TextView的内容
            setText(text);
            // 清除edit text的内容
            editText.setText("");
        }
    }

    /**
     * dp转成px
     *
     * @param dp
     * @param context
     * @return 像素值
     */
    public float dpToPx(float dp, Context context) {
        // 返回真实的屏幕像素值
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
