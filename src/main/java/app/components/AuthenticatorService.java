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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;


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
      Intrinsics.checkNotNullParameter(accountType, "accountType");
      return new Account(getAccountTypeName(), accountType);
    }

    public /* synthetic */ AccountFactory(DefaultConstructorMarker $constructor_marker) {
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
    Intrinsics.checkNotNullParameter(intent, "intent");

    if (authenticator != null) {
      return authenticator.getIBinder();
    }
    return null;
  }

  public void onDestroy() {
  }

  public final class Authenticator extends AbstractAccountAuthenticator {
    public Bundle addAccount(AccountAuthenticatorResponse accountAuthenticatorResponse, String accountType, String authTokenType, String[] stringArr, Bundle bundle) throws NetworkErrorException {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(accountType, "s");
      Intrinsics.checkNotNullParameter(authTokenType, "s2");
      Intrinsics.checkNotNullParameter(stringArr, "strings");
      Intrinsics.checkNotNullParameter(bundle, "bundle");

      return null;
    }

    public Bundle confirmCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, Bundle bundle) throws NetworkErrorException {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(bundle, "bundle");

      return null;
    }

    public Bundle editProperties(AccountAuthenticatorResponse accountAuthenticatorResponse, String s) {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(s, "s");

      throw new UnsupportedOperationException();
    }

    public Bundle getAuthToken(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(authTokenType, "s");
      Intrinsics.checkNotNullParameter(bundle, "bundle");

      throw new UnsupportedOperationException();
    }

    public String getAuthTokenLabel(String s) {
      Intrinsics.checkNotNullParameter(s, "s");

      throw new UnsupportedOperationException();
    }

    public Bundle updateCredentials(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String authTokenType, Bundle bundle) throws NetworkErrorException {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(authTokenType, "s");
      Intrinsics.checkNotNullParameter(bundle, "bundle");

      throw new UnsupportedOperationException();
    }

    public Bundle hasFeatures(AccountAuthenticatorResponse accountAuthenticatorResponse, Account account, String[] stringArr) throws NetworkErrorException {
      Intrinsics.checkNotNullParameter(accountAuthenticatorResponse, "accountAuthenticatorResponse");
      Intrinsics.checkNotNullParameter(account, "account");
      Intrinsics.checkNotNullParameter(stringArr, "strings");

      throw new UnsupportedOperationException();
    }

    public Authenticator(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
    }
  }
}
