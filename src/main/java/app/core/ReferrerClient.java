/*
 * An abstract client for install referrer details. A connection is started with a listener,
 * readiness is checked with isReady, details are fetched with getInstallReferrer (which may throw
 * RemoteException), and the connection is closed with endConnection. The
 * newBuilder(context).build() path returns a ReferrerClientImpl.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public abstract class ReferrerClient
{
    public static final class Builder
    {

        public final ReferrerClient build()
        {
            // The null check happens here rather than in newBuilder, so a null Context is only
            // rejected when build is called.
            if (context == null)
            {
                throw new IllegalArgumentException("Please provide a valid Context.");
            } else
            {
                return new ReferrerClientImpl(context);
            }
        }

        private final Context context;

        private Builder(Context context1)
        {
            context = context1;
        }
    }

    public ReferrerClient()
    {
    }

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer()
        throws RemoteException;

    public abstract boolean isReady();

    public static Builder newBuilder(Context context)
    {
        return new Builder(context);
    }

    public abstract void startConnection(ReferrerStateListener listener);
}
