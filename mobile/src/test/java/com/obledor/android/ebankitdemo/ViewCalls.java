package com.obledor.android.ebankitdemo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import moxy.MvpView;

/**
 * A presenter's View as the test writes it: exactly the View interface, each method recording its call (the name and
 * the arguments its Moxy $$State hands on), in order. {@code view} is what the presenter is attached to.
 */
public final class ViewCalls<V extends MvpView> implements InvocationHandler {

    public final V view;
    private final List<String> names = new ArrayList<>();
    private final List<Object[]> arguments = new ArrayList<>();

    private ViewCalls(Class<V> type) {
        view = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this));
    }

    public static <V extends MvpView> ViewCalls<V> of(Class<V> type) {
        return new ViewCalls<>(type);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                default: return method.getDeclaringClass().getSimpleName() + " of a test";
            }
        }
        names.add(method.getName());
        arguments.add(args == null ? new Object[0] : args);
        return null;
    }

    /** How many calls the View has had so far. */
    public synchronized int count() {
        return names.size();
    }

    /** Whether one of {@code methods} was called at or after call number {@code from}. */
    public synchronized boolean calledSince(int from, String... methods) {
        return indexSince(from, methods) >= 0;
    }

    private int indexSince(int from, String... methods) {
        for (int i = names.size() - 1; i >= from; i--) {
            for (String m : methods) if (names.get(i).equals(m)) return i;
        }
        return -1;
    }

    public synchronized boolean called(String method) {
        return indexSince(0, method) >= 0;
    }

    /** The name of the last call among {@code methods} since call number {@code from}, or null. */
    public synchronized String lastSince(int from, String... methods) {
        int i = indexSince(from, methods);
        return i < 0 ? null : names.get(i);
    }

    /** The arguments of the last call of {@code method}; fails when it was not called. */
    public synchronized Object[] last(String method) {
        int i = indexSince(0, method);
        if (i < 0) throw new AssertionError(method + " was not called; calls: " + names);
        return arguments.get(i);
    }

    /** The first argument of the last call of {@code method}, as {@code type}. */
    public <T> T arg(String method, Class<T> type) {
        return type.cast(last(method)[0]);
    }

    @Override
    public synchronized String toString() {
        return names.toString();
    }
}
