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

  private final Provider<HydrationDayLoader> hydrationRepository;

  private final Provider<HomeActivityProvider> homeRepository;

  private final Provider<SleepDayRepository> sleepRepository;

  private final Provider<HomeMeditationPresenter> homeDataSource;

  private final Provider<FertilityManager> fertilityRepository;

  private final Provider<LeafManager> leafRepository;

  private final Provider<SpringRepository> springRepository;

  private final Provider<SpringService> springService;

  private final Provider<UserStressService> userStressService;

  private final Provider<CardGenerator> cardGenerator;

  private final Provider<UserConfigRepository> userConfigRepository;

  private final Provider<TimelineMessageManager> analytics;

  private final Provider<UserSettingsRepository> dataRepository;

  private final Provider<AppStore> atomService;

  /**
   * Stores the fifteen Providers as given, without null checks. A null Provider here surfaces only
   * later, as a NullPointerException in createViewModel.
   */
  public HomeCardsProvider(Provider<Context> context,
      Provider<HydrationDayLoader> hydrationRepository,
      Provider<HomeActivityProvider> homeRepository,
      Provider<SleepDayRepository> sleepRepository,
      Provider<HomeMeditationPresenter> homeDataSource,
      Provider<FertilityManager> fertilityRepository,
      Provider<LeafManager> leafRepository,
      Provider<SpringRepository> springRepository,
      Provider<SpringService> springService,
      Provider<UserStressService> userStressService,
      Provider<CardGenerator> cardGenerator,
      Provider<UserConfigRepository> userConfigRepository,
      Provider<TimelineMessageManager> analytics,
      Provider<UserSettingsRepository> dataRepository,
      Provider<AppStore> atomService) {
    this.context = context;
    this.hydrationRepository = hydrationRepository;
    this.homeRepository = homeRepository;
    this.sleepRepository = sleepRepository;
    this.homeDataSource = homeDataSource;
    this.fertilityRepository = fertilityRepository;
    this.leafRepository = leafRepository;
    this.springRepository = springRepository;
    this.springService = springService;
    this.userStressService = userStressService;
    this.cardGenerator = cardGenerator;
    this.userConfigRepository = userConfigRepository;
    this.analytics = analytics;
    this.dataRepository = dataRepository;
    this.atomService = atomService;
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
        hydrationRepository.get(),
        homeRepository.get(),
        sleepRepository.get(),
        homeDataSource.get(),
        fertilityRepository.get(),
        leafRepository.get(),
        springRepository.get(),
        springService.get(),
        userStressService.get(),
        cardGenerator.get(),
        userConfigRepository.get(),
        analytics.get(),
        dataRepository.get(),
        atomService.get());
  }
}
