/*
 * Keeps one shared record of the app's user account and exposes it to observers: the constructor
 * restores the stored user from NetworkPreferences, and the try… methods start asynchronous
 * requests whose results come back through the Completed callbacks this class implements. Each
 * callback writes its result into the stored UserModel and into fields here, then calls
 * notifyObservers with either an AccountManagerFields value naming what changed or an
 * AccountErrorModel. Three separate states are tracked: the token state (local), whether the
 * server reports the account activated (network) and how the user's data reaches the server
 * (upload). A newly created account can be parked as the inactive user in NetworkPreferences until
 * it is activated, while the current user stays logged in. appContext is only set by initialize,
 * and later callbacks such as setLogin, merge and synchronization use it.
 */
package com.lorlebex.network;

import android.content.Context;
import android.net.Uri;

import com.lorlebex.database.database.DatabaseManager;
import com.lorlebex.network.models.BaseErrorModel;
import com.lorlebex.network.models.UserModel;
import com.lorlebex.network.other.ActivateAccountAsync;
import com.lorlebex.network.other.ActivateAccountAsync.ActivateAccountCompleted;
import com.lorlebex.network.other.ChangeAccountAsync;
import com.lorlebex.network.other.ChangePasswordAsync;
import com.lorlebex.network.other.CheckAccountStatusAsync;
import com.lorlebex.network.other.CheckAccountStatusAsync.CheckAccountStatusCompleted;
import com.lorlebex.network.other.CheckInactiveAccountStatusAsync;
import com.lorlebex.network.other.CheckInactiveAccountStatusAsync.CheckInactiveAccountStatusCompleted;
import com.lorlebex.network.other.CreateAccountAsync;
import com.lorlebex.network.other.CreateAccountAsync.CreateAccountCompleted;
import com.lorlebex.network.other.LoginAsync;
import com.lorlebex.network.other.LoginAsync.LoginCompleted;
import com.lorlebex.network.other.MergeAccountAsync;
import com.lorlebex.network.other.MergeAccountAsync.MergeAccountCompleted;
import com.lorlebex.network.other.ResetAccountPasswordAsync;
import com.lorlebex.network.responses.LorlebexErrorStatus;
import com.lorlebex.network.service.SynchronizationHelper;
import com.lorlebex.network.utils.NetworkPreferences;
import com.lorlebex.network.utils.UserCreator;
import com.lorlebex.tools.LogUtils;

import java.util.Observable;

import org.joda.time.DateTime;

import static com.lorlebex.network.AccountManager.Local_AccountStatus.*;
import static com.lorlebex.network.AccountManager.Network_AccountStatus.*;
import static com.lorlebex.network.AccountManager.User_UploadState.*;

