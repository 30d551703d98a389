package app.components;

import app.core.PlaceholderServiceBase;

public final class BaseServiceImpl extends PlaceholderServiceBase {
    public BaseServiceImpl() {
    }
}
