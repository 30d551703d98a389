/*
 * Declares a storage contract for RankItem step records that covers writes, clearing, and queries
 * by recency or time.
 */
package app.core;

import java.util.List;

public interface StepRecordDao {
    long getLastTime();
    /** 批量插入 */
    void insertAll(List<RankItem> points);

    /** 更新记录 */
    void updateLast(RankItem point);

    void clear();

    /** 查询全部 */
    List<RankItem> getAll();

    /** 查询最近 N 条 */
    List<RankItem> getRecent(int n);

    void insert(RankItem point);
}
