/*
 * Drives a settings screen that shows an ongoing-notification switch, a habit entry and a log-out
 * entry. onViewCreated first reads the switch state from Prefs and shows log-out only for a
 * logged-in user, then attaches the listeners. The listener classes reach back into the fragment
 * through the static call methods: one shows a confirm dialog, another runs the log-out through a
 * ThirdPartyLoginPresenter, and the presenter reports back through the LoginViewContract methods.
 * Views are found by id through a per-fragment map cache, which is cleared when the view is
 * destroyed.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.Analytics;
import app.core.AppHolder;
import app.core.Prefs;
import app.core.CommonCusDialog;
import app.core.LoadingDialog;
import app.core.NetworkChecker;
import app.core.StringDecoder;
import app.core.LoginState;
import app.core.ThirdPartyLoginPresenter;
import app.core.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FPSettingsFragment extends WBaseFragment implements ThirdPartyLoginPresenter.LoginViewContract {
	/**
	 * A new presenter is built on each networked log-out attempt, and it is detached in onDestroy.
	 */
	private ThirdPartyLoginPresenter confirmDialog;
	private CommonCusDialog commonDialog;
	/**
	 * Created lazily the first time showError runs.
	 */
	private LoadingDialog progressDialog;

	// Accessors used by the listener classes, which live outside this class.
	public static final void callShowExitConfirm(FPSettingsFragment fragment) {
		fragment.showExitConfirm();
	}

	public static final void callShowCommonDialog(FPSettingsFragment fragment) {
		fragment.showCommonDialog();
	}

	public static final void callTrackEvent(FPSettingsFragment fragment, String eventId, String value) {
		fragment.trackEvent(eventId, value);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.cf, container, false);
	}

	@Override
	public void onViewCreated(View view,
							  Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
		super.onViewCreated(view, savedInstanceState);
		// Runs before bindListeners, so setChecked here cannot fire OngoingCheckListener.
		showCommonDialogState();
		bindListeners();
	}

	private void showCommonDialogState() {
		// Defaults to true when nothing has been stored yet.
		boolean ongoingEnabled = Prefs.getInstance().getBoolean(StringDecoder.decode(""), true);

		SwitchCompat switchView = (SwitchCompat) findCachedView(R.id.switch_ongoing);
		if (switchView != null) {
			switchView.setChecked(ongoingEnabled);
		}

		TextView logoutView = (TextView) findCachedView(R.id.tv_log_out);
		if (logoutView != null) {
			// Checked once per view creation, so a later change in login state shows only after
			// the view is rebuilt.
			logoutView.setVisibility(LoginState.INSTANCE.isLoggedIn() ? View.VISIBLE : View.GONE);
		}
	}

	private void bindListeners() {
		SwitchCompat switchView = (SwitchCompat) findCachedView(R.id.switch_ongoing);
		if (switchView != null) {
			switchView.setOnCheckedChangeListener(new OngoingCheckListener(this));
		}

		RelativeLayout habitView = (RelativeLayout) findCachedView(R.id.rl_habit);
		if (habitView != null) {
			habitView.setOnClickListener(HabitClickListener.INSTANCE);
		}

		TextView logoutView = (TextView) findCachedView(R.id.tv_log_out);
		if (logoutView != null) {
			logoutView.setOnClickListener(new LogOutClickListener(this));
		}
	}

	private void trackEvent(String eventId, String value) {
		Map<String, Object> data = new HashMap<>();
		// The map carries one entry, the given value under a single fixed key.
		data.put(StringDecoder.decode(""), value);
		Analytics.trackEventWithParams(eventId, data);
	}

	private void showCommonDialog() {
		// The dialog is reused across calls, but its title, action and confirm listener are set
		// again on every call.
		if (commonDialog == null) {
			commonDialog = new CommonCusDialog(getPageTag());
		}
		if (commonDialog != null) {
			commonDialog.setTitleAndAction(getString(R.string.jk), StringDecoder.decode(""));
		}
		if (commonDialog != null) {
			commonDialog.setConfirmListener(new LogOutConfirmListener(this));
		}
		FragmentActivity activity = getActivity();
		// The dialog is built and set up even when the activity is gone or finishing, but it is
		// only shown when the activity is alive.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// Repeated taps while the dialog is open do not show it a second time.
		if (commonDialog != null && !commonDialog.isShowing()) {
			if (commonDialog != null) {
				commonDialog.show();
			}
		}
	}

	private void showExitConfirm() {
		if (getActivity() != null) {
			// With no network, only the R.string.g7 toast appears and no presenter is created.
			if (NetworkChecker.isNetworkAvailable(AppHolder.services.getContext())) {
				confirmDialog = new ThirdPartyLoginPresenter(null, 1, null);
				if (confirmDialog != null) {
					confirmDialog.attachView(this, getPageTag());
				}
				if (confirmDialog != null) {
					final class LogoutResultCallback extends Lambda implements Function1 {
						LogoutResultCallback() {
							super(1);
						}

						@Override
						public Object invoke(Object value) {
							invoke((Boolean) value);
							return Unit.INSTANCE;
						}

						public final void invoke(Boolean isLoggedIn) {
							// areEqual against true sends both null and false to the toast branch.
							if (Intrinsics.areEqual(isLoggedIn, Boolean.valueOf(true))) {
								FragmentActivity activity = getActivity();
								if (activity != null) {
									activity.finish();
								}
							} else {
								Context context = AppHolder.services.getContext();
								String message = getString(R.string.jm);
								Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(""));
								ToastHelper.show(context, message);
							}
						}
					}
					confirmDialog.setLoginCallback(new LogoutResultCallback());
				}
				if (confirmDialog != null) {
					FragmentActivity activity = getActivity();
					if (activity == null) {
						// Throws a NullPointerException if the activity went away after the check
						// at the top of the method.
						Intrinsics.throwNpe();
					}
					Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
					confirmDialog.logout(activity, "");
				}
			} else {
				Context context = AppHolder.services.getContext();
				String message = getString(R.string.g7);
				Intrinsics.checkNotNullExpressionValue(message, StringDecoder.decode(""));
				ToastHelper.show(context, message);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing before dropping the reference closes any window that is still open.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = null;
		if (commonDialog != null) {
			// Clearing the listener drops the LogOutConfirmListener, which holds this fragment.
			commonDialog.setConfirmListener(null);
		}
		if (confirmDialog != null) {
			confirmDialog.detachView(false);
		}
	}

	@Override
	public void showError(String message) {
		Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
		// If the loading dialog is already showing, a later message is dropped rather than
		// replacing the text on screen.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(getPageTag());
		}
		FragmentActivity activity = getActivity();
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			if (progressDialog != null) {
				progressDialog.showMessage(message);
			}
		}
	}

	@Override
	public void onRetry() {
		// Only dismisses the dialog, so the same instance is reused by the next showError.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Maps view ids to views under the current root, and is emptied in onDestroyView because those
	 * views belong to the destroyed hierarchy.
	 */
	private HashMap viewCache13;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	@Override
	public void clearViewCache() {
		if (viewCache13 != null) {
			viewCache13.clear();
		}
	}

	@Override
	public View findCachedView(int i) {
		if (viewCache13 == null) {
			viewCache13 = new HashMap();
		}

		View view = (View) viewCache13.get(i);
		// A miss that findViewById also misses stores null, so the next call for that id searches
		// the hierarchy again.
		if (view == null) {
			View rootView = getView();
			// Before onCreateView or after onDestroyView, getView is null, so null is returned and
			// nothing is cached.
			if (rootView != null) {
				view = rootView.findViewById(i);
				viewCache13.put(i, view);
			}
		}
		return view;
	}
}
