/*
 * Gathers a screen's RxJava subscriptions in one CompositeSubscription. on() subscribes to the
 * shared RxBus filtered by tag, and add() takes request subscriptions. clear() unsubscribes them
 * all and is called by BaseActivity, BaseFragment and BasePresenter when they end. post() only
 * forwards to the bus, so every live listener on that tag receives it.
 */
package com.ly.common.baserx;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a screen's bus listeners and requests so clear() ends them all.
 */
public class RxManager {
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** Listens on the bus for tag; action runs on the main thread. */
    public <T> void on(final String tag, Action1<T> action) {
        mCompositeSubscription.add(RxBus.getInstance().toObservable()
                .filter(new Func1<RxBus.Event, Boolean>() {
                    @Override
                    public Boolean call(RxBus.Event event) {
                        // The tag given to on() must not be null; an event whose own tag is null
                        // simply doesn't match.
                        return tag.equals(event.tag);
                    }
                })
                .map(new Func1<RxBus.Event, T>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public T call(RxBus.Event event) {
                        return (T) event.content;
                    }
                })
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }

    public void post(Object tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    public void clear() {
        // Clearing unsubscribes and empties the composite but leaves it usable, so on() and add()
        // still work afterwards.
        mCompositeSubscription.clear();
    }
}
