/*
 * Holds one HomeMeditationViewState. Applied as a ComposeFunc, it passes that view state and the
 * current HomeViewModel.State to HomeViewModel.meditationState and returns the resulting state.
 * The view state is captured at creation, so each update needs a new mapper.
 */
package com.fenrolor.cacao.ui.home;

import com.fenrolor.cacao.atom.Atom.ComposeFunc;

final class MeditationStateMapper implements ComposeFunc {
    private final HomeViewModel.HomeMeditationViewState meditationState;

    private MeditationStateMapper(HomeViewModel.HomeMeditationViewState meditationState) {
        this.meditationState = meditationState;
    }

    public static ComposeFunc create(
            HomeViewModel.HomeMeditationViewState meditationState) {
        return new MeditationStateMapper(meditationState);
    }

    @Override public Object apply(
            Object state) {
        return HomeViewModel.meditationState(
                meditationState, (HomeViewModel.State) state);
    }
}
