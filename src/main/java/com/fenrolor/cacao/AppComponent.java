/*
 * Builds the app's objects from one application Context and hands them out. Repositories and web
 * service proxies are made anew on each call, while the AppStore, FertilityManager, SleepModel and
 * Retrofit are kept in fields and reused; the last three are created lazily in synchronized
 * methods. Retrofit is rebuilt whenever the api_base_url preference stops matching its base URL,
 * so apiService() and userWebService() follow that setting on their next call.
 * homeViewModelFactoryProvider() passes suppliers, so each dependency is built only when asked
 * for, and the shared ones come from the same fields.
 */
package com.fenrolor.cacao;

import android.content.ContentResolver;
import android.content.Context;
import android.preference.PreferenceManager;

import com.fenrolor.cacao.atom.AppStore;
import com.fenrolor.cacao.data.repository.UserSettingsRepository;
import com.fenrolor.cacao.fertility.FertilityManager;
import com.fenrolor.cacao.home.HomeActivityProvider;
import com.fenrolor.cacao.home.HomeMeditationPresenter;
import com.fenrolor.cacao.hydration.HydrationDayLoader;
import com.fenrolor.cacao.leaf.LeafManager;
import com.fenrolor.cacao.model.repository.LeafGoalRepository;
import com.fenrolor.cacao.model.repository.LeafRepository;
import com.fenrolor.cacao.model.repository.MovementSegmentRepository;
import com.fenrolor.cacao.model.repository.SleepSegmentRepository;
import com.fenrolor.cacao.model.repository.StepSegmentRepository;
import com.fenrolor.cacao.model.repository.UserConfigRepository;
import com.fenrolor.cacao.model.repository.UserRepository;
import com.fenrolor.cacao.model.repository.UserSegmentRepository;
import com.fenrolor.cacao.sleep.model.MovementSegmentMerger;
import com.fenrolor.cacao.sleep.model.SleepModel;
import com.fenrolor.cacao.sleep.model.SleepSegmentMerger;
import com.fenrolor.cacao.sleep.model.StepSegmentMerger;
import com.fenrolor.cacao.spring.model.SpringRepository;
import com.fenrolor.cacao.spring.model.SpringService;
import com.fenrolor.cacao.stress.UserStressService;
import com.fenrolor.cacao.timeline.TimelineMessageManager;
import com.fenrolor.cacao.ui.home.HomeViewModelFactoryProvider;
import com.fenrolor.cacao.util.cards.CardGenerator;
import com.fenrolor.cacao.web.service.ApiService;
import com.fenrolor.cacao.web.service.UserWebService;
import com.fenrolor.cacao.web.service.WebServices;

import retrofit2.Retrofit;

/**
 * The app component: builds the app's classes and hands them out. Created once by
 * {@link CacaoApplication}; the classes that keep state (the stores and managers) are made once.
 */
public class AppComponent {

    /** The preference that holds the web server's base URL; the default is R.string.api_base_url. */
    public static final String API_BASE_URL = "api_base_url";

    /**
     * The application context, kept instead of the one passed in, so the component never holds an
     * Activity alive beyond its lifetime.
     */
    private final Context context;

    /**
     * One store for the whole app: appStore() and selectedDateStore() both return it, and the
     * SleepModel is built with it.
     */
    private final AppStore appStore = new AppStore();

    /**
     * Null until the first fertilityManager() call; read and written only inside that synchronized
     * method.
     */
    private FertilityManager fertilityManager;

    private SleepModel sleepModel;

    /**
     * Compared against the current preference on every retrofit() call and replaced when they
     * differ.
     */
    private Retrofit retrofit;

    public AppComponent(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context context() {
        return context;
    }

    private ContentResolver contentResolver() {
        return context.getContentResolver();
    }

    public AppStore appStore() {
        return appStore;
    }

    /** The selected date lives in the app state, so this is the app store. */
    public AppStore selectedDateStore() {
        return appStore;
    }

    /** The Retrofit instance for the base URL currently set, made again when the setting changes. */
    private synchronized Retrofit retrofit() {
        // Read on every call, so a changed preference takes effect without restarting the app;
        // with no preference set, the URL from resources is used.
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(API_BASE_URL, context.getString(R.string.api_base_url));
        // The comparison is an exact string match: if the preference changes to another URL the
        // strings differ and a new Retrofit is built; the same string reuses the old one.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = WebServices.create(baseUrl);
        }
        return retrofit;
    }

    /**
     * Creates a new service proxy on each call from whatever Retrofit is current at that moment.
     */
    public ApiService apiService() {
        return retrofit().create(ApiService.class);
    }

    public UserWebService userWebService() {
        return retrofit().create(UserWebService.class);
    }

    /**
     * A new repository per call; all of them share the one ContentResolver of the application
     * context.
     */
    public LeafRepository leafRepository() {
        return new LeafRepository(contentResolver());
    }

    public UserRepository userRepository() {
        return new UserRepository(contentResolver());
    }

    /**
     * Synchronized so concurrent first calls cannot create two managers.
     */
    public synchronized FertilityManager fertilityManager() {
        if (fertilityManager == null) {
            fertilityManager = new FertilityManager(contentResolver());
        }
        return fertilityManager;
    }

    public synchronized SleepModel sleepModel() {
        if (sleepModel == null) {
            // The model's repositories, mergers and generator are created here once, together with
            // the model, and it shares the app-wide store.
            sleepModel = new SleepModel(appStore,
                    new SleepSegmentRepository(contentResolver()),
                    new MovementSegmentRepository(contentResolver()),
                    new StepSegmentRepository(contentResolver()),
                    new UserSegmentRepository(contentResolver()),
                    new LeafGoalRepository(contentResolver()),
                    new TimelineMessageManager(contentResolver()),
                    new CardGenerator(context),
                    new StepSegmentMerger(), new MovementSegmentMerger(), new SleepSegmentMerger());
        }
        return sleepModel;
    }

    /** Makes the providers of the home view model's dependencies. */
    public HomeViewModelFactoryProvider homeViewModelFactoryProvider() {
        // sleepModel, fertilityManager and appStore are method references to this component, so
        // the home screen gets the shared instances; every other supplier builds a new object each
        // time it is called.
        return new HomeViewModelFactoryProvider(
                this::context,
                HydrationDayLoader::new,
                () -> new HomeActivityProvider(new StepSegmentRepository(contentResolver()),
                        new StepSegmentMerger()),
                this::sleepModel,
                () -> new HomeMeditationPresenter(contentResolver()),
                this::fertilityManager,
                LeafManager::new,
                SpringRepository::new,
                SpringService::new,
                () -> new UserStressService(contentResolver()),
                () -> new CardGenerator(context),
                () -> new UserConfigRepository(contentResolver()),
                () -> new TimelineMessageManager(contentResolver()),
                UserSettingsRepository::new,
                this::appStore);
    }
}
