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

  public HomeViewModelFactoryProvider(Provider<Context> context,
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
    // assert statements run only when the JVM has assertions enabled. Otherwise a null Provider is
    // stored silently and fails later, when HomeCardsProvider.createViewModel calls get() on it.
    assert context != null;
    this.context = context;
    assert hydrationDayLoader != null;
    this.hydrationDayLoader = hydrationDayLoader;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert sleepRepository != null;
    this.sleepRepository = sleepRepository;
    assert meditationPresenter != null;
    this.meditationPresenter = meditationPresenter;
    assert fertilityManager != null;
    this.fertilityManager = fertilityManager;
    assert leafManager != null;
    this.leafManager = leafManager;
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
    assert timelineMessageManager != null;
    this.timelineMessageManager = timelineMessageManager;
    assert userSettingsRepository != null;
    this.userSettingsRepository = userSettingsRepository;
    assert appStore != null;
    this.appStore = appStore;
  }

  /**
   * Returns a fresh HomeCardsProvider on every call, never a cached one. All those instances share
   * these same Provider objects, so any scoping or caching comes from the Providers rather than
   * from this factory.
   */
  @Override public HomeCardsProvider get() {
    return new HomeCardsProvider(context,
        hydrationDayLoader,
        activityProvider,
        sleepRepository,
        meditationPresenter,
        fertilityManager,
        leafManager,
        springRepository,
        springService,
        userStressService,
        cardGenerator,
        userConfigRepository,
        timelineMessageManager,
        userSettingsRepository,
        appStore);
  }

  /**
   * Static entry point equivalent to calling the constructor, with the same assertions. The result
   * is typed as Factory, so callers depend only on get().
   */
  public static Factory<HomeCardsProvider> create(
      Provider<Context> context,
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
    return new HomeViewModelFactoryProvider(context,
        hydrationDayLoader,
        activityProvider,
        sleepRepository,
        meditationPresenter,
        fertilityManager,
        leafManager,
        springRepository,
        springService,
        userStressService,
        cardGenerator,
        userConfigRepository,
        timelineMessageManager,
        userSettingsRepository,
        appStore);
  }
}
