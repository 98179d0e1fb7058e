/*
 * Builds and updates the list header showing today's date, a state icon, a tip, a day count and an
 * action button. Today's date is captured once in the constructor. refresh() reloads
 * PeriodManager, computes a state number from the user state and today's day type, and calls the
 * matching show method, which sets the button, the low and high labels and indicator, then hands
 * an icon, tip and count to showState. The same state number decides what a tap on the icon or
 * button opens, and PeriodIndexActivity refreshes the header when those screens return.
 */
package com.elrara.apps.emmenia.period.index;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.AppNavigator;
import com.elrara.apps.emmenia.config.AppConfig;
import com.elrara.apps.emmenia.period.calendar.PeriodDetailActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.vanchu.libs.common.util.Logger;

import java.util.Calendar;
import java.util.Locale;

public class PeriodIndexHeaderView implements View.OnClickListener {

    private View headView;

    private TextView dateText;
    private ImageView stateIcon;

    private TextView tipsText;
    private TextView tipsDayText;

    private TextView lowText, highText;
    private ImageView indicatorIcon;

    private TextView calendarButton;

    private Activity activity;

    /**
     * Today's date, fixed at construction: month is 1-based, and weekday is Calendar's value from
     * 1 for Sunday to 7 for Saturday.
     */
    private int year, month, day, weekday;

    /**
     * Last value from computeState, 0 to 5. onActionClick reads it, so a tap before the first
     * refresh acts as state 0.
     */
    private int state = 0;

    /**
     * Needs an Activity because the header starts other screens for a result from it.
     */
    public PeriodIndexHeaderView(Activity activity) {
        this.activity = activity;
        // Calendar.MONTH is zero-based, hence the +1. These fields are not updated later, so a
        // header left open past midnight keeps the old date.
        Calendar today = Calendar.getInstance(Locale.CHINA);
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        weekday = today.get(Calendar.DAY_OF_WEEK);

        initViews();
    }

    private void initViews() {
        // Inflated without a parent so that ListView.addHeaderView can attach it.
        headView = LayoutInflater.from(activity).inflate(R.layout.layout_period_index_head_view,
                null);
        dateText = (TextView) headView.findViewById(R.id.period_index_txt_today);
        stateIcon = (ImageView) headView.findViewById(R.id.period_index_img_state);

        tipsText = (TextView) headView.findViewById(R.id.period_index_txt_tips);
        tipsDayText = (TextView) headView.findViewById(R.id.period_index_txt_tips_day);

        lowText = (TextView) headView.findViewById(R.id.period_index_txt_pregnant_low);
        highText = (TextView) headView.findViewById(R.id.period_index_txt_pregnant_high);
        indicatorIcon = (ImageView) headView.findViewById(R.id.period_index_img_pregnant_indicator);

        calendarButton = (TextView) headView.findViewById(R.id.period_index_txt_enter_calendar);

        dateText.setText(formatDate());

        stateIcon.setOnClickListener(this);
        calendarButton.setOnClickListener(this);
    }

    public View getHeadView() {
        return headView;
    }

    public void refresh() {
        // Reload first so that the state and the day counts read the latest saved data.
        PeriodManager.getInstance().reload();
        state = computeState();
        Logger.debug("PeriodIndexHeaderView", "currentState = " + state);
        calendarButton.setVisibility(View.VISIBLE);
        // 0 unset, 1 period, 2 ovulate, 3 safe, 4 ovulate day, 5 pregnant
        switch (state) {
            case 0:
                showSettingState();
                break;
            case 1:
                showPeriodState();
                break;
            case 2:
                showOvulateState();
                break;
            case 3:
                showSafeState();
                break;
            case 4:
                showOvulateDayState();
                break;
            case 5:
                showPregnantState();
                break;
            default:
                // Any other value leaves the header as it was.
                break;
        }
    }
    
    private void showSettingState() {
        // State 0 turns the button into a settings entry and hides the low, high and indicator
        // views.
        calendarButton.setText(R.string.period_index_setting);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_setting,
                0, 0, 0);

        lowText.setVisibility(View.INVISIBLE);
        highText.setVisibility(View.INVISIBLE);
        indicatorIcon.setVisibility(View.INVISIBLE);
        
