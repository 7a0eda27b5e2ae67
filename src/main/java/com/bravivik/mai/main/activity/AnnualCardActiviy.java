/*
 * Shows one annual card's details, passed in as an AnnualCardData parcelable under the intent
 * extra "annual". onCreate fills three text views: a validity range built from the start and end
 * year-month strings, and two amounts formatted by CalculateUtils. The network callbacks are
 * empty, so nothing here reacts to server responses.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.main.bean.AnnualCardData;
import com.bravivik.mai.utils.CalculateUtils;

public class AnnualCardActiviy extends BaseActivity {

  private Context context;
  @BindView(R.id.right)
  TextView right;
  @BindView(R.id.dot_valid_time_tv)
  TextView dot_valid_time_tv;
  @BindView(R.id.annual_card_use)
  TextView annual_card_use;
  @BindView(R.id.to_activite_money)
  TextView to_activite_money;
  @BindColor(R.color.white)
  int white;
  @BindString(R.string.balance_click)
  String balance_click;
  @BindString(R.string.dot_valid_time)
  String dot_valid_time;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_annual_card;
  }

  @Override
  protected void onBackClick() {
    finish();
  }

  @Override
  protected int getFragmentContentId() {
    // Zero: this screen has no fragment container.
    return 0;
  }

  @Override
  protected void onCreate(Bundle parsedArgs) {
    super.onCreate(parsedArgs);
    context = this;
    ToolBarOptions options = new ToolBarOptions();
    options.isShowLogo = false;
    options.isShowTitleId = false;
    options.isShowNavigate = false;
    setToolBar(R.id.toolbar, options);
    Intent intent = getIntent();
    AnnualCardData annualCardData =
        (AnnualCardData) intent.getParcelableExtra("annual");
    // Without the extra, the three text views keep whatever text the layout gives them.
    if (null != annualCardData) {
      // The label is followed by the start and end months, joined by a full-width tilde. For
      // example, "123456" and "123478" give label + "1234-56～1234-78".
      dot_valid_time_tv.setText(dot_valid_time
          + splitString(annualCardData.getStartMonth())
          + "～"
          + splitString(annualCardData.getEndMonth()));
      // Concatenating with "" turns the calculated value into a String, so setText(CharSequence)
      // is used rather than the resource-id overload.
      annual_card_use.setText(""
          + CalculateUtils.calculateFrom(annualCardData.getCurrrentAmt()));
      to_activite_money
          .setText("" + CalculateUtils.calculateFrom(annualCardData.getTotalAmt()));
    }
  }

  /**
   * Inserts "-" after the fourth character. The input must be non-null and at least 4 characters
   * long; otherwise the StringBuilder constructor or insert throws.
   */
  private String splitString(String yearmonth) {
    StringBuilder builder = new StringBuilder(yearmonth);
    builder.insert(4, "-");
    return builder.toString();
  }

  /**
   * Responses and request errors are ignored on this screen.
   */
  @Override
  public void CheckResponseData(String data, String document) {}

  @Override
  public void RequestError(Throwable error) {}

}
