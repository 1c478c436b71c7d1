/*
 * Holds a home-screen activity payload: an int pay flag, a list of template classifications and a
 * list of activity templates. The template getter caps what callers get at three entries; the
 * other members only store and return values.
 */
package com.mellaro.merchant.android.retail.bean.home;

import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveModelClassify;
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel;

import java.util.List;

public class HomeActive {
	private int isPay;

	private List<ActiveModelClassify> activityTemplateClassifyList;
	private List<ActivityModel> activityTemplateList;

	public List<ActiveModelClassify> getActivityTemplateClassifyList() {
		return activityTemplateClassifyList;
	}

	public List<ActivityModel> getActivityTemplateList() {
		// Trimming overwrites the field with a subList view, so the cap persists for later calls.
		// A list of five keeps indexes 0 to 2. Null lists and lists of three or fewer come back
		// unchanged.
		if(activityTemplateList != null && activityTemplateList.size() > 3){
			activityTemplateList = activityTemplateList.subList(0, 3);
		}
		return activityTemplateList;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setActivityTemplateClassifyList(List<ActiveModelClassify> activityTemplateClassifyList) {
		this.activityTemplateClassifyList = activityTemplateClassifyList;
	}

	public void setActivityTemplateList(List<ActivityModel> activityTemplateList) {
		this.activityTemplateList = activityTemplateList;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

}
