/*
 * Declares the insert, time-range lookup, id lookup and count operations that ProgressDao
 * implements.
 */
package app.core;

import java.util.List;

public interface ProgressDaoContract {
	void insert(final NamedCounter namedCounter);
	List<NamedCounter> findBetween(String startTime, String endTime);
	NamedCounter findById(String courseId);
	int count();
}
