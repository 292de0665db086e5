/*
 * Uses reflection to check that each compiled ...Async interface in the listed packages matches
 * its synchronous interface. Every sync method needs an async twin with the same parameters plus a
 * trailing AsyncCallback, whose type argument is the boxed sync return type. Every async method
 * must in turn be reached from some sync method. The test scans the class directory of
 * OperationServiceAsync's code source, loads each Async class and pairs it with the name that
 * lacks "Async". It gathers all mismatches into one list, so a single run reports every one of
 * them.
 */
package com.soltevo.smvi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.soltevo.common.flow.api.OperationServiceAsync;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Every ...Async interface mirrors its sync service method for method.
 */
public class AsyncContractTest {
    /**
     * Both packages are looked up under the same code-source directory, the one that holds
     * OperationServiceAsync.
     */
    private static final String[] PACKAGES = {"com.soltevo.smvi.api", "com.soltevo.common.flow.api"};

    @Test
    public void everyAsyncInterfaceMirrorsItsSyncTwin() throws Exception {
        List<String> faults = new ArrayList<String>();
        int checked = 0;
        for (String pkg : PACKAGES) {
            // Converts the code-source URL to a File through a URI. If a package has no directory
            // there, list() returns null and the loop throws.
            File dir = new File(OperationServiceAsync.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (String file : new File(dir, pkg.replace('.', '/')).list()) {
                // Only compiled classes whose file names end in Async.class are checked; every
                // other file in the package is skipped.
                if (!file.endsWith("Async.class")) {
                    continue;
                }
                Class<?> async = Class.forName(pkg + "." + file.replace(".class", ""));
                // Derives the sync name by removing "Async" from the full class name, so
                // FooServiceAsync pairs with FooService.
                Class<?> sync = Class.forName(async.getName().replace("Async", ""));
                check(sync, async, faults);
                checked++;
            }
        }
        // Requires at least 12 interfaces, so a scan that finds nothing does not pass with zero
        // checks.
        assertTrue("async interfaces found: " + checked, checked >= 12);
        // Compares against an empty list, so on failure the message prints every collected fault
        // at once.
        assertEquals(new ArrayList<String>(), faults);
    }

    private static void check(Class<?> sync, Class<?> async, List<String> faults) {
        // Records each async method reached from a sync method, so the second loop can flag async
        // methods that have none.
        Set<Method> matched = new HashSet<Method>();
        for (Method method : sync.getMethods()) {
            List<Class<?>> params = new ArrayList<Class<?>>(Arrays.asList(method.getParameterTypes()));
            // The expected twin signature is the sync parameters with AsyncCallback added last.
            // For example, get(String) must pair with get(String, AsyncCallback).
            params.add(AsyncCallback.class);
            Method twin;
            try {
                twin = async.getMethod(method.getName(), params.toArray(new Class<?>[0]));
            } catch (NoSuchMethodException e) {
                faults.add(async.getSimpleName() + " lacks " + method.getName());
                continue;
            }
            matched.add(twin);
            Type[] types = twin.getGenericParameterTypes();
            // Reads the type argument of the last parameter, such as Boolean in
            // AsyncCallback<Boolean>. A raw AsyncCallback there would throw ClassCastException.
            Type callback = ((ParameterizedType) types[types.length - 1]).getActualTypeArguments()[0];
            if (!boxed(method.getReturnType()).equals(callback)) {
                faults.add(async.getSimpleName() + "." + method.getName() + " calls back with " + callback
                        + " for " + method.getReturnType());
            }
        }
        // Catches async methods whose names or parameters match no sync method, since these never
        // entered matched.
        for (Method method : async.getMethods()) {
            if (!matched.contains(method)) {
                faults.add(async.getSimpleName() + "." + method.getName() + " has no sync twin");
            }
        }
    }

    /**
     * Maps void to Void, int to Integer and boolean to Boolean, and every other primitive to Long.
     * For example, long gives Long.
     */
    private static Type boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == void.class) {
            return Void.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        return type == boolean.class ? Boolean.class : Long.class;
    }
}
