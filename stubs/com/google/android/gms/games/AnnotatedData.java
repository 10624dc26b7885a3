package com.google.android.gms.games;

/**
 * Stand-in for the Play Games result holder (the game's server is not rebuilt here).
 */
public final class AnnotatedData<T> {
    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
