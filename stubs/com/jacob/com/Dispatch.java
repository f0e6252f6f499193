// Stand-in for jacob's Dispatch (com.jacob.com.Dispatch): COM automation is not available here
// (jacob's native bridge only loads on Windows). A Dispatch forwards get/put/call to a Java object
// standing in for the COM server; "Word.Application" is the only server there is (see WordStandIn).
package com.jacob.com;

public class Dispatch {

    ComObject target;

    public Dispatch() {
    }

    public Dispatch(String programId) {
        if ("Word.Application".equalsIgnoreCase(programId)) {
            target = new WordStandIn().application;
        } else {
            // Any other program id throws here, while jacob would create that COM server.
            throw new IllegalArgumentException("Serveur COM indisponible : " + programId);
        }
    }

    Dispatch(ComObject target) {
        this.target = target;
    }

    public static Variant get(Dispatch dispatch, String name) {
        return new Variant(dispatch.target.invoke(name, ComObject.GET, new Object[0]));
    }

    public static void put(Dispatch dispatch, String name, Object value) {
        dispatch.target.invoke(name, ComObject.PUT, unwrap(new Object[] {value}));
    }

    public static Variant call(Dispatch dispatch, String name, Object... args) {
        return callN(dispatch, name, args);
    }

    public static Variant callN(Dispatch dispatch, String name, Object[] args) {
        return new Variant(dispatch.target.invoke(name, ComObject.METHOD, unwrap(args)));
    }

    private static Object[] unwrap(Object[] args) {
        Object[] values = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            Object arg = args[i];
            if (arg instanceof Variant) {
                arg = ((Variant) arg).value;
            }
            if (arg instanceof Dispatch) {
                arg = ((Dispatch) arg).target;
            }
            values[i] = arg;
        }
        return values;
    }
}
