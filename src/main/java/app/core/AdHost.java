package app.core;

import android.view.View;

public interface AdHost {
    View getView();

    void setListener(AdListener2 listener);

    void loadAd(String baseUrl, String html);

    void setSize(int width, int height);

    void destroy();

    void hide();

    void show();

    void setVisible(boolean isVisible);

    interface AdListener2 {
        /**
         * Called when ad has been loaded.
         */
        void onLoaded();

        /**
         * Called when ad has been rendered.
         */
        void onRendered();

        /**
         * Called when ad has received an error.
         */
        void onError(String msg);

        void onStateChanged(boolean isExpanded);

        /**
         * Called when ad has been clicked.
         */
        void onClicked();

        /**
         * Called when AdView has been closed.
         */
        void onClosed();

        void onMessage(String message);

        void onProgress(int progress);

        void onResize(int width, int height);

        void onVisibilityChanged(boolean isVisible);

        void onExpanded();

        void onFailed();

        void onStarted();
    }

}
