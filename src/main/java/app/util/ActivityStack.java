/*
 * Keeps a static stack of live activities, without duplicates, so code can ask whether an activity
 * class is open. A second stack is also emptied of an activity when it is removed. All state is
 * static, so every instance shares it.
 */
package app.util;

import android.app.Activity;

import app.log.Logger;

import java.util.Stack;

/*****Activity记录管理
 */

public class ActivityStack {

	public static ActivityStack instance;
	public static Stack<Activity> activities;
	public static Stack<Activity> qunActivities;

	public static ActivityStack getInstance() {

		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		if (activities == null)
			activities = new Stack<Activity>();


		if (!activities.contains(activity))
			activities.add(activity);
		
	}

	/**
	 * 判断当前activity是否打开
	 * @param clazz
	 * @return
	 */
	public synchronized boolean isActivityOpen(Class<?> clazz) {
		boolean isOpen = false;
		try {
			// Matches the exact class only; if nothing was added yet, the null stack makes the
			// loop throw, which is caught and yields false.
			for (Activity activity : activities) {
				if (activity.getClass().equals(clazz)){
					isOpen = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isOpen;
	}

	public void removeActivity(Activity activity) {
		try {
			// Each stack is created if null and handled in its own try, so a failure on one does
			// not skip the other.
			if (activities == null)
				activities = new Stack<Activity>();
			Logger.log("class","remove:"+ activity.getClass());
			activities.remove(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (qunActivities == null)
				qunActivities = new Stack<Activity>();
			Logger.log("classQun","remove:"+ activity.getClass());
			qunActivities.remove(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
