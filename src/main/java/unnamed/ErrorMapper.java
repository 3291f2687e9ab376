package unnamed;

/**
 * A singleton function that casts its argument to FlexibleType and maps it through
 * ErrorTypes.mapFlexible; any other argument type throws ClassCastException.
 */
public class ErrorMapper implements ObjectFunction {

    public static final ErrorMapper INSTANCE = new ErrorMapper();

    @Override
    public Object invoke(Object it) {
        return ErrorTypes.mapFlexible((FlexibleType) it);
    }
}
