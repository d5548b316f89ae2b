/*
 * Holds javax.inject Providers for every dependency of HomeViewModel and builds a view model on
 * demand from them plus a GoogleFitManager the caller supplies. The Providers are stored rather
 * than resolved in the constructor, so no dependency is obtained until createViewModel runs. Each
 * call to createViewModel asks every Provider again.
 */
package com.fenrolor.cacao.ui.home;

import android.content.Context;

import com.fenrolor.cacao.data.repository.UserSettingsRepository;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.google.fit.GoogleFitManager;
import com.fenrolor.cacao.home.HomeActivityProvider;
import com.fenrolor.cacao.home.HomeMeditationPresenter;
import com.fenrolor.cacao.hydration.HydrationDayLoader;
import com.fenrolor.cacao.atom.AppStore;
import com.fenrolor.cacao.leaf.LeafManager;
import com.fenrolor.cacao.model.repository.UserConfigRepository;
import com.fenrolor.cacao.sleep.model.SleepDayRepository;
import com.fenrolor.cacao.spring.model.SpringRepository;
import com.fenrolor.cacao.spring.model.SpringService;
import com.fenrolor.cacao.stress.UserStressService;
import com.fenrolor.cacao.timeline.TimelineMessageManager;
import com.fenrolor.cacao.util.cards.CardGenerator;

import javax.inject.Provider;

public final class HomeCardsProvider  {
  /**
   * Each field keeps the Provider itself, and its get() is called only inside createViewModel.
   */
  private final Provider<Context> context;

  private final Provider<HydrationDayLoader> hydrationDayLoader;

  private final Provider<HomeActivityProvider> activityProvider;

  private final Provider<SleepDayRepository> sleepRepository;

  private final Provider<HomeMeditationPresenter> meditationPresenter;

  private final Provider<FertilityManager> fertilityManager;

  private final Provider<LeafManager> leafManager;

  private final Provider<SpringRepository> springRepository;

  private final Provider<SpringService> springService;

  private final Provider<UserStressService> userStressService;

  private final Provider<CardGenerator> cardGenerator;

  private final Provider<UserConfigRepository> userConfigRepository;

  private final Provider<TimelineMessageManager> timelineMessageManager;

  private final Provider<UserSettingsRepository> userSettingsRepository;

  private final Provider<AppStore> appStore;

  /**
   * Stores the fifteen Providers as given, without null checks. A null Provider here surfaces only
   * later, as a NullPointerException in createViewModel.
   */
  public HomeCardsProvider(Provider<Context> context,
      Provider<HydrationDayLoader> hydrationDayLoader,
      Provider<HomeActivityProvider> activityProvider,
      Provider<SleepDayRepository> sleepRepository,
      Provider<HomeMeditationPresenter> meditationPresenter,
      Provider<FertilityManager> fertilityManager,
      Provider<LeafManager> leafManager,
      Provider<SpringRepository> springRepository,
      Provider<SpringService> springService,
      Provider<UserStressService> userStressService,
      Provider<CardGenerator> cardGenerator,
      Provider<UserConfigRepository> userConfigRepository,
      Provider<TimelineMessageManager> timelineMessageManager,
      Provider<UserSettingsRepository> userSettingsRepository,
      Provider<AppStore> appStore) {
    this.context = context;
    this.hydrationDayLoader = hydrationDayLoader;
    this.activityProvider = activityProvider;
    this.sleepRepository = sleepRepository;
    this.meditationPresenter = meditationPresenter;
    this.fertilityManager = fertilityManager;
    this.leafManager = leafManager;
    this.springRepository = springRepository;
    this.springService = springService;
    this.userStressService = userStressService;
    this.cardGenerator = cardGenerator;
    this.userConfigRepository = userConfigRepository;
    this.timelineMessageManager = timelineMessageManager;
    this.userSettingsRepository = userSettingsRepository;
    this.appStore = appStore;
  }


  /**
   * Calls get() on all fifteen Providers in declaration order and passes the results positionally
   * to the HomeViewModel constructor. Whether two calls share dependency instances depends on each
   * Provider. The GoogleFitManager is taken per call and never stored in a field.
   */
  public HomeViewModel createViewModel(GoogleFitManager googleFitManager
      ) {
    return new HomeViewModel(googleFitManager,
        context.get(),
        hydrationDayLoader.get(),
        activityProvider.get(),
        sleepRepository.get(),
        meditationPresenter.get(),
        fertilityManager.get(),
        leafManager.get(),
        springRepository.get(),
        springService.get(),
        userStressService.get(),
        cardGenerator.get(),
        userConfigRepository.get(),
        timelineMessageManager.get(),
        userSettingsRepository.get(),
        appStore.get());
  }
}
