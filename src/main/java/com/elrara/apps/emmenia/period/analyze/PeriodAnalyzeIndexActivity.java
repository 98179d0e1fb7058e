/*
 * Shows a table of recorded periods, one row per period with its start date as yyyy-MM-dd, its
 * cycle value and its duration, followed by a final row holding the averages. When the manager
 * returns no periods, the list is hidden and a no-data text is shown instead. onCreate binds the
 * views, then calls loadData, then wires the back button.
 */
package com.elrara.apps.emmenia.period.analyze;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrara.apps.dym.R;
import com.elrara.apps.emmenia.common.AppBaseActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.model.VPeriod;
import com.vanchu.libs.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PeriodAnalyzeIndexActivity extends AppBaseActivity {
	private TextView      noDataView = null;
	private ListView      historyList = null;
	private PeriodAnalyzeAdapter  adapter = null;
	private List<PeriodStatItem> items = null;
	private View          backButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_period_analyze);

        noDataView  =  (TextView)findViewById(R.id.period_analyze_no_data);
        historyList =  (ListView)findViewById(R.id.period_analyze_history_list);
        backButton  =  findViewById(R.id.period_analyze_title_btn_back);

        // loadData must run after the views are looked up, because both its paths use historyList
        // or noDataView.
        loadData();
        initListeners();
    }

    private void loadData() {
        PeriodManager mgr  =  PeriodManager.getInstance();
        mgr.load();
        List<VPeriod> periodData  =  mgr.getPeriods();
        if(periodData == null || periodData.size() <= 0) {
            showEmpty();
            return;
        }

        items  =  new ArrayList<PeriodStatItem>();
        for(int i = 0; i < periodData.size(); ++i) {
            VPeriod period = periodData.get(i);
            VDate startDate = period.getStartDate();
            String monthStr = null;
            // Month and day are zero-padded to two digits as stored, with no offset added, so year
            // 2015, month 3, day 7 becomes "2015-03-07".
            if(startDate.getMonth() < 10) {
                monthStr = "0" + startDate.getMonth();
            }
            else {
                monthStr  =  "" + startDate.getMonth();
            }

            String dayStr = null;
            if(startDate.getDay() < 10) {
                dayStr = "0" + startDate.getDay();
            }
            else {
                dayStr = "" + startDate.getDay();
            }
            // The constructor takes the label first, then the cycle value, then the duration; the
            // average row below uses the same order.
            PeriodStatItem item  =  new PeriodStatItem(startDate.getYear() + "-" + monthStr + "-" + dayStr,
                    period.getCyclePeriod(), period.getDuration());

            items.add(item);
        }

	    LogUtil.debug("PeriodAnalyzeIndexActivity", " 数据大小：" + items.size());

        if(items.size() <= 0) {
            showEmpty();
            return;
        }
        else {
            // The totals are summed before the average row is appended, so the average never
            // counts itself.
            int totalDuration  =  0;
            int totalCycle     =  0;
            for(int i = 0; i < items.size(); ++i) {
                PeriodStatItem item = items.get(i);
                totalDuration += item.getDuration();
                totalCycle    += item.getCyclePeriod();
            }

            // Integer division truncates: durations 5, 6 and 6 total 17, and 17 / 3 gives 5. items
            // holds at least one row on this path, so the divisor is never zero.
            int averageDuration  =  totalDuration / items.size();
	        int averageCycle     =  totalCycle / items.size();
	        // Appended last, so the adapter shows the average row after every period row, with its
	        // label in place of a date.
	        PeriodStatItem averageItem  =  new PeriodStatItem("平均", averageCycle, averageDuration);
            items.add(averageItem);

            adapter  =  new PeriodAnalyzeAdapter(this, items);
            historyList.setAdapter(adapter);
        }
    }

    private void showEmpty() {
        historyList.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    private void initListeners() {
        BackClickListener backListener  =  new BackClickListener(this);
        backButton.setOnClickListener(backListener);

    }

}
