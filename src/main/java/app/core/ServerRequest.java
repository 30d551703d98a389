package app.core;

public final class ServerRequest extends VungleAdLoader {
    public ServerRequest(int priority, String placement) {
        super(priority, placement);
        Preconditions2.requireNonNull(placement, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getSourceProvider() {
        return AdDefaults.NO_SOURCE;
    }

    @Override
    public void execute() {
        dispatchItem(new VunglePlayAdapter(this, getPlacement()));
    }
}
