/*
 * Stand-in for RxLife (com.rxjava.rxlife.RxLife), which no registry here serves, under the name the
 * app calls: c(owner) is RxLife.to(owner), the converter that ties a request to a screen's life.
 */
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class h_2 {
    private h_2() {
    }

    public static <T> ObservableConverter<T, f_2<T>> c(LifecycleOwner owner) {
        return upstream -> new f_2<>(upstream, owner);
    }
}
