package app.components;

import app.core.BaseService2;

public final class BaseServiceImpl extends BaseService2 {
    public BaseServiceImpl() {
    }
}
