/*
 * Callbacks for the app coming back to the foreground; the shown code calls only onAppStartHot.
 */
package com.telsara.boot.lifecycle;

public interface ActivityLifeCycleListener {

	/**
	 * 当应用从后台切换到应用时响应
	 */
	void onAppStartHot();

	void onPreAppStartHot();

	void onAppBack();
}