        PeriodManager pm = PeriodManager.getInstance();
        int bornDays;
        // For user state 3 the count is the value getBabyBornDays returns for today, with -1 shown
        // as ?; every other unset case shows a fixed sign string instead of a number.
        if (pm.getUserState() == 3) {
            // VDate.create receives the 1-based month this class keeps.
            bornDays = pm.getBabyBornDays(VDate.create(year, month, day));
            if (bornDays == -1) {
                showState(R.drawable.period_index_icon_state_unsetting,
                        R.string.period_index_unsetting, "?");
            } else {
                showState(R.drawable.period_index_icon_state_unsetting,
                        R.string.period_index_baby_alredy_birth_day, bornDays + "");
            }
        } else {
            showState(R.drawable.period_index_icon_state_unsetting,
                    R.string.period_index_unsetting, activity.getResources().getString(R.string.period_unsetting_sign));
        }
    }

    private void showPeriodState() {
        calendarButton.setText(R.string.period_calendar_detail);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_calendar, 0, 0, 0);
        
        // Period and safe states show only the low label, the two ovulation states show only the
        // high label, and all four show the indicator.
        lowText.setVisibility(View.VISIBLE);
        highText.setVisibility(View.INVISIBLE);
        indicatorIcon.setVisibility(View.VISIBLE);
        
        showState(R.drawable.period_index_icon_state_period,
                R.string.period_index_coming, getComingDays() );
    }

    private void showSafeState() {
        calendarButton.setText(R.string.period_calendar_detail);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_calendar, 0, 0, 0);
        
        lowText.setVisibility(View.VISIBLE);
        highText.setVisibility(View.INVISIBLE);
        indicatorIcon.setVisibility(View.VISIBLE);
      
        showState(R.drawable.period_index_icon_state_safe,
                R.string.period_index_next_coming, getNextDays() );
    }

    private void showOvulateState() {
        calendarButton.setText(R.string.period_calendar_detail);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_calendar, 0, 0, 0);
        
        lowText.setVisibility(View.INVISIBLE);
        highText.setVisibility(View.VISIBLE);
        indicatorIcon.setVisibility(View.VISIBLE);
        
        int ovulateIcon = R.drawable.period_index_icon_state_ovulate;
        showState(ovulateIcon, R.string.period_index_next_coming, getNextDays() );
    }

    private void showOvulateDayState() {
        calendarButton.setText(R.string.period_calendar_detail);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_calendar, 0, 0, 0);
        
        lowText.setVisibility(View.INVISIBLE);
        highText.setVisibility(View.VISIBLE);
        indicatorIcon.setVisibility(View.VISIBLE);

        int ovulateIcon = R.drawable.period_index_icon_state_ovulate_day;
        showState(ovulateIcon, R.string.period_index_next_coming, getNextDays() );
    }
    
    private void showPregnantState() {
        // Visibility follows the remote config, and openPregnancyEntry checks the same flag again
        // before navigating. refresh() shows the button again for every other state.
        if (!AppConfig.getInstance().remote.pregnancy.entry.enabled) {
            calendarButton.setVisibility(View.GONE);
        } else
            calendarButton.setVisibility(View.VISIBLE);

        calendarButton.setText(R.string.period_index_enter_pregnancy);
        calendarButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.period_index_icon_pregnant, 0, 0, 0);
        
        lowText.setVisibility(View.INVISIBLE);
        highText.setVisibility(View.INVISIBLE);
        indicatorIcon.setVisibility(View.INVISIBLE);
        
        showState(R.drawable.period_index_icon_state_pregnant,
                R.string.period_index_pregnant,
                getPregnantDays()
                );
    }

    private String getComingDays() {
        String periodDays;
        int periodDay;
        // The manager returns -1 when the count is unknown, and it becomes ?; any other value is
        // printed as is. getNextDays and getPregnantDays follow the same rule.
        if ((periodDay = PeriodManager.getInstance().getPeriodDays(year, month, day)) == -1) {
            periodDays = "?";
        } else {
            periodDays = periodDay + "";
        }
        return periodDays;
    }

    private String getNextDays() {
        String nextDays;
        int nextDay;
        if ((nextDay = PeriodManager.getInstance().getNextPeriodDays(year, month, day)) == -1) {
            nextDays = "?";
        } else {
            nextDays = nextDay + "";
        }
        return nextDays;
    }
    
    private String getPregnantDays() {
        String pregnantDays;
        int pregnantDay;
        // Unlike the other counts, this one is requested with a VDate built from today's fields.
        if ((pregnantDay = PeriodManager.getInstance().getPregnantDays(VDate.create(year, month, day))) == -1) {
            pregnantDays = "?";
        } else {
            pregnantDays = pregnantDay + "";
        }
        return pregnantDays;
    }
    
    private void showState(int stateIconID, int tips, String days) {
        stateIcon.setImageResource(stateIconID);
        tipsText.setText(tips);
        
        // getDimension returns pixels, which AbsoluteSizeSpan takes after truncation to int.
        int lightColor = activity.getResources().getColor(R.color.primary);
        float fontSize = activity.getResources().getDimension(R.dimen.period_index_day_tips_size);
        // A space and one unit character are appended. Both spans end at length - 1, so the number
        // and the space take the color and size while the last character keeps the view's style:
        // for days "12" the text has length 4 and the spans cover indices 0 to 2.
        SpannableString daysSpn = new SpannableString(days+" \u5929");
        daysSpn.setSpan(new ForegroundColorSpan(lightColor), 0, daysSpn.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        daysSpn.setSpan(new AbsoluteSizeSpan((int) fontSize), 0, daysSpn.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsDayText.setText(daysSpn);
    }

    /**
     * User state 2 always maps to state 5. Otherwise day types DAY_PERIOD, DAY_OVULATE,
     * DAY_OVULATE_DAY and DAY_SAFE map to states 1, 2, 4 and 3. Any other day type, a null date or
     * an unset user state leaves 0.
     */
    private int computeState() {
        int currentState = 0;
        PeriodManager pm = PeriodManager.getInstance();
        boolean isSet = pm.isUserStateSet();
        if (isSet) {
            if (pm.getUserState() == 2) {
                currentState = 5;
            } else {
                VDate today = VDate.create(year, month, day);
                if (null != today) {
                    switch (PeriodManager.getInstance().getDayType(today)) {
                        case PeriodManager.DAY_PERIOD:
                            currentState = 1;
                            break;
                        case PeriodManager.DAY_OVULATE:
                            currentState = 2;
                            break;
                        case PeriodManager.DAY_OVULATE_DAY:
                            currentState = 4;
                            break;
                        case PeriodManager.DAY_SAFE:
                            currentState = 3;
                            break;
                    }
                }
            }
        }
        return currentState;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.period_index_img_state:
                onActionClick();
                break;
            case R.id.period_index_txt_enter_calendar:
                onActionClick();
                break;
        }
    }

    private void onActionClick() {
        // States 1 to 4 open the calendar detail with request code 1, state 0 opens the user state
        // setting with code 2, and state 5 opens the pregnancy entry; the activity refreshes this
        // header on results for codes 1 and 2.
        switch (state) {
            case 0:
                openSetting();
                break;
            case 1:
                openDetail();
                break;
            case 3:
                openDetail();
                break;
            case 2:
                openDetail();
                break;
            case 4:
                openDetail();
                break;
            case 5:
                openPregnancyEntry();
                break;
        }
    }

    private void openPregnancyEntry() {
        // The state icon stays tappable in state 5 even when the button is hidden, so this check
        // is what keeps a disabled entry from opening.
        if (AppConfig.getInstance().remote.pregnancy.entry.enabled) {
            AppNavigator.open(activity, AppConfig.getInstance().remote.pregnancy.target);
        }
    }

    private void openDetail() {
        Intent intent = new Intent(activity, PeriodDetailActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    private void openSetting() {
        Intent intent = new Intent(activity, UserStateSettingActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    private String formatDate() {
        // Year, 1-based month and day, each followed by a fixed character, then a space and the
        // weekday text.
        return year + "\u5e74" + month + "\u6708" + day + "\u65e5" + " " + formatWeekday(weekday);
    }

    private String formatWeekday(int weekday) {
        // Values outside 1 to 7 give an empty string.
        String weekdayText = "";
        switch (weekday) {
            // Calendar.DAY_OF_WEEK starts at 1 for Sunday, so case 1 receives Sunday and case 7
            // receives Saturday.
            case 1:
                weekdayText = ("\u661f\u671f\u65e5");
                break;
            case 2:
                weekdayText = ("\u661f\u671f\u4e00");
                break;
            case 3:
                weekdayText = ("\u661f\u671f\u4e8c");
                break;
            case 4:
                weekdayText = ("\u661f\u671f\u4e09");
                break;
            case 5:
                weekdayText = ("\u661f\u671f\u56db");
                break;
            case 6:
                weekdayText = ("\u661f\u671f\u4e94");
                break;
            case 7:
                weekdayText = ("\u661f\u671f\u516d");
                break;

        }
        return weekdayText;
    }

}
