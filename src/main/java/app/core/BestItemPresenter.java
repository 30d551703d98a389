/*
 * Picks, from each loaded response, the config item with the largest ratio, stores it as the
 * current ad item and reports it to an optional SelectionCallback, with params built from it.
 * Error reports go to the same callback. With no callback set, both notifications are skipped.
 */
package app.core;

import java.util.ArrayList;

public class BestItemPresenter extends CmsAdRequest implements RewardAdController {

    private SelectionCallback callback;

    public BestItemPresenter() {
        super(CmsAdContext.getContext());
    }

    private void notifyRanked(final ConfigData data) {
        if (callback != null) {
            callback.onRanked(new RankedEvent(data),
                    buildParams(data));
        }
    }

    private void notifyState(final ActionTarget action) {
        if (callback != null) {
            callback.onState(action);
        }
    }

    @Override
    public void createFetcher() {
        load(AdEvents.c);
    }

    @Override
    protected void applyResponse(final AdApiResponse response) {
        super.applyResponse(response);
        final ArrayList<ConfigData> items = this.response.items;
        ConfigData winner = items.get(0);
        // Starts from index 0 and replaces the winner only on a strictly larger ratio, so ties
        // keep the earliest item: ratios 0.5, 0.8, 0.8 pick index 1. An empty list throws at
        // get(0).
        for (int i = 0; i < items.size(); i++) {
            final ConfigData candidate = items.get(i);
            if (winner.ratio < candidate.ratio) {
                winner = candidate;
            }
        }
        // adItem is set before the callback runs, so the listener sees it already updated.
        adItem = winner;
        notifyRanked(winner);
    }

    @Override
    protected void reportError(final ActionTarget action) {
        super.reportError(action);
        notifyState(action);
    }

    @Override
    public void setCallback(final SelectionCallback callback) {
        this.callback = callback;
    }
}
