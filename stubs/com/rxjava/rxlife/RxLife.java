/*
 * Stand-in for RxLife (com.rxjava.rxlife.RxLife), which no registry here serves: to(owner) is the
 * converter that ties a request to a screen's life.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
