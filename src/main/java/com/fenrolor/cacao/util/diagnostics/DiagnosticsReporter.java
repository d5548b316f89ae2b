/*
 * Handles the case of more than one user stored on the device. checkUsers pairs each user with its
 * leaf and reports the pairs to analytics. loadUsers runs only when the app config enables the
 * user check and several users exist. If the user ids gathered from leaves form a one-entry list,
 * it keeps that user and logs out: the kept user's records are re-marked, all other users are
 * deleted, service sessions end, the account is removed and the login flow starts. The package's
 * small function and action classes supply the callbacks.
 */
package com.fenrolor.cacao.util.diagnostics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.Pair;

import com.fenrolor.cacao.AnalyticsTracker;
import com.fenrolor.cacao.AppConfig;
import com.fenrolor.cacao.ErrorReporter;
import com.fenrolor.cacao.datasync.provider.CacaoContract;
import com.fenrolor.cacao.google.fit.GoogleFitManager;
import com.fenrolor.cacao.model.Leaf;
import com.fenrolor.cacao.model.User;
import com.fenrolor.cacao.model.repository.LeafRepository;
import com.fenrolor.cacao.model.repository.UserRepository;
import com.fenrolor.cacao.user.auth.AccountAuthenticatorFlowActivity;
import com.fenrolor.cacao.user.auth.AccountHelper;
import com.fenrolor.cacao.util.CacaoUtils;
import com.fenrolor.cacao.util.PrefsUtils;
import com.fenrolor.storagehelper.ContentUpdater;
import com.fenrolor.storagehelper.Deleter;
import com.fenrolor.storagehelper.WhereClause;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import logging.core.Logger2;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Utility class to check the multiple user bug
 */
public class DiagnosticsReporter {

    private final Context context;
    private final LeafRepository leafRepository;
    private final UserRepository userRepository;
    private final ContentResolver contentResolver;

    public DiagnosticsReporter(Context context, LeafRepository leafRepository, UserRepository userRepository) {
        this.context = context;
        this.leafRepository = leafRepository;
        this.userRepository = userRepository;
        this.contentResolver = context.getContentResolver();
    }

    public void checkUsers() {
        // Each user is paired with its leaf's server id; the pairs are collected into one list and
        // sent to analytics only when it is non-empty. Errors from either repository are only
        // logged.
        userRepository.query(UserRepository.all())
                .first()
                .filter(HasMultipleUsersFunc.getInstance())
                .flatMap(ListToObservableFuncAlt.getInstance())
                .flatMap(user -> findLeafForUser((User) user))
                .toList()
                .filter(pairs -> !((List) pairs).isEmpty())
                .subscribe(pairs -> logMultipleUsersBug((List) pairs),
                        e -> Logger2.error((Throwable) e, "Failed loading users and leafs"));
    }

    Observable findLeafForUser(User user) {
        // The null default lets a user without a leaf still produce a pair, with "-" as the leaf
        // id; a user with server id U and no leaf gives (U, "-").
        return leafRepository.get(LeafRepository.byUserIdOrDefault(user.getId(), null))
                .first()
                .map(leaf -> {
                    String leafId = leaf == null ? "-" : leaf.getServerId();
                    return new Pair<>(user.getServerId(), leafId);
                });
    }

    void logMultipleUsersBug(List pairs) {
        // Each pair becomes "userServerId -> leafServerId", and the list is stored under
        // userId_leafId. The ArrayList copy is needed because putStringArrayList takes an
        // ArrayList.
        List<String> messages = (List<String>) StreamSupport.stream(pairs)
                .map(pair -> ((Pair) pair).first + " -> " + ((Pair) pair).second)
                .collect(Collectors.toList());
        Bundle params = new Bundle();
        params.putStringArrayList("userId_leafId", new ArrayList<>(messages));
        AnalyticsTracker.getInstance(context).logEvent("multiple_users_android_bug", params);
    }

    public void loadUsers() {
        // Emitted ids reach ActiveUserIdAction, which passes them to QueryUtils.ignore; errors go
        // to ErrorReporter.INSTANCE.
        userRepository.query(UserRepository.all())
                .first()
                .filter(users -> AppConfig.getInstance().isUserCheckEnabled())
                .filter(users -> users.size() > 1)
                .flatMap(users -> buildUserLeafPairs(users))
                .subscribe(ActiveUserIdAction.getInstance(), ErrorReporterAction.of(ErrorReporter.INSTANCE));
    }

