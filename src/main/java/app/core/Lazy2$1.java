package app.core;

final class Lazy2$1 extends FunctionBase implements Producer {
    public static final Lazy2$1 INSTANCE = new Lazy2$1();

    Lazy2$1() {
        super(0);
    }

    @Override
    public final Void invoke() {
        return null;
    }
}
