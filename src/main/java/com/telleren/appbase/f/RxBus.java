package com.telleren.appbase.f;

import d.a.b0;

public class RxBus {

    private volatile static RxBus instance;

    private final d.a.f1.i<Object> subject;


    private RxBus() {
        subject = d.a.f1.e_2.g().f();
    }

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public <T> b0<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

    public boolean hasObservers() {
        return subject.d();
    }
}
