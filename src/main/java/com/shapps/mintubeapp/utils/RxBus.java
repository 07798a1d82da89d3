/*
 * Holds one process-wide bus. post pushes an event into a PublishSubject wrapped in a
 * SerializedSubject, so posts from several threads are delivered one at a time. Subscribers get
 * only the events posted after they subscribe. toObservable hands out the subject itself for
 * filtering and subscribing.
 */
package com.shapps.mintubeapp.utils;

import com.lanlevan.tunerradioplus.util.D;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: what is posted reaches every current subscriber.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    /**
     * Keeps a chain subscribed, ignoring its events and logging its error.
     */
    public static Subscriber<Object> defaultSubscriber() {
        // Implements onError, so a failing chain is logged instead of raising
        // OnErrorNotImplementedException.
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                D.log("RxBus: " + e);
            }

            @Override
            public void onNext(Object o) {
            }
        };
    }
}
