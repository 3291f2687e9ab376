package unnamed;

/**
 * A singleton three-argument function that forwards its arguments unchanged to
 * FunctionsKt.applyThreeArgs.
 */
public class ThreeArgFunction implements Function3 {
    public static final ThreeArgFunction INSTANCE = new ThreeArgFunction();

    @Override
    public Object invoke(Object t, Object u, Object v) {
        return FunctionsKt.applyThreeArgs(t, u, v);
    }
}
