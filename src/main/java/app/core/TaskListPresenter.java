/*
 * Keeps a checksum-keyed list of download items for the attached view and starts their downloads.
 * fetchContents converts content beans to actions on an IO thread; on the main thread each action
 * is shown and its download item recorded, and on completion entries from StoragePaths are merged
 * in. startAll builds a request for each item whose file is not yet present and that is not
 * already pending. The listener, registered while a view is attached, removes checksums from the
 * pending set and reports progress and completion. The favourite methods read or toggle a course's
 * starred state and pass the result to the view.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TaskListPresenter extends BasePresenter<ActionViewContracts.ActionView> {

    private static final String TAG = "";

    /**
     * Download items keyed by checksum; progress counts and completion checks are based on these
     * values.
     */
    private Map<Integer, DownloadFile> taskMap = new HashMap<>();

    /**
     * Checksums already added, so the first item seen for a checksum is the one kept.
     */
    private Set<Integer> loadedIds = new HashSet<>();

    /**
     * Checksums with a request started by startAll; listener events for any other checksum are
     * ignored.
     */
    private Set<Integer> pendingIds = new HashSet<>();


    /**
     * Blocks repeated startAll calls; any accepted listener event, and any cancellation, sets it
     * back to false.
     */
    private boolean loading = false;

    @Inject
    public TaskListPresenter() {

    }

    @Override
    public void attachView(ActionViewContracts.ActionView view) {
        super.attachView(view);

        // The listener is added on attach and removed on detach, so events that arrive while no
        // view is attached are not seen.
        registerListener();

    }

    @Override
    public void detachView() {
        super.detachView();
        unregisterListener();
    }

    /**
     * This method only reads the starred state; it reports the value to the view with true as the
     * first flag.
     */
    public void addFavorite(String objectId) {
        CourseRepository.getInstance().isCourseStarred(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isFavorite) throws Exception {
                        if (isViewAttached()) {
                            getView().setFlags(true, isFavorite);
                        }
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * Toggles the starred state and reports the returned value to the view with false as the first
     * flag.
     */
    public void removeFavorite(String objectId) {
        CourseRepository.getInstance().toggleCourseStarred(objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isFavorite) throws Exception {
                        if (isViewAttached()) {
                            getView().setFlags(false, isFavorite);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    public void fetchContents(List<FPContentBean> contents) {
        CourseRepository.getInstance().convertToActions(contents)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FPAction>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DebugLog.logInfo(TAG, StringDecoder.decode(""));
                    }

                    @Override
                    public void onNext(FPAction action) {
                        handleAction(action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.logInfo(TAG, StringDecoder.decode("") + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.logInfo(TAG, StringDecoder.decode(""));
                        // Cached entries are merged after every action has arrived, so an action's
                        // item wins over a cached entry with the same checksum.
                        loadCachedTasks();
                    }
                });
    }


    private EmptyResultListener taskListener = new EmptyResultListener() {
        @Override
        public void onFailed(int checksum) {
            if (!isViewAttached()) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                return;
            }

            if (!pendingIds.contains(checksum)) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                return;
            }

            loading = false;
            pendingIds.remove(checksum);

            int finished = countFinished();
            // Example: if three of five tracked files exist on disk, the view receives
            // showRange(3, 5).
            getView().showRange(finished, taskMap.size());

            if (pendingIds.isEmpty()) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                boolean done = allCompleted();
                // Called only after the last pending checksum is removed, with whether every
                // tracked file now exists.
                getView().setLoading(done);
            }
        }


        @Override
        public void onError(int checkSum, LoadResult result) {
            if (!isViewAttached()) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                return;
            }

            if (!pendingIds.contains(checkSum)) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                return;
            }

            loading = false;
            // The error path removes the checksum but, unlike onFailed, does not send a progress
            // update.
            pendingIds.remove(checkSum);

            DebugLog.logInfo(TAG, StringDecoder.decode("") + result.toString());


            if (pendingIds.isEmpty()) {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
                boolean done = allCompleted();
                getView().setLoading(done);
            }
        }

        @Override
        public void onCancelled(int checkSum) {
            // pendingIds is left unchanged, so a cancelled checksum stays pending and later
            // startAll calls skip it.
            loading = false;
        }
    };

    /**
     * Returns true for an empty map, since no item can fail the check.
     */
    public boolean allCompleted() {
        Collection<DownloadFile> values = taskMap.values();
        for (DownloadFile task : values) {
            if (!task.exists2()) {
                return false;
            }
        }
        return true;
    }


    public void startAll() {
        DebugLog.logInfo(TAG, StringDecoder.decode(""));
        if (loading) {
            return;
        }
        loading = true;

        Collection<DownloadFile> values = taskMap.values();
        List<LoadRequest> requests = new ArrayList<>();
        for (DownloadFile task : values) {
            // Checksums are marked pending before the view check below, so when no view is
            // attached they stay pending and loading stays true.
            if (!task.exists2() && !pendingIds.contains(task.checksum)) {
                pendingIds.add(task.checksum);
                LoadRequest request = ImageFacade.newRequest(task.url, task.directory, task.fileName).build();
                requests.add(request);
            }
        }

        if (!isViewAttached()) {
            return;
        }

        // Nothing to load means every file exists or is already pending; the view is told so, and
        // loading remains true.
        if (requests.isEmpty()) {
            getView().setLoading(true);
            return;
        }

        getView().showCounts(countFinished(), taskMap.size());

        for (LoadRequest request : requests) {
            request.refreshState();


        }

        requests.clear();
    }


    private void handleAction(FPAction action) {
        DebugLog.logInfo(TAG, StringDecoder.decode("") + action.toString());

        // With no view attached the action is neither shown nor added to the task map.
        if (!isViewAttached()) {
            return;
        }

        getView().showAction(action);

        addTask(action);
    }

    private void addTask(FPAction action) {
        DownloadFile task = action.toDownloadItem();
        int checksum = task.checksum;
        if (!loadedIds.contains(checksum)) {
            loadedIds.add(checksum);
            taskMap.put(checksum, task);
            DebugLog.logInfo(TAG, StringDecoder.decode("") + task.toString());
        }
    }


    private void loadCachedTasks() {
        List<DownloadFile> dbBeans = StoragePaths.listEntries();
        // A null list is tolerated and simply adds nothing.
        if (dbBeans != null) {
            for (DownloadFile bean : dbBeans) {
                int checksum = bean.checksum;

                if (!loadedIds.contains(checksum)) {
                    loadedIds.add(checksum);
                    taskMap.put(checksum, bean);
                    DebugLog.logInfo(TAG, StringDecoder.decode("") + bean.toString());
                }

            }
        }
    }

    /**
     * Counts the items whose exists2 returns true; startAll and onFailed use this count as the
     * finished part of the progress.
     */
    private int countFinished() {
        int finished = 0;
        Collection<DownloadFile> tasks = taskMap.values();
        for (DownloadFile task : tasks) {
            if (task.exists2()) {
                finished += 1;
            }
        }
        return finished;
    }

    private void registerListener() {
        ImageFacade.getRequestManager().addListener(taskListener);
    }

    private void unregisterListener() {
        ImageFacade.getRequestManager().removeListener(taskListener);
    }


}
