/* Stand-in for MapLibre Android (the real renderer is native and does not load on the JVM): keeps state, draws nothing. */
package org.maplibre.android.style.expressions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Expression {
    private final String operator;
    private final Object[] arguments;

    public Expression(String operator, Object... arguments) { this.operator = operator; this.arguments = arguments; }

    public static Expression get(String key) { return new Expression("get", key); }
    public static Expression literal(Object value) { return new Expression("literal", value); }
    public static Expression has(String key) { return new Expression("has", key); }
    public static Expression eq(Expression a, Expression b) { return new Expression("==", a, b); }
    public static Expression eq(Expression a, String b) { return new Expression("==", a, b); }

    public String getOperator() { return operator; }

    /**
     * Whatever literal() produced stays as a nested ["literal", value] array here.
     */
    public Object[] toArray() {
        List<Object> out = new ArrayList<>();
        out.add(operator);
        for (Object a : arguments) out.add(a instanceof Expression ? ((Expression) a).toArray() : a);
        return out.toArray();
    }

    /**
     * Arrays.deepToString leaves strings unquoted, as in [==, [get, kind], park], unlike the
     * JSON-style text of the real class.
     */
    @Override public String toString() { return Arrays.deepToString(toArray()); }
}
