/*
 * Runs the period calendar screen: a ViewPager of month pages where page 50 is today's month,
 * buttons that mark a period start or end on the selected day, a love-record toggle, a symptom
 * grid and a back-to-today bar. The listeners, callbacks and dialogs created here all receive the
 * activity itself. The click handlers read displayYear, displayMonth, currentPage, dayList,
 * selectedPosition and calendarAdapter, so those fields must all describe the page on screen. A
 * start or stop click finds the recorded periods around the selected date and passes them to
 * handleStart or handleStop. Those either change a period through CalendarManager, add one, or
 * refuse in a dialog.
 */
package com.elrara.apps.emmenia.period.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.config.AppUrls;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.common.TodayDate;
import com.elrara.apps.emmenia.common.popup.ConfirmDialog;
import com.elrara.apps.emmenia.period.analyze.PeriodAnalyzeIndexActivity;
import com.elrara.apps.emmenia.period.symptom.SymptomDialog;
import com.elrara.apps.emmenia.period.symptom.SymptomItem;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.elrara.dsp.dtdsp.DspBannerView;
import com.vanchu.libs.common.ui.ToastUtil;
import com.vanchu.libs.common.util.LogUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeriodDetailActivity extends AppBaseActivity implements View.OnClickListener{

    static final String TAG = PeriodDetailActivity.class.getSimpleName();

    private GridView symptomGv;
    private TextView periodStartTv, periodStopTv, addSymptomTv, backToTodayTv;
    TextView recordLoveTv, titleTv;

    private RelativeLayout bottomLayout, periodRecordLayout, symptomRecordLayout;

    private ViewPager viewPager;
    /**
     * Holds the CalendarPage map, keyed by page number as a String, that hasCalendarData and
     * refreshDayData look pages up in.
     */
    CalendarPagerAdapter pagerAdapter;			//日历pager适配器
    CalendarManager calendarManager;
    CalendarAdapter calendarAdapter;			//日历适配器
    SymptomAdapter symptomAdapter;				//symptom适配器
    private PeriodManager periodManager;

    /**
     * Year and month of the page on screen. Months run 1 to 12, as the wrap at 12 and at 0 in
     * updateMonthFromPage shows. Besides initData, only updateMonthFromPage assigns them in this
     * class.
     */
    int displayYear , displayMonth;								// 本地当前显示的年月
    /**
     * Set once to today's day of the month in initData and never reassigned in this class.
     * refreshRecordLove and back-to-today therefore use today's day number, whatever cell is
     * selected.
     */
    private int displayDay;
    /**
     * Mirror the selected state of the start and stop buttons. Only updatePeriodStartView and
     * updatePeriodStopView write them, and onClick reads them to choose between cancelling and
     * setting.
     */
    private boolean canSetStart,canSetEnd;				//可以设置起始/结束状态
    /**
     * Index of the highlighted cell in dayList. Every dayList.get(selectedPosition) here assumes
     * it is within the current page's list.
     */
    int selectedPosition;						//选择的位置
    /**
     * The start, stop, love and symptom buttons compare this date's month and year with the
     * displayed ones, and a mismatch stops them with a toast. In this class it is assigned only in
     * initData and on back-to-today.
     */
    VDate selectedDate;
    /**
     * Pager index of the page on screen. 50 stands for today's month and each step of one is a
     * month, as updateMonthFromPage computes.
     */
    int currentPage;							//当前页

    VDate displayDate; 							//记录显示的年月日

    /**
     * hasCalendarData points this at a page's own day list, and reloadDayList clears and refills
     * it in place.
     */
    List<DayCell> dayList;
    /**
     * This single list object is handed to SymptomAdapter and SymptomDialog, which is why
     * refreshSymptom clears and refills it instead of assigning a new list.
     */
    List<SymptomItem> symptomList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_detail);

        initViews();
    }


    private void initViews() {
        bindViews();
        initData();
        // initData has already run by now and reaches PeriodManager through getInstance()
        // directly, because this field is only assigned here.
        periodManager = PeriodManager.getInstance();
        periodManager.load();

        // The first page shown is today's month, so the record layouts are visible and the
        // back-to-today bar is hidden.
        showBackTodayButton(false);
    }

    private void bindViews() {
        findViewById(R.id.period_detail_title_btn_back).setOnClickListener(this);
        findViewById(R.id.period_detail_title_txt_analyze).setOnClickListener(this);
        findViewById(R.id.period_detail_question).setOnClickListener(this);
        symptomGv = (GridView)findViewById(R.id.period_detail_symptom);

        periodStartTv = (TextView)findViewById(R.id.period_detail_btn_period_start);
        periodStartTv.setOnClickListener(this);
        periodStopTv = (TextView)findViewById(R.id.period_detail_btn_period_stop);
        periodStopTv.setOnClickListener(this);
        recordLoveTv = (TextView)findViewById(R.id.period_detail_btn_record_love);
        recordLoveTv.setOnClickListener(this);
        addSymptomTv = (TextView)findViewById(R.id.period_detail_txt_add_symptom);
        addSymptomTv.setOnClickListener(this);
        backToTodayTv = (TextView)findViewById(R.id.period_detail_txt_back_today);
        bottomLayout = (RelativeLayout)findViewById(R.id.period_detail_bottom_layout);
        periodRecordLayout = (RelativeLayout)findViewById(R.id.period_detail_period_record);
        symptomRecordLayout = (RelativeLayout)findViewById(R.id.period_detail_symptom_record);
        viewPager = (ViewPager)findViewById(R.id.period_detail_viewpager);
        titleTv = (TextView)findViewById(R.id.period_detail_title);
        findViewById(R.id.period_detail_leftBtn).setOnClickListener(this);
        findViewById(R.id.period_detail_rightBtn).setOnClickListener(this);
        backToTodayTv.setOnClickListener(this);
        titleTv.setOnClickListener(this);
        
        loadAd();
    }
    
    private void loadAd() {
        DspBannerView dspBanner = (DspBannerView) findViewById(R.id.period_detail_ad);
        dspBanner.render(10);
    }
    

    /**
     * When symptoms exist, the grid is shown and the label offers an update. With none, the grid
     * is hidden and the label offers to add, matching the empty check refreshSymptom passes in.
     */
    public void updateSymptomEntry(boolean isEnable) {
        int strId;
        if(isEnable) {
            strId = R.string.period_detail_symptom_update;
            symptomGv.setVisibility(View.VISIBLE);
        } else {
            strId = R.string.period_detail_symptom_add;
            symptomGv.setVisibility(View.GONE);
        }
        addSymptomTv.setText(getResources().getString(strId));
    }

    private void initData(){
        // Created before initPager because the pager adapter is constructed with this manager.
        calendarManager = new CalendarManager(this, new CalendarListener(this));

        displayYear = TodayDate.getYear();
        displayMonth = TodayDate.getMonth();
        displayDay = TodayDate.getDay();
        displayDate = VDate.of(displayYear, displayMonth, displayDay);
        titleTv.setText(displayYear + "年" + displayMonth + "月");

        initPager();
        initSymptomAdapter();

        updatePeriodStartView(false);
        selectedDate = VDate.of(displayYear, displayMonth, displayDay);
        // The loop lights the start or stop button with setSelected when a recorded period of this
        // month starts or ends today. It does not touch canSetStart or canSetEnd, which
        // updatePeriodStartView just cleared.
        List<VPeriod> periods = PeriodManager.getInstance().getPeriods(displayYear, displayMonth);
        if (periods != null) {
            for (int i = 0; i < periods.size(); i++) {
                if(PeriodManager.getInstance().isRecorded(periods.get(i)) && periods.get(i).getStartDate().compare(VDate.of(displayYear, displayMonth, displayDay)) == 0){
                    periodStartTv.setSelected(true);
                }
                if(PeriodManager.getInstance().isRecorded(periods.get(i)) && periods.get(i).getEndDate().compare(VDate.of(displayYear, displayMonth, displayDay)) == 0){
                    periodStopTv.setSelected(true);
                }
            }
        }

        // Lights the love button when a love record exists for the current date.
        boolean canRecord = PeriodManager.getInstance().getLoveRecords().hasRecord(new VDate(new Date()));
        recordLoveTv.setSelected(canRecord);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化Pager
    private void initPager(){
        // Starts empty; hasCalendarData later replaces it with the list of a page the adapter has
        // built.
        dayList = new ArrayList<DayCell>();
        pagerAdapter = new CalendarPagerAdapter(this, calendarManager, new DayClickListener(this));
        viewPager.setAdapter(pagerAdapter);
        // Page 50 is the centre for today's month, leaving 50 earlier pages. updateMonthFromPage
        // and the back-to-today button assume this same value.
        viewPager.setCurrentItem(50);
        currentPage = 50;

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Looks the page up in the adapter's map. If it exists, calendarAdapter and dayList are
     * repointed to that page and true is returned. If the pager has not built it, both are left
     * unchanged and false is returned.
     */
    boolean hasCalendarData(int page){
        CalendarPage mCalendarPage = pagerAdapter.getPages().get(String.valueOf(page));
        if(mCalendarPage != null){
            calendarAdapter = mCalendarPage.getAdapter();
            dayList = mCalendarPage.getDays();
            return true;
        }
        LogUtil.debug(TAG, "calendardata is null:" + page);
        return false;
    }

    //回调刷新页面
    void refreshDayData(int mYear, int mMonth, int page){
        // Uses CalendarManager's cached days for the page when it has them, otherwise builds the
        // month fresh. The page's adapter then gets this new list, and a page not yet built is
        // skipped with a log line. Callers pass displayMonth + 1 and currentPage + 1 to refresh
        // the next page.
        List<DayCell> days = new ArrayList<DayCell>();
        List<DayCell> cachedDays = calendarManager.getDays(mYear, mMonth, page);
        days.addAll(cachedDays == null ? calendarManager.createDays(mYear, mMonth) : cachedDays);
        CalendarPage mCalendarPage = pagerAdapter.getPages().get(String.valueOf(page));
        if(mCalendarPage == null){
            LogUtil.info(TAG, "refresh page calendarData null");
            return;
        }
        mCalendarPage.getAdapter().setDays(days);
    }



    //更新月日 【左右滑动】， 刷新页面
    public void updateMonthFromPage(int mPage){
        // Splits the offset from page 50 into whole years and leftover months, then wraps the
        // month into 1..12. Example: today in month 11, page 53 gives offset 3, month 14, so year
        // + 1, month 2. Today in month 3, page 35 gives offset -15, one year back and month 0, so
        // two years back, month 12.
        int page = mPage - 50;
        int page_x = Math.abs(page)/12;
        int page_y = Math.abs(page)%12;

        int n_year=0;
        int n_month=0;

        if(page > 0){
            n_year = page_x + TodayDate.getYear();
            n_month = TodayDate.getMonth() + page_y;
            if(n_month > 12){
                n_year++;
                n_month = n_month - 12;
            }
        } else {
            n_year = TodayDate.getYear() - page_x;
            n_month = TodayDate.getMonth() - page_y;
            if(n_month <= 0){
                n_year--;
                n_month = n_month + 12;
            }
        }

        // Only the display fields change; dayList and the pages are not refreshed by this method.
        displayYear = n_year;
        displayMonth = n_month;
    }

    //刷新selection
    void refreshSelection(boolean isFlushDay, boolean isSelected, boolean isNeedGetData){
        // isNeedGetData reloads dayList first. isSelected re-marks the cell at selectedPosition
        // and sets both buttons from its start and end flags. isFlushDay moves the selection to
        // today's cell. The method ends by notifying calendarAdapter.
        LogUtil.debug(TAG, "isSelectToday:"+isFlushDay +",isSelectCur:"+isSelected +",isGetNewData:"+isNeedGetData);
        if(isNeedGetData){
            reloadDayList();
        }

        //起始和停止
        updatePeriodStartView(false);
        // Both buttons are switched off first, so when neither flag is passed they stay off.
        updatePeriodStopView(false);
        if(isSelected){
            dayList.get(selectedPosition).setSelected(true);
            if(dayList.get(selectedPosition).isPeriodStart()){
                updatePeriodStartView(true);
            }else{
                updatePeriodStartView(false);
            }
            if(dayList.get(selectedPosition).isPeriodEnd()){
                updatePeriodStopView(true);
            }else{
                updatePeriodStopView(false);
            }
        }

        if(isFlushDay){
            // The old cell is unselected, then the first cell whose day number equals today's
            // becomes selected. If no cell matches, selectedPosition stays put and the buttons
            // follow that still-unselected cell.
            dayList.get(selectedPosition).setSelected(false);
            for (int i = 0; i < dayList.size(); i++) {
                if(dayList.get(i).getDay() == TodayDate.getDay()){
                    dayList.get(i).setSelected(true);
                    selectedPosition = i;
                    pagerAdapter.setSelectedPosition(selectedPosition);
                    break;
                }
            }

            if(dayList.get(selectedPosition).isPeriodStart()){
                updatePeriodStartView(true);
            }else{
                updatePeriodStartView(false);
            }
            if(dayList.get(selectedPosition).isPeriodEnd()){
                updatePeriodStopView(true);
            }else{
                updatePeriodStopView(false);
            }
        }

        // The bar appears only for months after today's month; earlier months keep the record
        // layouts.
        if(displayYear > TodayDate.getYear() || (displayYear == TodayDate.getYear() && displayMonth > TodayDate.getMonth())){
            showBackTodayButton(true);
        }else{
            showBackTodayButton(false);
        }
        // calendarAdapter is assigned only in hasCalendarData in this class, so a page must have
        // been found before this runs.
        calendarAdapter.notifyDataSetChanged();
    }


    //刷新症状
    final void refreshSymptom(){
        // Reads symptoms for the selected cell's day in the displayed month. A null or empty
        // result leaves symptomList empty, which hides the grid through updateSymptomEntry.
        List<SymptomItem> symptoms = calendarManager.getSymptoms(VDate.of(displayYear, displayMonth, dayList.get(selectedPosition).getDay()));
        LogUtil.debug(TAG, "refreshSymptom,symptoms:" + symptoms);
        symptomList.clear();
        if(symptoms != null && symptoms.size() > 0){
            symptomList.addAll(symptoms);
        }else{
            LogUtil.info(TAG, "there is no symptom cache");
        }
        LogUtil.info(TAG, TAG + "  _symptomData 的个数：" + symptomList.size());
        updateSymptomEntry(symptomList.size() > 0);
        symptomAdapter.notifyDataSetChanged();
    }

    //刷新 记录爱爱
    private void refreshRecordLove(){
        // Queries with displayDay, today's day number, in the displayed year and month, not with
        // the selected cell.
        boolean isRecordLove = calendarManager.isLoveRecorded(displayYear, displayMonth, displayDay);
        recordLoveTv.setSelected(isRecordLove);
    }

    //初始化SysmtomAdapter
    private void initSymptomAdapter(){
        symptomList = new ArrayList<SymptomItem>();
        symptomAdapter = new SymptomAdapter(this, symptomList);
        symptomGv.setAdapter(symptomAdapter);
    }

    //设置姨妈起始
    private void updatePeriodStartView(boolean isCanSet){
        // Keeps canSetStart equal to the button's selected state, so the next start click cancels
        // exactly when the button is lit.
        LogUtil.debug(TAG, "changePeriodBeginView,isCanSet:" + isCanSet);
        if(isCanSet){//按钮为点亮状态
            canSetStart = true;
            periodStartTv.setSelected(true);
        }else{
            canSetStart = false;
            periodStartTv.setSelected(false);
        }
    }

    //设置姨妈结束
    final void updatePeriodStopView(boolean isCanSet){
        LogUtil.debug(TAG, "changePeriodStopView,isCanSet:" + isCanSet);
        if(isCanSet){//按钮为点亮状态
            canSetEnd = true;
            periodStopTv.setSelected(true);
        }else{
            canSetEnd = false;
            periodStopTv.setSelected(false);
        }
    }


    @Override
    public void finish() {
        // Reports RESULT_OK on every exit, including the title back button.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Decides what a start on startDate means next to the recorded periods around it: move
     * afterPeriod's start, add a new period, or refuse with a message. A period is added only when
     * both isOutsidePeriod and isCanSet end up true.
     */
    private void handleStart(VDate startDate, VPeriod beforePeriod, VPeriod afterPeriod) {
        boolean isOutsidePeriod = false; //是否在 在姨妈期间前后

        boolean isCanSet;// 是否能设置 姨妈起始
        PeriodManager pm = PeriodManager.getInstance();

        // Reloads stored periods before getPeriodDays is read below.
        pm.load();

        if (beforePeriod != null) {
            if (startDate.compare(beforePeriod.getEndDate()) > 0) {
                // A start after beforePeriod's end that is five days or fewer from it, as
                // daysBetween counts, is refused as too frequent and nothing is added. A start on
                // or before that end only clears isCanSet.
                if(VDate.daysBetween(startDate, beforePeriod.getEndDate()) <= 5) {
                    showMessageDialog(R.string.period_detail_period_often);
                    return;
                }
                isCanSet = true; //不在姨妈期间  间隔天数 大于规定天数
            } else {
                LogUtil.error(TAG, "actionStart error,before error");
                isCanSet = false;
            }
        } else {
            isCanSet = true; //不在姨妈期间  本月 及 以前全无记录
        }

        // Only an afterPeriod that has not ended before startDate is considered. A start after its
        // end leaves isOutsidePeriod false and adds nothing.
        if (afterPeriod != null) {
            if (startDate.compare(afterPeriod.getEndDate()) <= 0) {
                // interval is the stored period length. It sets both limits below: a start up to
                // 13 - interval days ahead of afterPeriod moves its start, and a start inside it
                // may sit up to interval - 2 days in.
                int diffDay = VDate.daysBetween(startDate, afterPeriod.getStartDate());
                int interval = pm.getPeriodDays();
                if (startDate.compare(afterPeriod.getStartDate()) <= 0) {
                    // Example with interval 5, so the limit is 9: a diffDay of 3 moves
                    // afterPeriod's start to startDate, while 0 or 10 counts as outside and may
                    // add a new period.
                    if (diffDay < 1 || diffDay >= 14 - interval) {
                        isOutsidePeriod = true; //不在姨妈期间  还没到 姨妈
                    } else {
                        setPeriodStart(startDate, afterPeriod);
                    }
                } else {
                    // A start inside afterPeriod may only move its start while diffDay stays
                    // between 1 and interval - 2. For interval 5 that is 1 to 3; anything else
                    // resets the button and toasts.
                    if (diffDay < 1 || diffDay >= interval - 1) {
                        updatePeriodStartView(false);
                        ToastUtil.show(this, "设置开始时间超出范围");
                    } else {
                        setPeriodStart(startDate, afterPeriod);
                    }
                }

            }
        } else {
            isOutsidePeriod = true; //不在姨妈期间  未来一点记录都没有
        }

        if (isOutsidePeriod && isCanSet) {
            addNewPeriod();
        }
    }

    /**
     * Mirror of handleStart for an end date. afterPeriod limits how close the end may come to the
     * next start. beforePeriod decides whether the end belongs to it. Ends that fit neither case
     * get the cannot-set-end message.
     */
    private void handleStop(VDate stopDate, VPeriod beforePeriod, VPeriod afterPeriod) {
        boolean isOutsidePeriod = false; //是否在 在姨妈期间前后
        boolean isCanSet;

        //判断是否大于AFTER结束
        if (afterPeriod != null) {
            if (stopDate.compare(afterPeriod.getStartDate()) <= 0) {
                // An end at or before afterPeriod's start, five days or fewer from it, is refused
                // as too frequent. An end after that start only clears isCanSet.
                if(VDate.daysBetween(stopDate, afterPeriod.getStartDate()) <= 5) {
                    showMessageDialog(R.string.period_detail_period_often);
                    return;
                }
                isCanSet = true; //不在姨妈期间  间隔天数 大于规定天数
            } else {
                LogUtil.error(TAG, "actionEnd error,last error");
                isCanSet = false;
            }
        } else {
            isCanSet = true;
        }
        
        if (beforePeriod != null) {
            // A span of 1 to 13 days from beforePeriod's start ends that period on stopDate. For
            // example, 6 sets the end and 20 shows the not-remembered message. Below 1 counts as
            // outside any period.
            int dateSpan = VDate.daysBetween(stopDate, beforePeriod.getStartDate());
            if (dateSpan >= 1 && dateSpan <= 13) {
                setPeriodEnd(stopDate, beforePeriod);
            } else if (dateSpan > 13) {
                showMessageDialog(R.string.period_detail_not_remember);
                return;
            } else {
                isOutsidePeriod = true;
            }
        } else {
            isOutsidePeriod = true;
        }

        // Neither setPeriodEnd nor an earlier dialog ran, so the user is told an end cannot be set
        // here.
        if (isOutsidePeriod && isCanSet) {
            showMessageDialog(R.string.period_detail_cant_set_end);
        }

    }

    private boolean isSameMonth(VDate date, int year, int month) {
        if (date.getYear() == year && date.getMonth() == month) return true;
        else return false;
    }

    @Override
    public void onClick(View v) {
        List<VPeriod> periods;
        switch (v.getId()) {
            //返回
            case R.id.period_detail_title_btn_back:
                finish();
                break;
            //向左
            case R.id.period_detail_leftBtn:
                viewPager.setCurrentItem(currentPage - 1, true);
                break;
            //向右
            case R.id.period_detail_rightBtn:
                viewPager.setCurrentItem(currentPage + 1, true);
                break;
            //统计分析
            case R.id.period_detail_title_txt_analyze:
                startActivity(new Intent(this, PeriodAnalyzeIndexActivity.class));
                break;
            // 名词解释
            case R.id.period_detail_question:
                calendarManager.openWebPage(AppUrls.GLOSSARY, "名词解释");
                break;
            //姨妈开始
            case R.id.period_detail_btn_period_start:
                // Acts only when selectedDate's month is the displayed month; otherwise a toast
                // asks the user to pick a day.
                if (selectedDate != null && (selectedDate.getMonth() != displayMonth || selectedDate.getYear() != displayYear)) {
                    ToastUtil.show(this, "您还没有选择日期哦~");
                    return;
                }
                // A lit start button means the selected day is a start, so the click cancels it.
                // The current page is then reloaded, the next page rebuilt, and symptoms
                // refreshed.
                if (canSetStart) {
                    LogUtil.debug(TAG, "start 1");
                    updatePeriodStartView(false);
                    calendarManager.cancelPeriodStart(dayList.get(selectedPosition).getDay(), currentPage);
                    refreshSelection(false, true, true);
                    refreshDayData(displayYear, displayMonth + 1, currentPage + 1);
                    refreshSymptom();
                } else {
                    LogUtil.debug(TAG, "start 2");
                    if(dayList == null || dayList.size() <= 0 ){
                        return;
                    }
                    if(dayList == null || dayList.size() <= 0 ){
                        return;
                    }
                    // Lit before handleStart runs. showMessageDialog and the out-of-range toast
                    // path switch it back off when the start is refused.
                    updatePeriodStartView(true);

                    // No periods for the page means there is nothing to compare against, so a new
                    // period starts on the selected day.
                    periods = calendarManager.getPeriods(currentPage);
                    if (periods == null || periods.size() == 0) {
                        addNewPeriod();
                    } else {
                        VPeriod beforePeriod = null;
                        VPeriod afterPeriod = null;
                        VDate startDate = VDate.of(displayYear, displayMonth, dayList.get(selectedPosition).getDay());
                        int index;
                        // Only recorded periods that start or end in the displayed month are
                        // candidates. With none, a new period is added and the switch is left.
                        List<VPeriod> pList = new ArrayList<VPeriod>();
                        for (index = 0; index < periods.size(); index++) {
                            VPeriod p = periods.get(index);
                            if ((isSameMonth(p.getStartDate(), displayYear, displayMonth) || isSameMonth(p.getEndDate(), displayYear, displayMonth)) && periodManager.isRecorded(p)) {
                                pList.add(p);
                            }
                        }

                        if (pList.size() <= 0) {
                            addNewPeriod();
                            break;
                        } else {
                            // Finds the periods around startDate. Example: A ends on the 5th and B
                            // runs from the 20th to the 25th; a start on the 12th passes A's end,
                            // finds 12 within B's end, and yields beforePeriod A and afterPeriod
                            // B. A start past the last period's end gives beforePeriod only.
                            for (index = 0; index < pList.size(); index++) {
                                VPeriod period = pList.get(index);
                                if (startDate.compare(period.getEndDate()) <= 0) {
                                    afterPeriod = pList.get(index);
                                    break;
                                } else if (index < pList.size() - 1) {
                                    afterPeriod = pList.get(index + 1);
                                    if (startDate.compare(afterPeriod.getEndDate()) <= 0) {
                                        beforePeriod = period;
                                        break;
                                    }
                                } else {
                                    beforePeriod = period;
                                    afterPeriod = null;
                                    break;
                                }
                            }
                        }

                        if (index >= pList.size()) {
                            afterPeriod = pList.get(pList.size() - 1);
                        } 
                        
                        handleStart(startDate, beforePeriod, afterPeriod);
                    }
                }
                break;
            //姨妈结束
            case R.id.period_detail_btn_period_stop:
                if (selectedDate != null && (selectedDate.getMonth() != displayMonth || selectedDate.getYear() != displayYear)) {
                    ToastUtil.show(this, "您还没有选择日期哦~");
                    return;
                }
                LogUtil.debug(TAG, "_isEndCanSet:" + canSetEnd);
                // A lit stop button means the day is already an end, and cancelling an end only
                // shows a message.
                if (canSetEnd) {
                    showMessageDialog(R.string.period_detail_cant_cancel);
                } else {
                    if(isFutureDate()){
                        ToastUtil.show(this, "不能记录未来~");
                        return;
                    }
                    periods = calendarManager.getPeriods(currentPage);

                    // With no periods for the page, the stop click does nothing at all.
                    if (periods != null && periods.size() != 0) {
                        int index;
                        VPeriod beforePeriod = null;
                        VPeriod afterPeriod = null;
                        VDate endDate = VDate.of(displayYear, displayMonth, dayList.get(selectedPosition).getDay());

                        List<VPeriod> pList = new ArrayList<VPeriod>();
                        for (index = 0; index < periods.size(); index++) {
                            VPeriod p = periods.get(index);
                            if ((isSameMonth(p.getStartDate(), displayYear, displayMonth) || isSameMonth(p.getEndDate(), displayYear, displayMonth)) && periodManager.isRecorded(p)) {
                                pList.add(p);
                            }
                        }

                        // Brackets endDate by start dates instead of end dates. Example: A starts
                        // on the 3rd and B on the 20th; an end on the 8th is not before A's start,
                        // is before B's, so beforePeriod is A and afterPeriod is B.
                        for (index = 0; index < pList.size(); index++) {
                            VPeriod period = pList.get(index);
                            if (endDate.compare(period.getStartDate()) < 0) {
                                afterPeriod = pList.get(index);
                                break;
                            } else if (index < pList.size() - 1) {
                                afterPeriod = pList.get(index + 1);
                                if (endDate.compare(afterPeriod.getStartDate()) < 0) { //姨妈结束日不和下一个开始日重合
                                    beforePeriod = period;
                                    break;
                                }
                            } else {
                                beforePeriod = period;
                                afterPeriod = null;
                                break;
                            }
                        }

                        // Reached only when pList is empty. Both periods are then null, and
                        // handleStop shows the cannot-set-end message.
                        if (index >= pList.size()) {
                            if (pList.size() > 0) {
                                afterPeriod = pList.get(pList.size() - 1); 
                            } else {
                                afterPeriod = null;
                            }
                        } 
                        
                        handleStop(endDate, beforePeriod, afterPeriod);
                    }
                }

                break;
            //记录爱爱
            case R.id.period_detail_btn_record_love:
                if (selectedDate != null && (selectedDate.getMonth() != displayMonth || selectedDate.getYear() != displayYear)) {
                    ToastUtil.show(this, "您还没有选择日期哦~");
                    return;
                }
                
                // Flips the flag on the cell, the button and the stored record together, so all
                // three stay in agreement.
                boolean isRecordLove = dayList.get(selectedPosition).isLoveRecorded();

                dayList.get(selectedPosition).setLoveRecorded(!isRecordLove);
                recordLoveTv.setSelected(!isRecordLove);

                calendarManager.setLoveRecord(displayYear, displayMonth, dayList.get(selectedPosition).getDay(), !isRecordLove);
                calendarAdapter.notifyDataSetChanged();

                break;
            //记录症状
            case R.id.period_detail_txt_add_symptom:
                if (selectedDate != null && (selectedDate.getMonth() != displayMonth || selectedDate.getYear() != displayYear)) {
                    ToastUtil.show(this, "您还没有选择日期哦~");
                    return;
                }
                if(isFutureDate()){
                    ToastUtil.show(this, "不能记录未来~");
                    return;
                }
                // The dialog edits symptomList and reports through SymptomSaveListener. Future
                // days were already rejected above.
                SymptomDialog dialog = new SymptomDialog(this, symptomList, new SymptomSaveListener(this));
                dialog.show();
                break;
            //返回到今天
            case R.id.period_detail_txt_back_today:
                // Jumps straight to today's page without animation. The selection below uses
                // dayList and the display fields as they are after this call.
                viewPager.setCurrentItem(50, false);
                refreshSelection(true, false, false);
                refreshSymptom();
                refreshRecordLove();

                // Uses displayDay, today's day number, in whatever year and month are displayed
                // after the jump.
                selectedDate = VDate.of(displayYear, displayMonth, displayDay);
                
                calendarAdapter.notifyDataSetChanged();
                
                break;
        }
    }

    /**
     * Returns true when the selected cell's date is after today. A missing cell or date also
     * returns true, which blocks recording.
     */
    final boolean isFutureDate(){
        DayCell dayCell = dayList.get(selectedPosition);
        if(dayCell == null){
            return true;
        }else{
            VDate targetDate = VDate.of(displayYear, displayMonth, dayCell.getDay());
            VDate curDate = VDate.of(TodayDate.getYear(), TodayDate.getMonth(), TodayDate.getDay());
            if(targetDate == null || curDate == null){
                LogUtil.debug(TAG, "isFuture targetDate null or curDate null,target day:"+dayCell.getDay());
                return true;
            }else{
                LogUtil.debug(TAG, "是否在未来, target: " + targetDate.getMonth() + "," + targetDate.getDay() + ",curDate: "+curDate.getMonth() + "," + curDate.getDay());
                if(targetDate.compare(curDate) > 0){
                    return true;
                }
            }
        }
        return false;
    }

    //显示提示消息
    private void showMessageDialog(int strId){
        ConfirmDialog dialog = new ConfirmDialog(this, getResources().getString(strId), "确 定", null, new DialogListener(this));
        dialog.show();
        // Every message dialog also switches the start button off, including those raised from
        // handleStop.
        updatePeriodStartView(false);
    }

    //设置结束
    private void setPeriodEnd(VDate endDate, VPeriod beforePeriod){
        LogUtil.debug(TAG, "setperiod end");

        // The callback receives the following month and page, the same arguments refreshDayData
        // takes. The current page is reloaded right away, without waiting for the callback.
        calendarManager.setPeriodEnd(endDate, beforePeriod, new PeriodEndCallback(this, displayYear, displayMonth + 1, currentPage + 1));
        refreshSelection(false, true, true);
    }

    //设置起始
    private void setPeriodStart(VDate startDate, VPeriod period){

        calendarManager.setPeriodStart(startDate, period, new PeriodStartCallback(this, displayYear, displayMonth + 1, currentPage + 1));
        refreshSelection(false, true, true);
    }

    //添加姨妈经期
    private void addNewPeriod(){
        LogUtil.debug(TAG, "addNewPeriod");
        // Starts the new period on the selected cell's day in the displayed month, then reloads
        // the current page in the same way as setPeriodStart and setPeriodEnd.
        calendarManager.addPeriod(displayYear, displayMonth, dayList.get(selectedPosition).getDay(), new NewPeriodCallback(this, displayYear, displayMonth+1, currentPage+1));
        refreshSelection(false, true, true);
    }


    //重新获取dayList
    private void reloadDayList(){
        // Refills the existing list object instead of assigning a new one, so anything else
        // holding dayList sees the reloaded days.
        dayList.clear();
        List<DayCell> cachedDays = calendarManager.getDays(displayYear, displayMonth, currentPage);
        dayList.addAll(cachedDays == null ? calendarManager.createDays(displayYear, displayMonth) : cachedDays);
    }

    //是否显示返回今天的按钮
    final void showBackTodayButton(boolean isShow){
        // The back-to-today bar and the two record layouts are never visible together.
        LogUtil.debug(TAG, "showBackTodayButton: " + isShow);
        if(isShow){
            bottomLayout.setVisibility(View.VISIBLE);
            periodRecordLayout.setVisibility(View.GONE);
            symptomRecordLayout.setVisibility(View.GONE);
        }else{
            bottomLayout.setVisibility(View.GONE);
            periodRecordLayout.setVisibility(View.VISIBLE);
            symptomRecordLayout.setVisibility(View.VISIBLE);
        }
    }
}
