package app.components;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import app.core.lib.util.NullChecks;
import app.core.fdw;

public final class AuthenticatorService extends Service {
  public static final AccountFactory accountFactory = new AccountFactory(null);

  private static String accountTypeName = "Account";

  private Authenticator authenticator;

  public static final class AccountFactory {
    private AccountFactory() {
    }

    public final String getAccountTypeName() {
      return AuthenticatorService.getAccountTypeName();
    }

    public final Account createAccount(String accountType) {
      NullChecks.checkParameter(accountType, "accountType");
      return new Account(getAccountTypeName(), accountType);
    }

    public /* synthetic */ AccountFactory(fdw $constructor_marker) {
      this();
    }
  }

  public static final String getAccountTypeName() {
    return accountTypeName;
  }

  public void onCreate() {
    authenticator = new Authenticator(this);
  }

  public IBinder onBind(Intent intent) {
    NullChecks.checkParameter(intent, "intent");

    if (authenticator != null) {
      return authenticator.getIBinder();
    }
    return null;
  }

  public void onDestroy() {
  }

  public final class Authenticator extends AbstractAccountAuthenticator {
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] stringArr, Bundle bundle) throws NetworkErrorException {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(accountType, "s");
      NullChecks.checkParameter(authTokenType, "s2");
      NullChecks.checkParameter(stringArr, "strings");
      NullChecks.checkParameter(bundle, "bundle");

      return null;
    }

    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(account, "account");
      NullChecks.checkParameter(bundle, "bundle");

      return null;
    }

    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(s, "s");

      throw new UnsupportedOperationException();
    }

    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(account, "account");
      NullChecks.checkParameter(authTokenType, "s");
      NullChecks.checkParameter(bundle, "bundle");

      throw new UnsupportedOperationException();
    }

    public String getAuthTokenLabel(String s) {
      NullChecks.checkParameter(s, "s");

      throw new UnsupportedOperationException();
    }

    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(account, "account");
      NullChecks.checkParameter(authTokenType, "s");
      NullChecks.checkParameter(bundle, "bundle");

      throw new UnsupportedOperationException();
    }

    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] stringArr) throws NetworkErrorException {
      NullChecks.checkParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      NullChecks.checkParameter(account, "account");
      NullChecks.checkParameter(stringArr, "strings");

      throw new UnsupportedOperationException();
    }

    public Authenticator(Context context) {
      super(context);
      NullChecks.checkParameter(context, "context");
    }
  }
}
