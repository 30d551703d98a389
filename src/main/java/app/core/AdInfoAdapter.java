package app.core;

public final class AdInfoAdapter implements InfoEntry {

    private final ImageMetadata delegate;

    public AdInfoAdapter(ImageMetadata imageMetadata) {
        Preconditions2.checkNotNull(imageMetadata, StringDecoder.decode(""));
        this.delegate = imageMetadata;
    }

    @Override
    public String getKey() {
        return this.delegate.getTag();
    }

    @Override
    public String getValue() {
        return this.delegate.getColor();
    }
}
