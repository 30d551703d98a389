package app.core;

/**
 * 对象值设置工具类，用于给持有者的属性赋值。
 * @param T 泛型类型参数，必须继承自BasePresenter。
 */
public final class ValueSetter<T extends BasePresenter> {

    /**
     * 设置持有者中的presenter属性。
     * @param holder 类型为BasePresenterActivity的对象，其属性presenter将被设置。
     * @param value 泛型参数，表示presenter的新值。
     */
    public static <T extends BasePresenter> void setHolderValue(BasePresenterActivity<T> holder, T value) {
        holder.presenter = value;
    }
}
