package app.core;

import java.util.List;

public interface StepRecordDao {
    long getLastTime();
    /** 批量插入 */
    void insertAll(List<StepPoint> points);

    /** 更新记录 */
    void updateLast(StepPoint point);

    void clear();

    /** 查询全部 */
    List<StepPoint> getAll();

    /** 查询最近 N 条 */
    List<StepPoint> getRecent(int n);

    void insert(StepPoint point);
}
