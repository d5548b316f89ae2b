/*
 * Dagger Factory that produces HomeCardsProvider instances from fifteen dependency Providers. The
 * Providers are checked and stored once in the constructor. Every get() then builds a new
 * HomeCardsProvider that receives the same Provider objects rather than resolved values, which
 * leaves dependency resolution to HomeCardsProvider.createViewModel. The static create method
 * builds this factory and returns it typed as Factory<HomeCardsProvider>.
 */
package com.fenrolor.cacao.ui.home;

import android.content.Context;

import com.fenrolor.cacao.data.repository.UserSettingsRepository;
import com.fenrolor.cacao.fertility.FertilityManager;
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

import dagger.internal.Factory;

/**
 * Implements Factory, so callers obtain HomeCardsProvider through get() like any other
 * javax.inject Provider.
 */
public final class HomeViewModelFactoryProvider implements Factory<HomeCardsProvider> {
  /**
   * Each field mirrors a HomeCardsProvider constructor parameter and is handed over unchanged in
   * get().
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

  public HomeViewModelFactoryProvider(Provider<Context> context,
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
    // assert statements run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored silently and fails later, when HomeCardsProvider.createViewModel calls get() on it.
    assert context != null;
    this.context = context;
    assert hydrationRepository != null;
    this.hydrationRepository = hydrationRepository;
    assert homeRepository != null;
    this.homeRepository = homeRepository;
    assert sleepRepository != null;
    this.sleepRepository = sleepRepository;
    assert homeDataSource != null;
    this.homeDataSource = homeDataSource;
    assert fertilityRepository != null;
    this.fertilityRepository = fertilityRepository;
    assert leafRepository != null;
    this.leafRepository = leafRepository;
    assert springRepository != null;
    this.springRepository = springRepository;
    assert springService != null;
    this.springService = springService;
    assert userStressService != null;
    this.userStressService = userStressService;
    assert cardGenerator != null;
    this.cardGenerator = cardGenerator;
    assert userConfigRepository != null;
    this.userConfigRepository = userConfigRepository;
    assert analytics != null;
    this.analytics = analytics;
    assert dataRepository != null;
    this.dataRepository = dataRepository;
    assert atomService != null;
    this.atomService = atomService;
  }

  /**
   * Returns a fresh HomeCardsProvider on every call, never a cached one. All those instances share
   * these same Provider objects, so any scoping or caching comes from the Providers rather than
   * from this factory.
   */
  @Override public HomeCardsProvider get() {
    return new HomeCardsProvider(context,
        hydrationRepository,
        homeRepository,
        sleepRepository,
        homeDataSource,
        fertilityRepository,
        leafRepository,
        springRepository,
        springService,
        userStressService,
        cardGenerator,
        userConfigRepository,
        analytics,
        dataRepository,
        atomService);
  }

  /**
   * Static entry point equivalent to calling the constructor, with the same assertions. The result
   * is typed as Factory, so callers depend only on get().
   */
  public static Factory<HomeCardsProvider> create(
      Provider<Context> context,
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
    return new HomeViewModelFactoryProvider(context,
        hydrationRepository,
        homeRepository,
        sleepRepository,
        homeDataSource,
        fertilityRepository,
        leafRepository,
        springRepository,
        springService,
        userStressService,
        cardGenerator,
        userConfigRepository,
        analytics,
        dataRepository,
        atomService);
  }
}
