/*
 * Combines context values of type g81 and finds debug frames on a continuation's caller chain.
 * combineContexts and newCoroutineContext both go through mergeContexts, which folds only when
 * hasCopyableElement finds a copyable element on either side.
 */
package unnamed;

public abstract class CoroutineContextHelpers {

    /**
     * Returns the incoming accumulator as is; the element is not read.
     */
    public static boolean hasCopyableElement$lambda$0(boolean result, g81.b element) {
        if (result) {
            return true;
        }
        return false;
    }

    public static g81 mergeContexts$lambda$1(ma5 ref, boolean forNewCoroutine, g81 acc, g81.b element) {
        return acc.plus(element);
    }

    public static g81 mergeContexts$lambda$2(g81 acc, g81.b element) {
        return acc.plus(element);
    }

    public static final boolean hasCopyableElement(g81 context) {
        return (Boolean) context.fold(Boolean.FALSE, (acc, element) -> hasCopyableElement$lambda$0((Boolean) acc, (g81.b) element));
    }

    public static final g81 mergeContexts(g81 context, g81 addedContext, boolean forNewCoroutine) {
        boolean hasCopyable = hasCopyableElement(context);
        boolean addedHasCopyable = hasCopyableElement(addedContext);
        // With no copyable element on either side, the two contexts are simply joined with plus.
        if (!hasCopyable && !addedHasCopyable) {
            return context.plus(addedContext);
        }
        ma5 ref = new ma5();
        ref.a = addedContext;
        jt1 empty = jt1.a;
        g81 folded = (g81) context.fold(empty, (acc, element) -> mergeContexts$lambda$1(ref, forNewCoroutine, (g81) acc, (g81.b) element));
        if (addedHasCopyable) {
            ref.a = ((g81) ref.a).fold(empty, (acc, element) -> mergeContexts$lambda$2((g81) acc, (g81.b) element));
        }
        return folded.plus((g81) ref.a);
    }

    public static final String getContextName(g81 context) {
        return null;
    }

    public static final g81 combineContexts(g81 context, g81 addedContext) {
        if (!hasCopyableElement(addedContext)) {
            return context.plus(addedContext);
        }
        return mergeContexts(context, addedContext, false);
    }

    public static final g81 newCoroutineContext(v81 scope, g81 context) {
        g81 merged = mergeContexts(scope.getCoroutineContext(), context, true);
        // Returns merged unchanged when it already is tm1.a() or holds an element under key
        // c61.c0; otherwise tm1.a() is added to it.
        return (merged == tm1.a() || merged.get(c61.c0) != null) ? merged : merged.plus(tm1.a());
    }

    /**
     * Walks up caller frames: an om1 frame or the end of the chain yields null, else the first kg7
     * caller is returned; the starting frame is checked only for om1.
     */
    public static final kg7 findDebugFrame(y81 frame) {
        y81 current = frame;
        while (true) {
            if (current instanceof om1) {
                return null;
            }
            current = current.getCallerFrame();
            if (current == null) {
                return null;
            }
            if (current instanceof kg7) {
                return (kg7) current;
            }
        }
    }

    public static final kg7 notifyThreadContext(a61 continuation, g81 context, Object state) {
        // Needs a y81 continuation and an element under key mg7.a_5, else returns null without
        // searching.
        if (!(continuation instanceof y81)) {
            return null;
        }
        if (context.get(mg7.a_5) == null) {
            return null;
        }
        kg7 debugFrame = findDebugFrame((y81) continuation);
        if (debugFrame != null) {
            debugFrame.O0(context, state);
        }
        return debugFrame;
    }
}
