package com.fenrolor.cacao.web;

import android.preference.PreferenceManager;

import com.fenrolor.cacao.AppComponent;
import com.fenrolor.cacao.CacaoApplication;
import com.fenrolor.cacao.model.User;
import com.fenrolor.cacao.model.UserConfig;
import com.fenrolor.cacao.model.UserPasswordChangeRequest;
import com.fenrolor.cacao.model.UserState;
import com.fenrolor.cacao.web.service.UserWebService;
import com.fenrolor.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UserWebServiceTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own server
     * with its own recorded state.
     */
    private final StandInServer server = new StandInServer();
    private UserWebService service;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before baseUrl() is read on the next lines.
        server.start();
        AppComponent component = CacaoApplication.Companion.getComponent();
        // commit() writes synchronously, so the URL is already stored when the service is taken
        // from the component.
        PreferenceManager.getDefaultSharedPreferences(component.context()).edit()
                .putString(AppComponent.API_BASE_URL, server.baseUrl()).commit();
        service = component.userWebService();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void userCallsReachTheServer() throws Exception {
        User user = new User();
        user.setEmail("ann@example.com");
        // The Rx variant is made to wait with toBlocking().single(), which returns the one emitted
        // user.
        User registered = service.register(user).toBlocking().single();
        assertNotNull(registered.getServerId());
        assertEquals("ann@example.com", registered.getEmail());

        registered.setName("Ann");
        // The plain variant runs through execute(), and the value is read from the response body.
        assertEquals("Ann", service.changeUser(registered).execute().body().getName());
        registered.setName("Anna");
        assertEquals("Anna", service.changeUserRx(registered).toBlocking().single().getName());
        // The server keys users by server id; it holds "Anna", the name sent by the later Rx call.
        assertEquals("Anna", server.users().get(registered.getServerId()).get("name"));
        // Index 2 is the third request the server saw (register, changeUser, changeUserRx), so the
        // Rx change carries the bearer access-token header.
        assertEquals("bearer access-token-placeholder",
                server.requests().get(2).header("tag-access-token"));

        assertTrue(service.resetPassword(user).execute().isSuccessful());
        service.resetPasswordRx(user).toBlocking().single();
        // Each of the two reset calls, the blocking one and the Rx one, records one reset email on
        // the server.
        assertEquals(2, server.resetEmails().size());

        UserPasswordChangeRequest change = new UserPasswordChangeRequest();
        change.setOldPassword("old");
        change.setNewPassword("new");
        assertEquals("new", service.changePassword(change).execute().body().getNewPassword());
        assertEquals("old", service.changePasswordRx(change).toBlocking().single().getOldPassword());
        // Both change calls send the same request object, and the server records each one, giving
        // two.
        assertEquals(2, server.passwordChanges().size());

        UserConfig config = new UserConfig();
        config.setLeafEnabled(true);
        assertTrue(service.changeUserConfig("c-1", config).execute().body().isLeafEnabled());
        config.setGoogleFitEnabled(true);
        UserConfig saved = service.changeUserConfigRx("c-1", config).toBlocking().single();
        // The id passed as the first argument comes back as the saved config's server id.
        assertEquals("c-1", saved.getServerId());
        assertTrue(saved.isGoogleFitEnabled());
    }

    @Test
    public void userStatesAreCreatedChangedAndDeleted() throws Exception {
        UserState state = new UserState();
        state.setUserStateType(UserState.UserStateType.PREGNANT);
        state.setStartDate(new Date(1500000000000L));
        UserState first = service.addUserState(state).execute().body();
        UserState second = service.addUserStateRx(state).toBlocking().single();
        // The state returned by the server compares equal to the state that was sent.
        assertEquals(state, first);
        // Posting the same state object twice creates two records with different server ids.
        assertFalse(first.getServerId().equals(second.getServerId()));

        first.setRealEndDate(new Date(1510000000000L));
        UserState changed = service.changeUserState(first.getServerId(), first).toBlocking().single();
        assertEquals(1510000000000L, changed.getRealEndDate().getTime());

        assertTrue(service.deleteUserState(first.getServerId()).execute().isSuccessful());
        service.deleteUserStateRx(second.getServerId()).toBlocking().single();
        // Deleting both created states, one blocking and one Rx, leaves the server's state store
        // empty.
        assertTrue(server.states().isEmpty());
    }

    @Test
    public void errorStatusSurfacesAsError() throws Exception {
        // The next two requests fail with status 503, one for each call below.
        server.failNext(503, 2);
        // A blocking call with an error status still returns a Response instead of throwing, so
        // its code and error body can be read.
        Response<UserState> response = service.addUserState(new UserState()).execute();
        assertEquals(503, response.code());
        assertTrue(response.errorBody().string().contains("503"));
        try {
            // The Rx call turns the same status into an HttpException, and fail() runs only if
            // nothing is thrown.
            service.register(new User()).toBlocking().single();
            fail();
        } catch (HttpException e) {
            assertEquals(503, e.code());
        }
        // The failed register left no user behind on the server.
        assertTrue(server.users().isEmpty());
    }
}