    Observable buildUserLeafPairs(List users) {
        // Each leaf that has a user is turned into that user's id. Only when the id list reaching
        // the size test has exactly one entry is that id used as the user to keep: a list [7]
        // leads to logoutUser(users, 7).
        return leafRepository.query(LeafRepository.allWithUser())
                .first()
                .flatMap(ListToObservableFunc.getInstance())
                .map(LeafUserFunc.getInstance())
                .map(user -> ((User) user).getId())
                .distinct()
                .toList()
                .filter(ids -> ((List) ids).size() == 1)
                .map(ids -> (Long) ((List) ids).get(0))
                .doOnNext(userId -> logoutUser(users, (Long) userId));
    }

    void logoutUser(List users, Long userId) {
        // The order is fixed: the kept user's records are re-marked first, other users are deleted
        // next, then services are logged out and preferences cleared, and the account is removed
        // and login opened last.
        deleteUserRecords(userId);
        deleteOtherUsers(users, userId);
        logOutFromServices();

        removeAccount();
        startAuthFlow();
    }

    private void startAuthFlow() {
        context.startActivity(AccountAuthenticatorFlowActivity.loginIntent(context));
    }

    private void removeAccount() {
        AccountManager am = AccountManager.get(context);
        Account acc = AccountHelper.getAccount(context);
        // removeAccountExplicitly exists only from API 22; older versions fall back to
        // removeAccount with no callback and no handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            am.removeAccountExplicitly(acc);
        } else {
            am.removeAccount(acc, null, null);
        }
    }

    private void logOutFromServices() {
        // Sync is cancelled and the Facebook login session ends first. The Google Fit client goes
        // through an observable: each connected client is handed to onGoogleFitConnected, and the
        // outcome is only logged.
        CacaoUtils.cancelSync();
        LoginManager.getInstance().logOut();
        new GoogleFitManager.FitClientProvider(context)
                .observeFitClient()
                .doOnNext(GoogleFitConnectedAction.of(this))
                .subscribeOn(Schedulers.io())
                .subscribe(GoogleFitClientAction.getInstance(),
                        GoogleFitLogoutErrorAction.getInstance(),
                        GoogleFitLogoutSuccessAction.getInstance());

        PrefsUtils.clearPreferences(context);
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Called by GoogleFitConnectedAction with the connected client, to disable Fit and sign out.
     */
    void onGoogleFitConnected(GoogleApiClient client) {
        GoogleFitManager.disableFitAndSignOut(context, client);
    }

    private void deleteOtherUsers(List<User> users, Long userId) {
        // Every user whose id differs from the kept id is handed to deleteUserData, through
        // UserNotIdPredicate and UserDeleteConsumer.
        StreamSupport.stream(users)
                .filter(UserNotIdPredicate.of(userId))
                .forEach(UserDeleteConsumer.of(this));
    }

    void deleteUserData(User user) {
        // Removes the user's row from User2 by _id and its config from UserConfig2 by user_id,
        // both matched on the local user id.
        new Deleter()
                .where(WhereClause.equalTo("_id", user.getId()))
                .deleteUri(contentResolver, CacaoContract.User2.CONTENT_URI);
        new Deleter()
                .where(WhereClause.equalTo("user_id", user.getId()))
                .deleteUri(contentResolver, CacaoContract.UserConfig2.CONTENT_URI);
    }

    private void deleteUserRecords(Long userId) {
        // For periods, user states, goals and custom activities, each update sets sync status
        // PENDING_UPLOAD on the user's rows; user_id is set to the same value it matches, so
        // ownership is unchanged.
        new ContentUpdater()
                .set("user_id", userId)
                .set("sync_status", CacaoContract.SyncStatus.PENDING_UPLOAD)
                .where(WhereClause.matchesValue("user_id", userId))
                .updateUri(contentResolver, CacaoContract.Period2.CONTENT_URI);

        new ContentUpdater()
                .set("user_id", userId)
                .set("sync_status", CacaoContract.SyncStatus.PENDING_UPLOAD)
                .where(WhereClause.matchesValue("user_id", userId))
                .updateUri(contentResolver, CacaoContract.UserState.CONTENT_URI);

        new ContentUpdater()
                .set("user_id", userId)
                .set("sync_status", CacaoContract.SyncStatus.PENDING_UPLOAD)
                .where(WhereClause.matchesValue("user_id", userId))
                .updateUri(contentResolver, CacaoContract.LeafGoal2.CONTENT_URI);

        new ContentUpdater()
                .set("user_id", userId)
                .set("sync_status", CacaoContract.SyncStatus.PENDING_UPLOAD)
                .where(WhereClause.matchesValue("user_id", userId))
                .updateUri(contentResolver, CacaoContract.UserCustomActivity2.CONTENT_URI);
    }
}