/**
 * Manages the account of the user.
 * The user can be a guest user or use an account.
 * The account manager class also holds the login token.
 * The account manager class allows creating a guest user, login,
 * activating an account, creating an account, tracking the status or
 * logout of an account.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue", "UnusedReturnValue"})
public class AccountManager extends Observable implements LoginCompleted, ActivateAccountCompleted, CreateAccountCompleted, CheckAccountStatusCompleted, CheckInactiveAccountStatusCompleted, MergeAccountCompleted {

    private static final String TAG = AccountManager.class.getSimpleName();

    // Upload state, as the code sets it: NoUpload with no stored user, CreateAnonymous while an
    // anonymous user is being created, UploadAnonymous for a stored anonymous user with no parked
    // account, AwaitActivation for an anonymous user whose new account is parked, and Registered
    // for a non-anonymous user.
    public enum User_UploadState {
        NoUpload,
        CreateAnonymous,
        UploadAnonymous,
        AwaitActivation,
        Registered,

    }

    // Token state; Unknown is written directly while a login or anonymous creation is pending, and
    // isLoggedOut treats it as logged out.
    public enum Local_AccountStatus {
        Local_AccountStatus_Unknown,
        Local_AccountStatus_LoggedIn,
        Local_AccountStatus_TokenExpired,
        Local_AccountStatus_LoggedOut,
    }

    // Whether the server reports the account as activated; Unknown after logout or while an
    // activation request runs.
    public enum Network_AccountStatus {
        Network_AccountStatus_Unknown,
        Network_AccountStatus_Active,
        Network_AccountStatus_InactiveOrDeleted,
    }

    // Argument passed to notifyObservers so observers can tell which value changed;
    // RefreshFeatures is sent after logout and after an account status check.
    public enum AccountManagerFields {
        AccountManager_UserEmail,
        AccountManager_UserId,
        AccountManager_ApiToken,
        AccountManager_LocalAccountStatus,
        AccountManager_NetworkAccountStatus,
        AccountManager_RefreshFeatures,

    }

    // Starts true and returns to true on logout. It is set false when an account is created and
    // true again once the network status becomes Active. It is copied into the stored UserModel
    // when set through setAccountWasOnceActive.
    private boolean mAccountWasOnceActive = true;
    private Network_AccountStatus mNetworkAccountStatus = Network_AccountStatus_Unknown;
    private Local_AccountStatus mLocalAccountStatus = Local_AccountStatus_Unknown;

    // Changes to this field are never sent to observers.
    private User_UploadState userUploadState = NoUpload;

    // Only login failures update the status; other failures set just the title and message.
    private LorlebexErrorStatus mErrorStatus = LorlebexErrorStatus.UNKNOWN;
    private String mErrorMessage = null;
    private String mErrorTitle = null;

    // -1 means no user id is known.
    private int mUserId = -1;
    private String mUserEmail = null;
    private String mApiToken = null;
    private TokenExpirationListener tokenExpirationListener;
    private DateTime mExpirationTime = null;
    private String mTokenType = null;
    // Null until initialize runs.
    private Context appContext;

    // Sent to observers through setError, so observers receive either an AccountManagerFields
    // value or one of these. The first constructor serves login failures and turns a null status
    // into UNKNOWN. The second carries a title and message and passes a null status.
    public class AccountErrorModel extends BaseErrorModel {

        private String errorTitle = null;
        private boolean isLoginError = false;

        AccountErrorModel(String errorMessage, LorlebexErrorStatus errorStatus, boolean isLoginError) {
            setErrorMessage(errorMessage);
            if (errorStatus == null) {
                errorStatus = LorlebexErrorStatus.UNKNOWN;
            }
            setErrorStatus(errorStatus);
            setLoginError(isLoginError);
        }

        AccountErrorModel(String errorTitle, String errorMessage) {
            setErrorTitle(errorTitle);
            setErrorMessage(errorMessage);
            setErrorStatus(null);
        }

        public String getErrorTitle() {
            return errorTitle;
        }

        void setErrorTitle(String errorTitle) {
            this.errorTitle = errorTitle;
        }

        public boolean isLoginError() {
            return isLoginError;
        }

        public void setLoginError(boolean loginError) {
            isLoginError = loginError;
        }

    }


    // The single instance comes from Injector; the constructor is package-private.
    static public AccountManager sharedInstance() {
        return Injector.getAccountManager();
    }

    // Rebuilds state from the stored user. The notifications fired here reach no observer, since
    // none can be added before the constructor returns.
    AccountManager() {
        // setUserEmail ignores null, so with no stored email mUserEmail stays null.
        setUserEmail(NetworkPreferences.getEmail()); // may be null
        UserModel user = NetworkPreferences.getUser();
        if (user != null) {

            mAccountWasOnceActive = user.wasOnceActive();
            setUserId(user.getUserId());

            String token = user.getToken();
            setApiToken(token);

            // A stored token "abc" gives LoggedIn; a null or empty token gives LoggedOut.
            setLocalAccountStatus(token != null && !token.isEmpty() ? Local_AccountStatus_LoggedIn : Local_AccountStatus_LoggedOut);
            setTokenType(user.getTokenType());
            setExpirationTime(user.getExpirationDate());
            // An anonymous user with a parked inactive account is waiting for activation
            // (AwaitActivation); without one it is UploadAnonymous; a non-anonymous user is
            // Registered.
            setUserUploadState(user.isAnonymous() 
                    ? (NetworkPreferences.getInactiveUser()  == null  ? UploadAnonymous : AwaitActivation)
                    : Registered);
        } else {
            setLocalAccountStatus(Local_AccountStatus_LoggedOut);
            setUserUploadState(NoUpload);

            // The database query runs on a separate thread. An anonymous user is created only when
            // local data was modified, so an empty install stays NoUpload. The thread passes
            // whatever appContext holds when it runs, and that is null until initialize has been
            // called.
            new Thread(() -> {
                if (DatabaseManager.instance().isLocalDataModified()) {
                    setUserUploadState(CreateAnonymous);
                    tryToCreateAnonymousUser(appContext);
                }
            }).start();
        }
    }

    public void initialize(Context context) {
        this.initialize(context, null);
    }

    // The expiry alarm is started only when login is limited and a stored expiration time was
    // restored.
    public void initialize(Context context, TokenExpirationListener tokenExpirationListener) {
        appContext = context;

        this.tokenExpirationListener = tokenExpirationListener;
        if (!Network.unlimitedLogin && mExpirationTime != null && this.tokenExpirationListener != null) {
            this.tokenExpirationListener.startAlarm(appContext, mExpirationTime);
        }

    }

    // Null and unchanged emails are ignored; otherwise the email is persisted and observers are
    // notified.
    private void setUserEmail(String mUserEmail) {
        if (mUserEmail != null && !mUserEmail.equals(this.mUserEmail)) {
            this.mUserEmail = mUserEmail;
            NetworkPreferences.setEmail(this.mUserEmail);
            setChanged();
            notifyObservers(AccountManagerFields.AccountManager_UserEmail);
        }
    }

    // The second test looks at the current value, so under limited login any call made while
    // logged in notifies, even one setting LoggedIn again. Otherwise only a real change notifies.
    private void setLocalAccountStatus(Local_AccountStatus mLocalAccountStatus) {
        // with limited login a logged-in status is always re-published
        if (mLocalAccountStatus != this.mLocalAccountStatus
                || (!Network.unlimitedLogin && this.mLocalAccountStatus == Local_AccountStatus_LoggedIn)) {
            this.mLocalAccountStatus = mLocalAccountStatus;
            setChanged();
            notifyObservers(AccountManagerFields.AccountManager_LocalAccountStatus);
        }
    }

    // The once-active flag is raised only on a transition into Active, not when Active is set
    // again.
    private void setNetworkAccountStatus(Network_AccountStatus mNetworkAccountStatus) {
        if (mNetworkAccountStatus != this.mNetworkAccountStatus) {
            this.mNetworkAccountStatus = mNetworkAccountStatus;
            setChanged();
            notifyObservers(AccountManagerFields.AccountManager_NetworkAccountStatus);
            if (this.mNetworkAccountStatus == Network_AccountStatus_Active) {
                setAccountWasOnceActive(true);
            }
        }
    }

    public User_UploadState getUserUploadState() {
        return userUploadState;
    }

    private void setUserUploadState(User_UploadState userUploadState) {
        this.userUploadState = userUploadState;
    }



    // The id is written into the stored user only if one exists; otherwise it lives only in this
    // field.
    private void setUserId(int mUserId) {
        if (mUserId != this.mUserId) {
            this.mUserId = mUserId;
            UserModel user = NetworkPreferences.getUser();
            if (user != null){
                user.setUserId(this.mUserId);
                NetworkPreferences.setUser(user);
            }
            setChanged();
            notifyObservers(AccountManagerFields.AccountManager_UserId);
        }
    }

    // Null or empty tokens are ignored, so this cannot clear the token; logout clears the field
    // directly. A non-empty token notifies observers even when it is unchanged.
    private void setApiToken(String mApiToken) {
        if (mApiToken != null && !mApiToken.isEmpty() ) {
            this.mApiToken = mApiToken;
            UserModel user = NetworkPreferences.getUser();
            if (user != null){
                user.setToken(this.mApiToken);
                NetworkPreferences.setUser(user);
            }
            setChanged();
            notifyObservers(AccountManagerFields.AccountManager_ApiToken);
        }
    }

    // Persists the flag but sends no notification.
    private void setAccountWasOnceActive(boolean mAccountWasOnceActive) {
        if (mAccountWasOnceActive != this.mAccountWasOnceActive) {
            this.mAccountWasOnceActive = mAccountWasOnceActive;
            UserModel user = NetworkPreferences.getUser();
            if (user != null) {
                user.setWasOnceActive(this.mAccountWasOnceActive);
                NetworkPreferences.setUser(user);
            }
        }
    }

    public void setTokenExpirationListener(TokenExpirationListener tokenExpirationListener) {
        this.tokenExpirationListener = tokenExpirationListener;
    }

    // A null time clears the field and the stored date but does not stop the alarm; logout stops
    // it separately.
    public void setExpirationTime(DateTime mExpirationTime) {
        this.mExpirationTime = mExpirationTime;
        UserModel user = NetworkPreferences.getUser();
        if (user != null) {
            user.setExpirationDate(this.mExpirationTime);
            NetworkPreferences.setUser(user);
        }


        if (this.mExpirationTime != null) {
            if (appContext != null && tokenExpirationListener != null) {
                tokenExpirationListener.startAlarm(appContext, mExpirationTime);
            }

            // Called only for its side effect: an expiration time already in the past switches the
            // local status to TokenExpired unless the user is logged out.
            isTokenExpired();
        }
    }

    private void setTokenType(String mTokenType) {
        this.mTokenType = mTokenType;
        UserModel user = NetworkPreferences.getUser();
        if (user != null){
            user.setTokenType(this.mTokenType);
            NetworkPreferences.setUser(user);
        }

    }

    private void setLorlebexErrorStatus(LorlebexErrorStatus lorlebexErrorStatus) {
        mErrorStatus = lorlebexErrorStatus;
    }

    // setChanged must come first, because Observable.notifyObservers delivers nothing unless the
    // changed flag is set.
    private void setError(AccountManager.AccountErrorModel error) {
        setChanged();
        notifyObservers(error);
    }

    // public getter methods:
    public DateTime getExpirationTime() {
        return mExpirationTime;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public String getApiToken() {
        return mApiToken;
    }

    public Network_AccountStatus getNetworkAccountStatus() {
        return mNetworkAccountStatus;
    }

    public boolean accountWasOnceActive() {
        return mAccountWasOnceActive;
    }

    public Local_AccountStatus getLocalAccountStatus() {
        return mLocalAccountStatus;
    }

    public boolean isLoggedIn() {
        return getLocalAccountStatus() == Local_AccountStatus_LoggedIn;
    }

    // A missing stored user counts as anonymous.
    public boolean isAnonymous() {
        UserModel user = NetworkPreferences.getUser();
        return user == null || user.isAnonymous();
    }

    // Unknown counts as logged out, so a pending login reads as logged out here.
    public boolean isLoggedOut() {
        return getLocalAccountStatus() == Local_AccountStatus_LoggedOut
            || getLocalAccountStatus() == Local_AccountStatus_Unknown;
    }

    public LorlebexErrorStatus getErrorStatus() {
        return mErrorStatus;
    }

    public String getLastErrorMessage() {
        return mErrorMessage;
    }

    public String getLastErrorTitle() {
        return mErrorTitle;
    }

    // api handling functions:
    public boolean tryToLogin(Context context, String email, String password) {
        // Returns true only when the request was started; the outcome arrives at onLoginSuccess or
        // onLoginFailed. Under unlimited login a logged-in registered user is refused. Under
        // limited login a new login is allowed so an expiring token can be renewed.
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            LogUtils.logError(TAG, "email or password were empty");
            return false;
        }
        if (Network.unlimitedLogin 
                && mLocalAccountStatus == Local_AccountStatus_LoggedIn
                && !isAnonymous()) {
            LogUtils.logError(TAG, "user can not re-login while being logged in an not an anonymous user");
            return false;
        }
        setUserEmail(email);
        // Written directly, without a notification; the later LoggedIn or LoggedOut then differs
        // from Unknown, so it does notify.
        mLocalAccountStatus = Local_AccountStatus_Unknown;
        new LoginAsync(context, email, password, this).execute();
        return true;
    }

    // Only under limited login, and only when logged in or expired, is a new login started with
    // the stored email. Success goes through the normal onLoginSuccess path, merge check included.
    // Failure records the error but keeps the user logged in if the token is still valid, unlike
    // onLoginFailed, which logs out.
    public boolean tryToRefreshToken(Context context, String password) {
        if (password == null || password.isEmpty()) {
            return false;
        }
        if (Network.unlimitedLogin) {
            return false;
        }
        if (mLocalAccountStatus == Local_AccountStatus_LoggedIn
         || mLocalAccountStatus == Local_AccountStatus_TokenExpired ) {
            LoginCompleted loginCompleted = new LoginCompleted() {
                @Override
                public void onLoginSuccess(UserModel userModel, String input) {
                    AccountManager.this.onLoginSuccess(userModel, input);
                }

                @Override
                public void onLoginFailed(UserModel userModel, String input, String message, boolean isLoginError) {
                    LogUtils.logError(TAG, "Refresh token failed: " + input + " message:" + message);
                    mErrorMessage = message;
                    setLorlebexErrorStatus(userModel.getStatus());
                    setError(new AccountErrorModel(message, userModel.getStatus(), true));
                    // isTokenExpired itself switches the status to TokenExpired when the time has
                    // passed.
                    if (!isTokenExpired()) {
                        setLocalAccountStatus(Local_AccountStatus_LoggedIn);
                    }
                }
            };
            new LoginAsync(context, getUserEmail(), password, loginCompleted).execute();
            return true;
        }
        return false;
    }

    // Id and token are cleared directly, without notifications; the email is kept. Both stored
    // users are removed first, so setTokenType and setExpirationTime find no stored user and only
    // clear their fields.
    public void logout() {
        mUserId = -1;
        mApiToken = null;
        NetworkPreferences.setUser(null);
        NetworkPreferences.setInactiveUser(null);
        setNetworkAccountStatus(Network_AccountStatus_Unknown);
        setLocalAccountStatus(Local_AccountStatus_LoggedOut);
        setUserUploadState(NoUpload);
        setTokenType(null);
        setExpirationTime(null);
        mAccountWasOnceActive = true;
        setChanged();
        notifyObservers(AccountManagerFields.AccountManager_RefreshFeatures);
        if (tokenExpirationListener != null) {
            tokenExpirationListener.stopAlarm(appContext);
        }
    }

    // Marks the user as being created anonymously. The UserCreator is built with this manager and
    // is not kept.
    public void tryToCreateAnonymousUser(Context context) {
        LogUtils.logDebug(TAG, "tryToCreateAnonymousUser");
        mLocalAccountStatus = Local_AccountStatus_Unknown;
        setUserUploadState(CreateAnonymous);
        new UserCreator(context, Network.userCreatorToken, this);
    }

    //==============  login callbacks============================================
    @Override
    public void onLoginSuccess(UserModel userModel, String email) {
        // The given email is written into the model before it is stored. A registered login over a
        // stored anonymous user starts a merge instead, and setLogin then waits for
        // onMergeAccountSuccessful.
        userModel.setEmail(email);
        if (!tryMerge(userModel)) {
            setLogin(userModel);
        }
    }

    // The new user is stored first, so the setters that read NetworkPreferences.getUser update
    // this model, and the parked inactive account is dropped. setExpirationTime may briefly mark
    // the token expired, but LoggedIn is set last and is the status left afterwards.
    private void setLogin(UserModel userModel) {
        NetworkPreferences.setUser(userModel);
        NetworkPreferences.setInactiveUser(null);
        setUserEmail(userModel.getEmail());
        setUserId(userModel.getUserId());
        setExpirationTime(userModel.getExpirationDate());
        setTokenType(userModel.getTokenType());
        setApiToken(userModel.getToken());
        setUserUploadState(userModel.isAnonymous()? UploadAnonymous : Registered);
        setLocalAccountStatus(Local_AccountStatus_LoggedIn);

        // checkAccountStatus starts only when logged in, so it must follow the status change
        // above.
        checkAccountStatus(appContext);
    }

    @Override
    public void onLoginFailed(UserModel userModel, String email, String message, boolean isLoginError) {
        // A failed login always ends logged out and sends the error to observers marked as a login
        // error.
        LogUtils.logDebug(TAG, "Login failed: " + email + " message:" + message);
        mErrorMessage = message;
        setLorlebexErrorStatus(userModel.getStatus());
        setError(new AccountErrorModel(message, userModel.getStatus(), true));
        setLocalAccountStatus(Local_AccountStatus_LoggedOut);
    }

    // Refused when the account is already active. The status is reset directly, so the later
    // change to Active notifies observers.
    public boolean tryToActivateAccount(Context context, Uri uri) {
        if (uri == null ) {
            return false;
        }
        if (mNetworkAccountStatus == Network_AccountStatus_Active) {
            return false;
        }
        mNetworkAccountStatus = Network_AccountStatus_Unknown;
        new ActivateAccountAsync(context, uri, this).execute();
        return true;
    }
    //============== callbacks============================================

    @Override
    public void onActivateAccountSuccess(UserModel userModel, String email, String message) {
        // The parked inactive account takes priority over the current user. With neither stored,
        // only the network status and a logged-out state are set.
        UserModel user;
        if (NetworkPreferences.getInactiveUser() == null) {
            user = NetworkPreferences.getUser();
        } else {
            user = NetworkPreferences.getInactiveUser();
        }
        if (user == null) {
            setNetworkAccountStatus(Network_AccountStatus_Active);
            setLocalAccountStatus(Local_AccountStatus_LoggedOut);
            return;
        }
        user.setStatus(userModel.getStatus());
        // Copies the flag before it is set true below, so the model keeps the value it had when
        // the activation arrived.
        user.setWasOnceActive(mAccountWasOnceActive);
        setNetworkAccountStatus(Network_AccountStatus_Active);
        // A parked account is logged in through onLoginSuccess, which can merge it with an
        // anonymous current user. Otherwise the current user is just marked active and Registered.
        if (NetworkPreferences.getInactiveUser() != null) {
            NetworkPreferences.setInactiveUser(null);
            onLoginSuccess(user, email);
        } else {
            user.setIsActive(true);
            NetworkPreferences.setUser(user);
            setUserUploadState(Registered);
        }
        mAccountWasOnceActive = true;

    }

    @Override
    public void onActivateAccountFailed(String errorTitle, String errorMessage, boolean requestGotThrough) {
        // Activation failures carry a title and message, but no status is recorded.
        LogUtils.logError(TAG, "Activate Account failed: " + errorTitle + " message:" + errorMessage);
        mErrorMessage = errorMessage;
        mErrorTitle = errorTitle;
        setError(new AccountManager.AccountErrorModel(errorTitle, errorMessage));
    }

    // Statuses are reset only when no user is stored. An existing (for example anonymous) session
    // keeps its statuses while the new account is being created.
    public boolean tryToCreateAccount(Context context, String email, String  password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return false;
        }
        setUserEmail(email);
        if (NetworkPreferences.getUser() == null) {
            mNetworkAccountStatus = Network_AccountStatus_Unknown;
            mLocalAccountStatus = Local_AccountStatus_Unknown;
        }
        new CreateAccountAsync(context, email, password, this).execute();

        return true;
    }
    //============== callbacks============================================

    @Override
    public void onCreateAccountSuccess(UserModel userModel, String email, String message) {
        // A freshly created account has not been activated yet.
        mAccountWasOnceActive = false;
        userModel.setWasOnceActive(false);
        if (NetworkPreferences.getUser() == null) {
            // no stored user yet: the new account becomes the current user
            NetworkPreferences.setUser(userModel);
            setUserId(userModel.getUserId());
            setApiToken(userModel.getToken());
            setTokenType(userModel.getTokenType());
            setNetworkAccountStatus(Network_AccountStatus_InactiveOrDeleted);
        } else {
            // keep the current user and park the new account until it is activated
            NetworkPreferences.setInactiveUser(userModel);
            NetworkPreferences.setEmail(email);
            // Observers get an InactiveOrDeleted notification for the new account. The field is
            // then restored without notifying, so the getter still reports the current user's
            // status.
            Network_AccountStatus status = getNetworkAccountStatus();
            setNetworkAccountStatus(Network_AccountStatus_InactiveOrDeleted);
            mNetworkAccountStatus = status;
        }
        // Both branches end logged in: with the new account, or with the current user kept.
        setLocalAccountStatus(Local_AccountStatus_LoggedIn);
    }

    @Override
    public void onCreateAccountFailed(String errorTitle, String errorMessage, boolean requestGotThrough) {
        // Stores title and message and informs observers; the statuses set before the request stay
        // as they were.
        LogUtils.logError(TAG, "Create Account failed: " + errorTitle + " message:" + errorMessage);
        mErrorTitle = errorTitle;
        mErrorMessage = errorMessage;
        setError(new AccountManager.AccountErrorModel(errorTitle, errorMessage));
    }

    // Returns true only when the request was started, and only for a logged-in user.
    public boolean checkAccountStatus(Context context) {
        if (mLocalAccountStatus != Local_AccountStatus_LoggedIn) {
            return false;
        }
        new CheckAccountStatusAsync(context, DatabaseManager.instance(), this).execute();
        return true;

    }

    // Once the status is TokenExpired, this returns true without checking the time, and a null
    // time means the token never expires. For example, an expiration one hour ago with status
    // LoggedIn sets TokenExpired, notifies observers and returns true. A logged-out user keeps
    // LoggedOut.
    public boolean isTokenExpired(){
        if (mLocalAccountStatus == Local_AccountStatus_TokenExpired) {
            return true;
        }
        if (mExpirationTime == null) {
            return false;
        }
        boolean expired = mExpirationTime.isBeforeNow();
        if (expired && getLocalAccountStatus() != Local_AccountStatus_LoggedOut) {
            setLocalAccountStatus(Local_AccountStatus_TokenExpired);
        }
        LogUtils.logDebug(TAG, "Token is " + (expired ? "" : "not ") + "expired!");
        return expired;
    }

    //============== callbacks============================================

    @Override
    public void onCheckAccountStatusSuccess(UserModel userModel, boolean isActive) {
        // Expects a stored user, since the result is written into it. Observers receive both the
        // network status change and RefreshFeatures.
        if (isActive) {
            setNetworkAccountStatus(Network_AccountStatus_Active);
        } else {
            setNetworkAccountStatus(Network_AccountStatus_InactiveOrDeleted);
        }
        UserModel user = NetworkPreferences.getUser();
        user.setIsActive(isActive);
        NetworkPreferences.setUser(user);
        setChanged();
        notifyObservers(AccountManagerFields.AccountManager_RefreshFeatures);
    }


    @Override
    public void onCheckAccountStatusFailed(String errorMessage, boolean invalidCredentials) {
        // Invalid credentials leave the network status untouched; any other failure marks the
        // account inactive or deleted.
        LogUtils.logError(TAG, "Error checking account status: " + errorMessage);
        if (!invalidCredentials) {
            setNetworkAccountStatus(Network_AccountStatus_InactiveOrDeleted);
        }
    }

    // The new email is kept only when no error message came back and a new email was given. The
    // caller's callback is optional and receives the same error message.
    public void tryToChangeAccount(Context context, String newEmail, String newPassword, String oldPassword, ChangeAccountAsync.ChangeAccountCompleted changeAccountCompletedCallback) {
        new ChangeAccountAsync(context, getUserId(), newEmail, newPassword, oldPassword, errorMessage -> {
            if (errorMessage == null && newEmail != null) {
                setUserEmail(newEmail);
            }
            if (changeAccountCompletedCallback != null) {
                changeAccountCompletedCallback.onChangeAccount(errorMessage);
            }
        }).execute();
    }

    // A successful change stores the given email as the current one before the optional callback
    // runs.
    public void tryToChangePassword(Context context, String email, String newPassword, String confirmNewPassword, String oldPassword, ChangeAccountAsync.ChangeAccountCompleted changeAccountCompletedCallback) {
        new ChangePasswordAsync(context, email, newPassword, confirmNewPassword, oldPassword, errorMessage -> {
            if (errorMessage == null && email != null) {
                setUserEmail(email);
            }
            if (changeAccountCompletedCallback != null) {
                changeAccountCompletedCallback.onChangeAccount(errorMessage);
            }
        }).execute();
    }

    // On success the email used for the reset becomes the stored email; the optional callback gets
    // the error message, which is null on success.
    public void tryToResetAccountPassword(Context context, String email, ResetAccountPasswordAsync.ResetAccountPasswordCompleted resetAccountPasswordCompletedCallback) {
        new ResetAccountPasswordAsync(context, email, errorMessage -> {
            if (errorMessage == null && email != null) {
                setUserEmail(email);
            }
            if (resetAccountPasswordCompletedCallback != null) {
                resetAccountPasswordCompletedCallback.onResetAccountPassword(errorMessage);
            }
        }).execute();
    }

    // Returns false when no account is parked, since there is nothing to check.
    public boolean checkInactiveAccountStatus(Context context) {
        LogUtils.logDebug(TAG, "checkInactiveAccountStatus: " + NetworkPreferences.getInactiveUser());
        if (NetworkPreferences.getInactiveUser() == null) {
            return false;
        }
        new CheckInactiveAccountStatusAsync(context, this).execute();
        return true;

    }
    //============== callbacks============================================

    @Override
    public void onCheckInactiveAccountStatusSuccess(String email, boolean isActive) {
        // When active, the fields are reset directly so the steps that follow register as changes.
        // InactiveOrDeleted makes the switch to Active notify observers and set the once-active
        // flag. LoggedOut makes the LoggedIn set during the login notify. When not active, the
        // user keeps waiting in AwaitActivation.
        LogUtils.logDebug(TAG, "onCheckInactiveAccountStatusSuccess: " + email + " - " + isActive);
        if (isActive) {
            UserModel inactiveUser = NetworkPreferences.getInactiveUser();
            inactiveUser.setIsActive(true);
            inactiveUser.setStatus(LorlebexErrorStatus.NO_ERROR);
            NetworkPreferences.setInactiveUser(inactiveUser);
            mAccountWasOnceActive = false;
            mNetworkAccountStatus = Network_AccountStatus_InactiveOrDeleted;
            setLocalAccountStatus(Local_AccountStatus_LoggedOut);
            onActivateAccountSuccess(inactiveUser, email, null);
        } else {
            setUserUploadState(AwaitActivation);
        }
    }

    //MERGE

    private boolean tryMerge(UserModel userModel) {
        // A merge applies only when a registered user logs in over a stored anonymous user. The
        // anonymous user's token goes with the request, and returning true tells onLoginSuccess to
        // defer setLogin.
        LogUtils.logDebug(TAG, "tryMerge: " + !userModel.isAnonymous());
        if (!userModel.isAnonymous()) {
            UserModel oldUser = NetworkPreferences.getUser();
            if (oldUser != null &&  oldUser.isAnonymous()) {
                LogUtils.logDebug(TAG, "Merge: " + userModel.getEmail() + " with " + oldUser.getEmail());
                new MergeAccountAsync(appContext, userModel, oldUser.getToken(),this).execute();
                return true;
            }
        }
        return false;
    }


    @Override
    public void onMergeAccountSuccessful(UserModel userModel) {
        // Sync is stopped before local data and all preferences are wiped, and restarted only
        // after the merged user is logged in. The email field is cleared so setUserEmail sees a
        // change and writes the email back into the emptied preferences.
        LogUtils.logDebug(TAG, "onMergeAccountSuccessful");
        SynchronizationHelper.stopSynchronization(appContext);
        deleteData();
        NetworkPreferences.deleteAllPreferences();
        mUserEmail = null;
        setLogin(userModel);
        SynchronizationHelper.startSynchronization(appContext);

    }

    @Override
    public void onMergeAccountFailed(String errorTitle, String errorMessage) {
        // The stored anonymous user stays in place and setLogin never runs, so the registered
        // login is not applied.
        LogUtils.logDebug(TAG, "Merge failed: " + errorTitle + " message:" + errorMessage);
        mErrorTitle = errorTitle;
        mErrorMessage = errorMessage;
        setError(new AccountManager.AccountErrorModel(errorTitle, errorMessage));
    }


    // Removes only readings and meters that have no local changes. Any exception is printed and
    // swallowed, so the merge carries on.
    private void deleteData() {
        DatabaseManager databaseManager =  DatabaseManager.instance();

        try {
            databaseManager.deleteAllReadingsWithoutLocalChanges();
            databaseManager.deleteAllMetersWithoutLocalChanges();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
