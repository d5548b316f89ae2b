package com.fenrolor.cacao.atom;

import rx.Observable;
import rx.functions.Func1;

/** The app's single State atom. select() emits the projection of the current state, then its distinct changes. */
public class AppStore {

    private final Atom<State> atom = new Atom<>(State.initial());

    public AppStore() {
    }

    public State state() {
        return atom.get();
    }

    public <T> Observable<T> select(Func1<? super State, ? extends T> f) {
        return atom.observe().<T>map(f).distinctUntilChanged();
    }

    public void update(Atom.ComposeFunc<State> f) {
        atom.swap(f);
    }
}
