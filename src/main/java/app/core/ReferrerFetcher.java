/*
 * Opens an install-referrer connection using the context held by AppHolder.services and hands the
 * client to a ReferrerStateListener, which reads the result once setup finishes; errors while
 * starting are caught and printed.
 */
package app.core;

import android.content.Context;

public final class ReferrerFetcher {
    public static final ReferrerFetcher instance = new ReferrerFetcher();

    private ReferrerFetcher() {
    }

    public final void fetchReferrer() {
        Context context = AppHolder.services.getContext();

        ReferrerClient client = ReferrerClient.newBuilder(context).build();
        try {
            ReferrerStateListener listener = new ReferrerStateListener(client);
            client.startConnection(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
