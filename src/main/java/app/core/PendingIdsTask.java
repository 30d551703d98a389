package app.core;

import java.util.ArrayList;

/**
 * 보류 중(Pending)인 상태 ID들을 메인 스레드를 통해 즉시 처리하는 Runnable 태스크
 */
final class PendingIdsTask implements Runnable {
    final ArrayList disableIds;
    final ArrayList enableIds;

    @Override
    public final void run() {
        // 활성화할 ID 처리
        for (Integer id : (ArrayList<Integer>) enableIds) {
            AppState.Companion.getInstance().enableStatus(id);
        }

        // 비활성화할 ID 처리
        for (Integer id : (ArrayList<Integer>) disableIds) {
            AppState.Companion.getInstance().disableStatus(id);
        }
    }

    PendingIdsTask(ArrayList enableIds, ArrayList disableIds) {
        this.enableIds = enableIds;
        this.disableIds = disableIds;
    }
}
