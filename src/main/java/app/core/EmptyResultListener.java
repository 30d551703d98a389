package app.core;

public abstract class EmptyResultListener implements ResultListener {

    @Override
    public void onStarted(int rid) {

    }

    @Override
    public void onLoading(int rid ) {
    }

    @Override
    public void onSuccess(final int rid, final DecodedImage drawable) {
    }

}
