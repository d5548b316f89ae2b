package com.fenrolor.cacao.atom;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * A value that changes only through pure state-to-state functions. observe() emits the current
 * value first, then every new value.
 */
public class Atom<T> {

    private final Object lock = new Object();
    private final Subject<T, T> subject;
    private volatile T value;

    public Atom(T initial) {
        value = initial;
        subject = new SerializedSubject<>(BehaviorSubject.create(initial));
    }

    public T get() {
        return value;
    }

    public void swap(ComposeFunc<T> f) {
        synchronized (lock) {
            value = f.apply(value);
            subject.onNext(value);
        }
    }

    public Observable<T> observe() {
        return subject.asObservable();
    }

    public interface ComposeFunc<T> {
        T apply(T state);
    }
}
