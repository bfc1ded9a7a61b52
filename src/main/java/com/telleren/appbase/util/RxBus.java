/*
 * Process-wide event bus: post pushes any object into one shared subject, and toObservable gives a
 * stream filtered to one type, including its subtypes.
 */
package com.telleren.appbase.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private volatile static RxBus instance;

    private final Subject<Object> subject;


    private RxBus() {
        // Serialized so posts from several threads reach observers one at a time; as a
        // PublishSubject it delivers only events posted after subscribing.
        subject = PublishSubject.create().toSerialized();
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

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
