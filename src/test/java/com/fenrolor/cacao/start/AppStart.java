/*
 * The start command (see README): runs the app in Robolectric, its Android host. It boots
 * CacaoApplication with the stand-in web server from stubs/, signs a user in, opens the
 * after-pregnancy and congratulations screens, shows the two list controls in their short examples
 * and writes a PNG of each screen under target/screens/. Its name is not a test name, so the plain
 * test run leaves it out: run it with `mvn test -Dtest=AppStart`.
 */
package com.fenrolor.cacao.start;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenrolor.cacao.AppComponent;
import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.fertility.pregnancy.ui.AfterPregnancyActivity;
import com.fenrolor.cacao.fertility.pregnancy.ui.CongratulationsActivity;
import com.fenrolor.cacao.model.User;
import com.fenrolor.cacao.user.auth.AccountHelper;
import com.fenrolor.server.StandInServer;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private final File screens = new File(System.getProperty("user.dir"), "target/screens");

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.start();
        try {
            signIn(server);
            show(Robolectric.buildActivity(AfterPregnancyActivity.class,
                    AfterPregnancyActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get(),
                    "after-pregnancy");
            show(Robolectric.buildActivity(CongratulationsActivity.class,
                    CongratulationsActivity.createIntent(RuntimeEnvironment.getApplication(),
                            LocalDate.now().minusDays(3))).setup().get(),
                    "congratulations");
            AppCompatActivity list = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            list.setContentView(ListExample.build(list));
            show(list, "sectioned-list");
            AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            card.setContentView(ReminderExample.build(card));
            show(card, "reminder-card");
        } finally {
            server.shutdown();
        }
    }

    /** Registers a user on the server, keeps it as the app's user and adds the app's account. */
    private void signIn(StandInServer server) {
        AppComponent component = CacaoApplication.Companion.getComponent();
        PreferenceManager.getDefaultSharedPreferences(component.context()).edit()
                .putString(AppComponent.API_BASE_URL, server.baseUrl()).commit();
        User user = new User();
        user.setEmail("ada@example.com");
        user.setName("Ada");
        User registered = component.userWebService().register(user).toBlocking().first();
        ContentValues values = new ContentValues();
        values.put(CacaoContract.User2.SERVER_ID, registered.getServerId());
        values.put(CacaoContract.User2.EMAIL, registered.getEmail());
        values.put(CacaoContract.User2.NAME, registered.getName());
        component.context().getContentResolver().insert(CacaoContract.User2.CONTENT_URI, values);
        AccountManager.get(component.context()).addAccountExplicitly(
                new Account(registered.getEmail(), AccountHelper.ACCOUNT_TYPE), null, null);
        System.out.println("Signed in " + registered.getEmail() + " as user " + registered.getServerId());
    }

    /** Lets the screen settle, draws its window into a bitmap and writes it as a PNG. */
    private void show(Activity activity, String name) throws Exception {
        // Picasso delivers its images after a delay on the main looper, so its clock moves on too.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        screens.mkdirs();
        File file = new File(screens, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + name + ": " + file);
    }
}
