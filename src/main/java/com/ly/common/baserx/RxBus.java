package com.ly.common.baserx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * One process-wide event bus. Each post travels as an Event holding its tag and its content, so
 * content may be null; a post that no one listens to is dropped.
 */
public class RxBus {
    private static final RxBus instance = new RxBus();

    private final Subject<Event, Event> bus = new SerializedSubject<>(PublishSubject.<Event>create());

    public static RxBus getInstance() {
        return instance;
    }

    public void post(Object tag, Object content) {
        bus.onNext(new Event(tag, content));
    }

    Observable<Event> toObservable() {
        return bus;
    }

    static final class Event {
        final Object tag;
        final Object content;

        Event(Object tag, Object content) {
            this.tag = tag;
            this.content = content;
        }
    }
}
